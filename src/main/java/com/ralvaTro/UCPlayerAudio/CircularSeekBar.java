package com.ralvaTro.UCPlayerAudio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Round seek bar: a ring with the progress drawn as an arc from the top, clockwise.
 * A touch on the ring sets the progress from its angle and tells the listener.
 */
public class CircularSeekBar extends View {
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF ring = new RectF();
	private int max = 100;
	private int progress = 0;
	private OnCircularSeekBarChangeListener listener;

	public interface OnCircularSeekBarChangeListener {
		void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser);
	}

	public CircularSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setColor(Color.DKGRAY);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setColor(Color.rgb(0x43, 0xA0, 0x47));
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	/**
	 * Moves the dial only: the listener hears of touches alone.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	public void setOnSeekBarChangeListener(OnCircularSeekBarChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		float stroke = radius / 4;
		ringPaint.setStrokeWidth(stroke);
		arcPaint.setStrokeWidth(stroke);
		ring.set(getWidth() / 2f - radius + stroke / 2, getHeight() / 2f - radius + stroke / 2,
				getWidth() / 2f + radius - stroke / 2, getHeight() / 2f + radius - stroke / 2);
		canvas.drawOval(ring, ringPaint);
		canvas.drawArc(ring, -90, max > 0 ? 360f * progress / max : 0, false, arcPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float dx = event.getX() - getWidth() / 2f;
		float dy = event.getY() - getHeight() / 2f;
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		double distance = Math.hypot(dx, dy);
		// Only the ring answers, not its middle or the corners outside it.
		if (distance < radius / 2 || distance > radius) {
			return false;
		}
		// Clockwise from the top: 0 at twelve o'clock, a quarter of max at three.
		double angle = (Math.toDegrees(Math.atan2(dx, -dy)) + 360) % 360;
		progress = (int) Math.round(angle * max / 360);
		invalidate();
		if (listener != null) {
			listener.onProgressChanged(this, progress, true);
		}
		return true;
	}
}
