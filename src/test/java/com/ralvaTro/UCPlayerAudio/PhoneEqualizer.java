package com.ralvaTro.UCPlayerAudio;

import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

/**
 * The phone's part that Robolectric leaves out: a band level range of -1500..1500 mB, flat bands
 * until set, and the frequency range of each of the five bands, as a phone's equalizer reports them.
 */
@Implements(Equalizer.class)
public class PhoneEqualizer extends ShadowEqualizer {
	private static final int PARAM_LEVEL_RANGE = 1;
	private static final int PARAM_BAND_LEVEL = 2;
	private static final int PARAM_BAND_FREQ_RANGE = 4;
	private static final int[] BAND_EDGES_MILLIHZ = {30000, 120000, 460000, 1800000, 7000000, 20000000};

	@Override
	protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
		ByteBuffer query = parameter.duplicate().order(ByteOrder.nativeOrder());
		int param = query.getInt(0);
		if (param == PARAM_LEVEL_RANGE) {
			return Optional.of(ByteBuffer.allocate(4).order(ByteOrder.nativeOrder())
					.putShort((short) -1500).putShort((short) 1500).rewind());
		}
		if (param == PARAM_BAND_LEVEL) {
			return Optional.of(ByteBuffer.allocate(2));
		}
		if (param == PARAM_BAND_FREQ_RANGE) {
			int band = query.getInt(4);
			return Optional.of(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder())
					.putInt(BAND_EDGES_MILLIHZ[band]).putInt(BAND_EDGES_MILLIHZ[band + 1]).rewind());
		}
		return super.getDefaultParameter(parameter);
	}
}
