/*
 * Supplies the rows of the start screen's folder list. Each row pairs the name at a position with
 * the image resource at the same position of the second array, so imageId needs at least as many
 * entries as values.
 */
package com.ralvaTro.UCPlayerAudio;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

// adopter for the storage folders on the start screen: icon and name in each row
public class FirstClassAdopter extends ArrayAdapter<String> {
	private final Activity context;
	private final String[] values;
	private final int[] imageId;

	public FirstClassAdopter(Activity context, String[] values, int[] imageId) {
		super(context, R.layout.list_single, values);
		this.context = context;
		this.values = values;
		this.imageId = imageId;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// The view handed in is not reused: each call inflates a fresh row from list_single and
		// fills it.
		View rowView = context.getLayoutInflater().inflate(R.layout.list_single, parent, false);
		TextView txtTitle = (TextView) rowView.findViewById(R.id.txt);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.img);
		txtTitle.setText(values[position]);
		imageView.setImageResource(imageId[position]);
		return rowView;
	}
}
