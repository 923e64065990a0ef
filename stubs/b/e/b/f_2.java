package b.e.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Stand-in for the support library's NotificationCompat, which no registry here serves. Its
 * builder hands each call on to Android's own Notification.Builder.
 */
public class f_2 {
    public static class d_2 {
        private final Notification.Builder builder;

        public d_2(Context context, String channelId) {
            builder = android.os.Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        }

        /** setSmallIcon */
        public d_2 n(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** setContentTitle */
        public d_2 i(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** setAutoCancel */
        public d_2 e(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** setContentText */
        public d_2 h(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** setContentIntent */
        public d_2 g(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** build */
        public Notification b() {
            return builder.build();
        }
    }
}
