/*
 * Checks under Robolectric that the app's widget-update broadcast resolves to Widget, that each
 * created widget shows the app name, and that tapping one starts MP3_Player. The HomeScreen shadow
 * sends a provider-wide update to every widget id of that provider, so the views that getViewFor
 * reads reflect it.
 */
package com.ralvaTro.UCPlayerAudio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.HomeScreen.class)
public class WidgetTest {

	/** The home screen's part: an update for the provider reaches each of its widgets. */
	@Implements(AppWidgetManager.class)
	public static class HomeScreen extends ShadowAppWidgetManager {
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	@Test
	public void updatePutsLayoutOnEveryWidgetAndTapOpensPlayer() {
		Application app = RuntimeEnvironment.getApplication();
		Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName());
		// get(0) throws if no receiver in the package answers the update action, and only the
		// first match is compared.
		assertEquals(Widget.class.getName(), app.getPackageManager().queryBroadcastReceivers(update, 0).get(0).activityInfo.name);
		ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(app));
		int[] ids = home.createWidgets(Widget.class, R.layout.widget, 2);
		for (int id : ids) {
			// Expects the title TextView as the second child of the layout's root; any other view
			// there makes the cast fail.
			assertEquals(app.getString(R.string.app_name), ((TextView) ((ViewGroup) home.getViewFor(id)).getChildAt(1)).getText().toString());
		}
		// Clicking the second widget, not the first, shows the tap intent is set on each instance.
		home.getViewFor(ids[1]).findViewById(R.id.widget_layout).performClick();
		assertEquals(MP3_Player.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
