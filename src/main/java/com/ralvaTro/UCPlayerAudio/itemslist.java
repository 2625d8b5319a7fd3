/*
 * List adapter that turns song maps into rows. Each row shows its songTitle in the player's font,
 * and the row at selectedPos is highlighted. The constructor keeps only the list and the
 * activity's inflater; playlistItem, from and to are not used.
 */
package com.ralvaTro.UCPlayerAudio;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

// adopter for all items within the list
// can adjust backgraound color custom design ect...
 public class itemslist extends BaseAdapter {
    /**
     * Background drawn on the row at selectedPos.
     */
    Drawable selectedBackground;
    /**
     * -1 matches no position, so no row starts highlighted.
     */
    private int selectedPos = -1;
    private ArrayList<HashMap<String, String>> songlist = null;
    private LayoutInflater inflater = null;
    private SongsManagerMP3 songManager;

    public itemslist(ListClass activity,
                     ArrayList<HashMap<String, String>> list, int playlistItem,
                     String[] from, int[] to) {
        songlist = list;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return songlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the song map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call and convertView is not reused, so each row starts
		// from the layout's default state.
		View rowView = inflater.inflate(R.layout.playlist_item, parent, false);
		TextView txtTitle = (TextView) rowView.findViewById(R.id.song_id);
		txtTitle.setTypeface(MP3_Player.sofiaFont);
		txtTitle.setText(songlist.get(position).get("songTitle"));
		// Only the selected position gets selectedBackground; every other row has its background
		// cleared.
		if (selectedPos == position) {
			rowView.setBackgroundDrawable(selectedBackground);
		} else {
			rowView.setBackgroundDrawable(null);
		}


		return rowView;
	}

}
