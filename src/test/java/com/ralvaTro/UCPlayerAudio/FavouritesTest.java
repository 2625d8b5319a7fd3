/*
 * Follows a favourite from start to finish. A long press in a folder list stores a bookmark, the
 * player's favourites menu opens ListClass for a result, a tap there plays the chosen song, and a
 * long press removes it again. A second test calls Conversations_DAL directly to pin down its
 * insert, load and delete rules. Both tests use the Music folder mounted by PlayerTest.mountMusic
 * and ListClassTest's row helpers.
 */
package com.ralvaTro.UCPlayerAudio;

import static com.ralvaTro.UCPlayerAudio.ListClassTest.rows;
import static com.ralvaTro.UCPlayerAudio.ListClassTest.songs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.ralvaTro.UCPlayerAudio.DB.Conversations_DAL;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
	@Rule
	public TemporaryFolder storage = new TemporaryFolder();

	@Before
	public void setUp() throws Exception {
		PlayerTest.mountMusic(storage.getRoot());
	}

	/** The connection is static: each test's database is closed with it. */
	@After
	public void closeBookmarks() {
		Conversations_DAL.close();
	}

	@Test
	public void favouritesAreAddedListedPlayedAndRemoved() {
		ListClass folder = Robolectric.buildActivity(ListClass.class).setup().get();
		// The title of row 2 is read before the long press so the favourites list can later be
		// compared with it.
		String favourite = rows(folder).get(2);
		songs(folder).getOnItemLongClickListener().onItemLongClick(songs(folder), null, 2, 2);
		assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());

		MP3_Player player = Robolectric.buildActivity(MP3_Player.class).setup().get();
		shadowOf(player).clickMenuItem(R.id.MenuFavoriteLIst);
		ShadowActivity.IntentForResult request = shadowOf(player).getNextStartedActivityForResult();
		// receiveResult below passes this same request intent back, so the result is delivered
		// under request code 100.
		assertEquals(100, request.requestCode);
		// ListClass lists bookmarks only while MP3_Player.check is 2, so the menu click is
		// expected to have set it.
		ListClass favourites = Robolectric.buildActivity(ListClass.class, request.intent).setup().get();
		assertEquals(Arrays.asList(favourite), rows(favourites));
		songs(favourites).performItemClick(null, 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(favourites).getResultCode());
		// Delivering the result makes the player play the song at the returned pos, which is the
		// favourite's title.
		shadowOf(player).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(favourites).getResultIntent());
		assertTrue(MP3_Player.mp.isPlaying());
		assertEquals(favourite, PlayerTest.text(player, R.id.songTitle));

		// Set by hand because ListClass reset check to 0 when it listed the favourites the first
		// time.
		MP3_Player.check = 2;
		favourites = Robolectric.buildActivity(ListClass.class).setup().get();
		songs(favourites).getOnItemLongClickListener().onItemLongClick(songs(favourites), null, 0, 0);
		assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
		// A count of zero shows that the row left both the in-memory list and the adapter's view
		// of it.
		assertEquals(0, songs(favourites).getAdapter().getCount());
		assertTrue(Conversations_DAL.LoadBookMarks(favourites).isEmpty());
		// A later folder pick lists the folder again.
		assertEquals(3, rows(Robolectric.buildActivity(ListClass.class).setup().get()).size());
	}

	@Test
	public void bookmarkRules() {
		Context context = RuntimeEnvironment.getApplication();
		assertTrue(Conversations_DAL.LoadBookMarks(context).isEmpty());
		// Each insert takes the next id, so none is refused as a repeated key.
		Conversations_DAL.InsertBookMark(context, new String[] {" /m/a.mp3 ", "a", "/m/a.mp3"});
		// The padded and the plain path are kept as two rows, but the delete below matches both.
		Conversations_DAL.InsertBookMark(context, new String[] {"/m/a.mp3", "a", "/m/a.mp3"});
		Conversations_DAL.InsertBookMark(context, new String[] {"/m/b.mp3", "b", "/m/b.mp3"});
		// Too short to store: nothing is written.
		Conversations_DAL.InsertBookMark(context, new String[] {"/m/c.mp3"});
		ArrayList<HashMap<String, String>> marks = Conversations_DAL.LoadBookMarks(context);
		// Three rows are expected: the two rows for a and the one for b, because the one-element
		// insert writes nothing. b is at index 2, so rows load in the order they were inserted.
		assertEquals(3, marks.size());
		assertEquals("b", marks.get(2).get("songTitle"));
		assertEquals("/m/b.mp3", marks.get(2).get("songPath"));
		// Delete removes every row of that Song_id.
		assertEquals(2, Conversations_DAL.DeletBookMark(context, "/m/a.mp3 "));
		// An unknown path deletes nothing and reports 0 instead of failing.
		assertEquals(0, Conversations_DAL.DeletBookMark(context, "/m/x.mp3"));
		assertEquals(1, Conversations_DAL.LoadBookMarks(context).size());
	}
}
