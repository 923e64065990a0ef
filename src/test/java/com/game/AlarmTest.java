/*
 * Robolectric tests for two Android-side pieces. An alarm broadcast sent to AlarmReceiver must
 * post a notification that reopens the game, and a search-request builder must hand back what it
 * was given. The alarm helper delivers the broadcast, drains the main looper and returns the one
 * notification posted.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;
import com.google.android.gms.ads.search.zzc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    /**
     * The header, content and id extras feed the notification; the caller's intent is retargeted
     * here, so it needs no component of its own.
     */
    static Notification alarm(Application app, Intent extras) {
        app.sendBroadcast(extras.setClass(app, AlarmReceiver.class));
        // Broadcast delivery is queued on the main looper, so the receiver has not run until the
        // looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Exactly one notification is expected on every call, so a second alarm must replace the
        // first rather than add to it.
        assertEquals(1, notifications.size());
        return notifications.getAllNotifications().get(0);
    }

    @Test
    public void alarmPostsANotificationThatOpensTheGame() {
        Application app = RuntimeEnvironment.getApplication();
        Notification note = alarm(app, new Intent().putExtra("header", "A gift").putExtra("content", "Come and play").putExtra("id", 7));
        assertEquals("A gift", note.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come and play", note.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("channel-01", note.getChannelId());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Gift Notification", manager.getNotificationChannel("channel-01").getName());
        // Auto-cancel means tapping the notification also removes it.
        assertTrue((note.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(com.geda.connectpipe.R.mipmap.ic_launcher, note.getSmallIcon().getResId());
        // The pending intent must open AndroidLauncher and carry the alarm's id, here 7, through
        // to the game.
        Intent open = shadowOf(note.contentIntent).getSavedIntents()[0];
        assertEquals(AndroidLauncher.class.getName(), open.getComponent().getClassName());
        assertEquals(7, open.getIntExtra("id", 0));

        // A second alarm replaces the first; one without texts still posts.
        note = alarm(app, new Intent().putExtra("id", 8));
        // A missing header extra leaves the title null rather than stopping the post.
        assertNull(note.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals(8, shadowOf(note.contentIntent).getSavedIntents()[0].getIntExtra("id", 0));
    }

    /**
     * These empty classes serve only as distinct types: the builder files network extras under the
     * class itself and the two bundles under each class's name.
     */
    static class Extras implements NetworkExtras {
    }

    static class Adapter implements MediationAdapter {
    }

    static class Event implements CustomEvent {
    }

    @Test
    public void searchRequestBuilderReadsBack() {
        Extras extras = new Extras();
        Bundle adapterBundle = new Bundle();
        Bundle eventBundle = new Bundle();
        zzc builder = new zzc().zzd("pipes").zza(extras).zzb(Adapter.class, adapterBundle).zzc(Event.class, eventBundle);
        assertEquals("pipes", zzc.a(builder));
        // assertSame, not assertEquals: the builder must keep the very objects passed in.
        assertSame(extras, zzc.b(builder).networkExtras.get(Extras.class));
        assertSame(adapterBundle, zzc.b(builder).adapterExtras.getBundle(Adapter.class.getName()));
        assertSame(eventBundle, zzc.b(builder).customEventExtras.getBundle(Event.class.getName()));
    }
}
