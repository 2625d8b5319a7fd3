package com.ralvaTro.UCPlayerAudio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ralvaTro.UCPlayerAudio.DB.Conversations_DAL;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * The songs of the storage folder picked on the start screen (MP3_Player.startCheck),
 * or the favourites when MP3_Player opened it with check 2.
 */
public class ListClass extends Activity {
	// The list MP3_Player plays from
	public static ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	private boolean favourites;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playlist);
		favourites = MP3_Player.check == 2;
		if (favourites) {
			// Cleared so that a later folder pick lists the folder again.
			MP3_Player.check = 0;
			songsList = Conversations_DAL.LoadBookMarks(this);
		} else {
			songsList = new SongsManagerMP3().getPlayList();
		}
		final itemslist adapter = new itemslist(this, songsList, R.layout.playlist_item,
				new String[] { "songTitle" }, new int[] { R.id.song_id });
		ListView listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (favourites) {
					// MP3_Player.onActivityResult plays the chosen favourite.
					Intent result = new Intent();
					result.putExtra("pos", position);
					setResult(RESULT_OK, result);
				} else {
					// check 10 makes the player hide the folder list and show the animation.
					MP3_Player.check = 10;
					Intent play = new Intent(getApplicationContext(), MP3_Player.class);
					play.putExtra("Mode", "play");
					play.putExtra("pos", position);
					startActivity(play);
				}
				finish();
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				HashMap<String, String> song = songsList.get(position);
				// Song_id is the song's path.
				if (favourites) {
					Conversations_DAL.DeletBookMark(ListClass.this, song.get("songPath"));
					songsList.remove(position);
					adapter.notifyDataSetChanged();
					Toast.makeText(getApplicationContext(), "Removed from favourites", Toast.LENGTH_SHORT).show();
				} else {
					Conversations_DAL.InsertBookMark(ListClass.this,
							new String[] { song.get("songPath"), song.get("songTitle"), song.get("songPath") });
					Toast.makeText(getApplicationContext(), "Added to favourites", Toast.LENGTH_SHORT).show();
				}
				return true;
			}
		});
	}
}
