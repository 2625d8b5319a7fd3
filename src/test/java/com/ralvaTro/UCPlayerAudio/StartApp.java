/*
 * Boots the app's launcher activity under Robolectric with native graphics, then prints the
 * visible screen as text and saves it as a PNG. Setup comes first. External storage points at the
 * -Dmusic folder ("music" by default). Each regular file under it, or under an EXTERNAL_STORAGE or
 * SECONDARY_STORAGE directory, is registered with the shadow media player using a duration from
 * durationOf. The manifest's requested permissions are then granted. After one second of
 * main-looper time, print walks the decor view and the view is drawn into a bitmap.
 */
package com.ralvaTro.UCPlayerAudio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.stream.Stream;

/**
 * Starts the app as a phone would: the launcher activity from the manifest, storage mounted on the
 * folder -Dmusic names, install-time permissions granted. Prints what the screen shows and saves it
 * to target/screen.png. Run it as the README says; it is no test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File storage = new File(System.getProperty("music", "music")).getAbsoluteFile();
		ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Either environment variable may be unset; roots that are null or not directories are
		// skipped.
		for (String root : new String[] {storage.getPath(), System.getenv("EXTERNAL_STORAGE"), System.getenv("SECONDARY_STORAGE")}) {
			if (root != null && new File(root).isDirectory()) {
				try (Stream<Path> files = Files.walk(Paths.get(root))) {
					// Casting the method reference to Iterable lets a plain for-each walk the
					// stream, so durationOf's checked exception leaves the method directly.
					for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
						ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.toString()),
								new ShadowMediaPlayer.MediaInfo(durationOf(file.toFile()), 0));
					}
				}
			}
		}
		PackageManager packages = app.getPackageManager();
		shadowOf(app).grantPermissions(packages.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);

		Intent launch = packages.getLaunchIntentForPackage(app.getPackageName());
		// The launcher class is resolved by name from the manifest's launch intent, so whatever
		// activity is declared there gets started.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// One second of looper time lets delayed posts, such as the splash animation, run before
		// the screen is captured.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		View screen = activity.getWindow().getDecorView();
		print(screen, "");
		// The bitmap matches the decor view's laid-out size; with native graphics mode the draw
		// produces real pixels.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved to target/screen.png");
	}

	/** Milliseconds of sound: from a WAV header's byte rate and data size, else at 128 kbit/s. */
	static int durationOf(File file) throws Exception {
		try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
			byte[] header = new byte[12];
			// Files of 44 bytes or less, and files without the RIFF and WAVE marks, fall through
			// to the bitrate estimate.
			if (in.length() > 44 && in.read(header) == 12 && new String(header, 0, 4, "US-ASCII").equals("RIFF")
					&& new String(header, 8, 4, "US-ASCII").equals("WAVE")) {
				long byteRate = 0;
				byte[] chunk = new byte[8];
				// Each chunk header is a 4-character id followed by a little-endian 32-bit size.
				while (in.read(chunk) == 8) {
					String id = new String(chunk, 0, 4, "US-ASCII");
					// The top byte is widened to long so that sizes of 2^31 and above stay
					// positive.
					long size = (chunk[4] & 0xFF) | (chunk[5] & 0xFF) << 8 | (chunk[6] & 0xFF) << 16 | (long) (chunk[7] & 0xFF) << 24;
					if (id.equals("fmt ")) {
						byte[] format = new byte[16];
						in.readFully(format);
						byteRate = (format[8] & 0xFF) | (format[9] & 0xFF) << 8 | (format[10] & 0xFF) << 16 | (long) (format[11] & 0xFF) << 24;
						// Skips the rest of the fmt chunk plus a pad byte for odd sizes: a 16-byte
						// fmt leaves nothing to skip, and an 18-byte one skips 2.
						in.seek(in.getFilePointer() + size - 16 + (size & 1));
					} else if (id.equals("data") && byteRate > 0) {
						// A data chunk of 176400 bytes at a byte rate of 88200 gives 2000 ms. A
						// data chunk seen before fmt is skipped by the branch below.
						return (int) (size * 1000 / byteRate);
					} else {
						in.seek(in.getFilePointer() + size + (size & 1));
					}
				}
			}
			// 128 kbit/s is 16000 bytes per second, so a 160000-byte file gives 10000 ms. A WAV
			// that never reaches a data chunk ends here too.
			return (int) (in.length() * 1000 / 16000);
		}
	}

	private static void print(View view, String indent) {
		// A view that is not visible is left out together with all of its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		} else if (view instanceof ImageButton) {
			System.out.println(indent + "[" + view.getResources().getResourceEntryName(view.getId()) + "]");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Children of list_start get two more spaces of indent so the folder rows stand
				// out; other groups pass the indent on unchanged.
				print(((ViewGroup) view).getChildAt(i), indent + (view.getId() == R.id.list_start ? "  " : ""));
			}
		}
	}
}
