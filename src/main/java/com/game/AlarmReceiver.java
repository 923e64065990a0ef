/*
 * Posts a notification on channel "channel-01" when the broadcast arrives, built from the intent's
 * "header" and "content" extras. Tapping it opens AndroidLauncher through a back stack from
 * TaskStackBuilder. The tap passes on the received intent's "id" extra, which is 0 when absent.
 */
package com.game;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import b.e.b.f_2;

import com.geda.connectpipe.R;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("TEST", "TEST");
        showNotification(context, intent.getStringExtra("header"), intent.getStringExtra("content"), intent);
    }

    public void showNotification(Context context, String header, String msg, Intent intent) {
        NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O onward. Creating the same channel id
        // again on every alarm does not make a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("channel-01", "Gift Notification", NotificationManager.IMPORTANCE_HIGH);
            notifManager.createNotificationChannel(notificationChannel);
        }
        f_2.d_2 note = new f_2.d_2(context, "channel-01");
        note.n(R.mipmap.ic_launcher).i(header).e(true).h(msg);

// Creates an Intent for the Activity
        Intent notifyIntent = new Intent(context, AndroidLauncher.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        notifyIntent.putExtra("id", intent.getIntExtra("id", 0));
// Reuses the running Activity instead of stacking a new one
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
// Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(notifyIntent);
// Gets a PendingIntent containing the entire back stack
        PendingIntent notifyPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        // The PendingIntent uses request code 0 with FLAG_UPDATE_CURRENT, so every alarm reuses
        // one PendingIntent and replaces its extras; only the latest id is delivered.
        note.g(notifyPendingIntent);
        // Because the notification id is fixed at 1, each alarm replaces the previous notification
        // instead of adding another.
        notifManager.notify(1, note.b());
    }
}
