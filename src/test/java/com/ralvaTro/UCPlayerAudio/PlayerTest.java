/*
 * Drives MP3_Player through Robolectric against temporary external storage holding three 10-second
 * songs. The tests check the start screen, transport buttons, seek and volume controls, equalizer,
 * bass boost, back-key dialogs and phone-call handling. ListClassTest and FavouritesTest reuse the
 * static helpers. mountMusic resets MP3_Player's static check and startCheck, so it has to run
 * before any activity is built. Because MP3_Player.mp is static, tests read playback state from it
 * rather than from an activity.
 */
package com.ralvaTro.UCPlayerAudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	@Rule
	public TemporaryFolder storage = new TemporaryFolder();

	/** Mounts external storage with the songs a, b and c (10 s each) and a text file in Music. */
	static void mountMusic(File root) throws Exception {
		File music = new File(root, "Music");
		music.mkdirs();
		for (String name : new String[] {"a.mp3", "b.wav", "c.ogg", "notes.txt"}) {
			File song = new File(music, name);
			song.createNewFile();
			// Robolectric's media player needs info registered for each data source. A 10000 ms
			// duration with a preparation delay of 0 makes each prepare finish at once.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
		}
		ShadowEnvironment.setExternalStorageDirectory(root.toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// startCheck counts folder rows from 1: row 2 gives 3 (see folderRowOpensItsSongList), and
		// row 5, labelled Music, gives 6.
		MP3_Player.startCheck = 6;
		// These statics outlive each activity, so values left by an earlier test are cleared here.
		MP3_Player.check = 0;
	}

	/** The player as ListClass starts it for a chosen song. */
	static MP3_Player play(int pos) {
		// Builds the same state a tap in ListClass leaves: check 10 plus the Mode and pos extras.
		MP3_Player.check = 10;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MP3_Player.class).putExtra("Mode", "play").putExtra("pos", pos);
		return Robolectric.buildActivity(MP3_Player.class, intent).setup().get();
	}

	/** The title of song i in the order the scan found them. */
	static String title(int i) {
		return ListClass.songsList.get(i).get("songTitle");
	}

	static String text(MP3_Player player, int id) {
		return ((TextView) player.findViewById(id)).getText().toString();
	}

	static void click(MP3_Player player, int id) {
		player.findViewById(id).performClick();
	}

	static void idle(long millis) {
		// Moves the main looper's clock forward so that delayed posts, such as the player's
		// progress updates, actually run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Presses a button of the dialog shown last. */
	static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Runs whatever work the button click posted before the test goes on.
		idle(0);
	}

	/** A finger put down and lifted on a view at (x, y) of its own. */
	static void touch(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down and up land on the same point. CircularSeekBar reacts to each event, so both set
		// the same progress.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Before
	public void setUp() throws Exception {
		mountMusic(storage.getRoot());
	}

	@Test
	public void startScreenShowsFoldersAdsAndAnimation() {
		MP3_Player player = Robolectric.buildActivity(MP3_Player.class).setup().get();
		ListView folders = (ListView) player.findViewById(R.id.list_start);
		// Six folder rows are expected, and the last one is labelled Music.
		assertEquals(6, folders.getAdapter().getCount());
		TextView row = (TextView) folders.getAdapter().getView(5, null, folders).findViewById(R.id.txt);
		assertEquals("Music", row.getText().toString());
		assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(MP3_Player.interstitialAd.isLoaded());
		// After 600 ms the splash animation must be running, while nothing is playing yet.
		idle(600);
		assertTrue(((AnimationDrawable) player.findViewById(R.id.imageView_splash).getBackground()).isRunning());
		assertFalse(MP3_Player.mp.isPlaying());
	}

	@Test
	public void unmountedStorageShowsDialogThatCloses() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		MP3_Player player = Robolectric.buildActivity(MP3_Player.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("SD Card is unavailable ,please insert memory card", shadowOf(dialog).getMessage().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		// The positive button of the storage dialog finishes the activity.
		assertTrue(player.isFinishing());
	}

	@Test
	public void folderRowOpensItsSongList() {
		MP3_Player player = Robolectric.buildActivity(MP3_Player.class).setup().get();
		ListView folders = (ListView) player.findViewById(R.id.list_start);
		folders.performItemClick(folders.getChildAt(2), 2, 2);
		// Tapping row 2 records 3 and opens ListClass for that folder.
		assertEquals(3, MP3_Player.startCheck);
		assertEquals(ListClass.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void chosenSongPlaysWithTitleCoverAndRemainingTime() {
		MP3_Player player = play(1);
		assertTrue(MP3_Player.mp.isPlaying());
		assertEquals(title(1), text(player, R.id.songTitle));
		assertEquals(title(1), text(player, R.id.textView_now_playing));
		assertEquals(View.INVISIBLE, player.findViewById(R.id.list_start).getVisibility());
		assertTrue(((ImageView) player.findViewById(R.id.imageView_now_playing)).getDrawable() != null);
		idle(2500);
		// The label shows the time left with a minus sign: 10 s minus 2.5 s played reads -0:07.
		// The seek bar is expected at 20 out of 100.
		assertEquals("-0:07", text(player, R.id.songCurrentDurationLabel));
		assertEquals(20, ((SeekBar) player.findViewById(R.id.song_seekbar)).getProgress());
	}

	@Test
	public void transportButtons() {
		MP3_Player player = play(0);
		click(player, R.id.btnPause);
		assertFalse(MP3_Player.mp.isPlaying());
		assertEquals(View.VISIBLE, player.findViewById(R.id.imageView_splash1).getVisibility());
		click(player, R.id.btnPlay);
		assertTrue(MP3_Player.mp.isPlaying());
		click(player, R.id.btnStop);
		// Stop leaves the shadow player STOPPED and blanks the title. The following pause then has
		// nothing to act on and shows a toast instead.
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(MP3_Player.mp).getState());
		assertEquals("", text(player, R.id.songTitle));
		click(player, R.id.btnPause);
		assertEquals("No file is Playing", ShadowToast.getTextOfLatestToast());
		// After stop, play prepares the song again.
		click(player, R.id.btnPlay);
		assertTrue(MP3_Player.mp.isPlaying());
		assertEquals(title(0), text(player, R.id.songTitle));
		// Pause and play again go on from where the song was.
		idle(2000);
		click(player, R.id.btnPause);
		click(player, R.id.btnPlay);
		// Two seconds of looper time played before the pause, so play resumes at 2000 ms.
		assertEquals(2000, MP3_Player.mp.getCurrentPosition());
		// Previous wraps to the last song; next stops there.
		click(player, R.id.btnPrevious);
		assertEquals(title(2), text(player, R.id.songTitle));
		click(player, R.id.btnNext);
		assertEquals(title(2), text(player, R.id.songTitle));
		// Stepping back from song 2 to song 1 and forward again shows that next still advances
		// when the current song is below the last index.
		click(player, R.id.btnPrevious);
		assertEquals(title(1), text(player, R.id.songTitle));
		click(player, R.id.btnNext);
		assertEquals(title(2), text(player, R.id.songTitle));
	}

	@Test
	public void playWithNoSongsSaysSo() throws Exception {
		// Every file is deleted, notes.txt included, so the scan finds no songs at all.
		for (File song : new File(storage.getRoot(), "Music").listFiles()) {
			song.delete();
		}
		MP3_Player player = Robolectric.buildActivity(MP3_Player.class).setup().get();
		click(player, R.id.btnPlay);
		assertEquals("No Audio file to Play", ShadowToast.getTextOfLatestToast());
		click(player, R.id.btnPrevious);
		// With an empty list, previous neither plays anything nor throws.
		assertFalse(MP3_Player.mp.isPlaying());
	}

	@Test
	public void repeatAndShuffleDecideWhatFollows() {
		MP3_Player player = play(2);
		// Neither: the next song, wrapping from the last to the first.
		player.onCompletion(MP3_Player.mp);
		assertEquals(title(0), text(player, R.id.songTitle));
		click(player, R.id.btn_repeate);
		assertEquals("Song Repeatation is ON", ShadowToast.getTextOfLatestToast());
		// With repeat on, the button shows btn_repeat_focused, and onCompletion starts the same
		// song again.
		assertEquals(R.drawable.btn_repeat_focused, shadowOf(player.findViewById(R.id.btn_repeate).getBackground()).getCreatedFromResId());
		player.onCompletion(MP3_Player.mp);
		assertEquals(title(0), text(player, R.id.songTitle));
		// Shuffle from the menu turns repeat off.
		shadowOf(player).clickMenuItem(R.id.MenuShuffle);
		assertEquals("Shuffle is ON", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.btn_repeat, shadowOf(player.findViewById(R.id.btn_repeate).getBackground()).getCreatedFromResId());
		player.onCompletion(MP3_Player.mp);
		// With shuffle on, any song may follow, so the test only checks that one is playing.
		assertTrue(MP3_Player.mp.isPlaying());
		shadowOf(player).clickMenuItem(R.id.MenuRepeat);
		assertEquals("Song Repeatation is ON", ShadowToast.getTextOfLatestToast());
		// Repeat from the menu turns shuffle off: the shuffle button is back to its plain
		// drawable.
		assertEquals(R.drawable.btn_shuffle, shadowOf(player.findViewById(R.id.btn_shuffle).getBackground()).getCreatedFromResId());
	}

	@Test
	public void releasingTheSeekBarSeeks() {
		MP3_Player player = play(0);
		SeekBar seekBar = (SeekBar) player.findViewById(R.id.song_seekbar);
		// 50 out of 100 on a 10000 ms song must seek to 5000 ms once the bar is let go.
		seekBar.setProgress(50);
		player.onStopTrackingTouch(seekBar);
		idle(0);
		assertEquals(5000, MP3_Player.mp.getCurrentPosition());
		// A band slider shares the listener but leaves the song where it is.
		SeekBar band = (SeekBar) player.findViewById(R.id.slider_1);
		player.onStartTrackingTouch(band);
		player.onStopTrackingTouch(band);
		idle(0);
		assertEquals(5000, MP3_Player.mp.getCurrentPosition());
	}

	@Test
	public void volumeBarAndDialSetMusicVolume() {
		MP3_Player player = Robolectric.buildActivity(MP3_Player.class).setup().get();
		AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
		((SeekBar) player.findViewById(R.id.volume_seekbar)).setProgress(3);
		// The volume bar's progress is used directly as the music stream volume.
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// A touch at three o'clock on the dial is a quarter of the maximum volume.
		View dial = player.findViewById(R.id.progressBar_media);
		// The touch is 2 px inside the right edge at mid-height, so dx is near the radius and dy
		// is 0. atan2(dx, 0) is 90 degrees, and round(90 × max / 360) is max / 4, rounded.
		touch(dial, dial.getWidth() - 2, dial.getHeight() / 2f);
		assertEquals(Math.round(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 4f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// The middle of the dial is no part of the ring.
		touch(dial, dial.getWidth() / 2f, dial.getHeight() / 2f);
		assertEquals(Math.round(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 4f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void equalizerBandsAndPresets() {
		ActivityController<MP3_Player> controller = Robolectric.buildActivity(MP3_Player.class).setup();
		MP3_Player player = controller.get();
		click(player, R.id.btnEquilizer);
		assertEquals(View.VISIBLE, player.findViewById(R.id.equlizerLayout).getVisibility());
		// The spinner's first preset, Normal, sets the first band to 600.
		assertEquals("30Hz-120Hz    600", text(player, R.id.slider_label_1));
		((SeekBar) player.findViewById(R.id.slider_2)).setProgress(70);
		assertEquals("120Hz-460Hz    600", text(player, R.id.slider_label_2));
		// With PhoneEqualizer's -1500..1500 mB range over 100 slider steps, the level is progress
		// × 30 − 1500. Progress 70 gives 600, and the label's 120Hz-460Hz comes from band 1's
		// edges.
		assertEquals(600, player.equalizer.getBandLevel((short) 1));
		((CheckBox) player.findViewById(R.id.enabled)).setChecked(false);
		// Unchecking the box disables the equalizer effect itself, not just the sliders.
		assertFalse(player.equalizer.getEnabled());
		// Dance applies its levels and is stored; the next start offers it first.
		Spinner presets = (Spinner) player.findViewById(R.id.spinner1);
		presets.setSelection(3);
		idle(0);
		assertEquals(1200, player.equalizer.getBandLevel((short) 0));
		// Preset 3 is Dance. Its band 0 level of 1200 reads back on the slider as (1200 + 1500) /
		// 30 = 90.
		assertEquals(90, ((SeekBar) player.findViewById(R.id.slider_1)).getProgress());
		controller.pause().stop().destroy();
		controller = Robolectric.buildActivity(MP3_Player.class).setup();
		presets = (Spinner) controller.get().findViewById(R.id.spinner1);
		assertEquals("Dance", presets.getItemAtPosition(0));
		// A second resume leaves the names as the first one set them.
		controller.pause().resume();
		assertEquals("Dance", presets.getItemAtPosition(0));
		assertEquals("Normal", presets.getItemAtPosition(3));
	}

	@Test
	public void bassDialSetsStrengthAndBackSavesIt() throws Exception {
		MP3_Player player = Robolectric.buildActivity(MP3_Player.class).setup().get();
		click(player, R.id.btnEquilizer);
		View dial = player.findViewById(R.id.bass_boost);
		// Six o'clock is half of the dial's 100.
		touch(dial, dial.getWidth() / 2f, dial.getHeight() - 2);
		assertEquals("Bass  50", text(player, R.id.bass_boost_label));
		assertEquals(50, player.bassBoost.getRoundedStrength());
		player.onBackPressed();
		// Back writes the strength as plain text to a file named BassBoost at the storage root. A
		// fresh activity reads it back into PRO_BASS.
		assertEquals("50", new String(Files.readAllBytes(new File(storage.getRoot(), "BassBoost").toPath())));
		assertEquals(50, Robolectric.buildActivity(MP3_Player.class).setup().get().PRO_BASS);
	}

	@Test
	public void backClosesOverlayThenOffersRateShareExit() {
		MP3_Player player = play(0);
		click(player, R.id.btnEquilizer);
		// The first back only closes the equalizer overlay: no dialog appears and the music keeps
		// playing.
		player.onBackPressed();
		assertEquals(View.INVISIBLE, player.findViewById(R.id.equlizerLayout).getVisibility());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(MP3_Player.mp.isPlaying());

		// The second back pauses playback and shows the rate dialog. Negative opens the store
		// page, positive sends a share text, and neutral finishes the activity.
		player.onBackPressed();
		assertFalse(MP3_Player.mp.isPlaying());
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("market://details?id=com.ralvaTro.UCPlayerAudio", shadowOf(player).getNextStartedActivity().getData().toString());
		// A pressed button dismisses the dialog, so rate_dlg is called again for each remaining
		// button.
		player.rate_dlg();
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(player.getString(R.string.Share_App), shadowOf(player).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
		player.rate_dlg();
		press(DialogInterface.BUTTON_NEUTRAL);
		assertTrue(player.isFinishing());
	}

	@Test
	public void closeDialogYesClosesNoStays() {
		MP3_Player player = play(0);
		player.exit_dlg();
		press(DialogInterface.BUTTON_POSITIVE);
		// The positive button keeps the activity open, and the negative one finishes it.
		assertFalse(player.isFinishing());
		player.exit_dlg();
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(player.isFinishing());
	}

	@Test
	public void ringingPausesOffHookStopsAndPlayStartsAgain() {
		MP3_Player player = play(0);
		// As on a phone, a call out of order throws.
		shadowOf(MP3_Player.mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		TelephonyManager phone = (TelephonyManager) player.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		// Ringing pauses and off-hook stops. In ASSERT mode, the play that follows a stop succeeds
		// only if the player prepares the song again first.
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(MP3_Player.mp).getState());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(MP3_Player.mp).getState());
		click(player, R.id.btnPlay);
		assertTrue(MP3_Player.mp.isPlaying());
	}

	@Test
	public void listButtonAndMenuShowFolders() {
		MP3_Player player = play(0);
		View folders = player.findViewById(R.id.list_start);
		click(player, R.id.btn_menu);
		assertEquals(View.VISIBLE, folders.getVisibility());
		// The list button shows the folders, back hides them again without any dialog, and the
		// Songs List menu item shows them once more.
		player.onBackPressed();
		assertEquals(View.INVISIBLE, folders.getVisibility());
		shadowOf(player).clickMenuItem(R.id.MenuSongsLIst);
		assertEquals(View.VISIBLE, folders.getVisibility());
	}
}
