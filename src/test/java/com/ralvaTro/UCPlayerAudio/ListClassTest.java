/*
 * Checks the song list that ListClass builds from the Music folder mounted before each test, and
 * checks that tapping a song hands it to the player. songs and rows are shared helpers:
 * FavouritesTest imports them to read any ListClass screen.
 */
package com.ralvaTro.UCPlayerAudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListClassTest {
	@Rule
	public TemporaryFolder storage = new TemporaryFolder();

	@Before
	public void setUp() throws Exception {
		PlayerTest.mountMusic(storage.getRoot());
	}

	static ListView songs(ListClass list) {
		return (ListView) list.findViewById(R.id.list);
	}

	static List<String> rows(ListClass list) {
		ListView view = songs(list);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			// Each row is built through the adapter's getView and read from its song_id text.
			// Titles therefore come in adapter order, even for rows that are not laid out on
			// screen.
			titles.add(((TextView) view.getAdapter().getView(i, null, view).findViewById(R.id.song_id)).getText().toString());
		}
		return titles;
	}

	@Test
	public void folderListsItsAudioFilesOnly() {
		ListClass list = Robolectric.buildActivity(ListClass.class).setup().get();
		List<String> titles = rows(list);
		// mountMusic writes four files. notes.txt must be left out, so three rows remain.
		assertEquals(3, titles.size());
		assertTrue(titles.containsAll(Arrays.asList("a", "b", "c")));
	}

	@Test
	public void tappingASongPlaysItInThePlayer() {
		ListClass list = Robolectric.buildActivity(ListClass.class).setup().get();
		String chosen = rows(list).get(1);
		songs(list).performItemClick(null, 1, 1);
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals("play", started.getStringExtra("Mode"));
		// The player is built from the intent the tap started. Its title must match the tapped
		// row, which ties pos in the intent to the row position.
		assertEquals(10, MP3_Player.check);
		MP3_Player player = Robolectric.buildActivity(MP3_Player.class, started).setup().get();
		assertTrue(MP3_Player.mp.isPlaying());
		assertEquals(chosen, PlayerTest.text(player, R.id.songTitle));
	}
}
