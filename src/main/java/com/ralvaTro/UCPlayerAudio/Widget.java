/*
 * Home-screen widget whose only action is opening the player. When the widget is first enabled or
 * updated, updateViews rebuilds the layout and attaches a click that launches MP3_Player. The
 * update is addressed to the provider's ComponentName, so every placed instance gets the same
 * views.
 */
package com.ralvaTro.UCPlayerAudio;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.RemoteViews;

/*
 * MP3 Widget for the home screen
 * widget.xml is where widget layout can be adjusted
 * */

public class Widget extends AppWidgetProvider {
    public static int index = 0;
    MediaPlayer mp  ;
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        updateViews(context, appWidgetManager);
    }
    @Override
    public void onEnabled(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        updateViews(context, appWidgetManager);
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class dispatches widget broadcasts to onUpdate and onEnabled, so this call must
        // stay for those to run.
        super.onReceive(context, intent);
    }
    private void updateViews(Context context, AppWidgetManager appWidgetManager) {
        // Addressing the provider class updates all its widgets at once instead of only the ids
        // passed to onUpdate.
        ComponentName me = new ComponentName(context, Widget.class);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
        Intent i = new Intent(context, MP3_Player.class);
        // NEW_TASK is needed to start an activity from a widget's non-activity context.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With request code 0 and FLAG_UPDATE_CURRENT, each refresh reuses one pending intent and
        // replaces its contents rather than creating new ones.
        PendingIntent pi = PendingIntent.getActivity(context, 0 , i, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.widget_layout, pi);
        appWidgetManager.updateAppWidget(me, remoteViews);
    }
}
