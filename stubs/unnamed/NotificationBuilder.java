/*
 * Stand-in for androidx.core's NotificationCompat.Builder (an AAR), over the platform's
 * Notification.Builder: the fields set on it, the notification's icon and vibration, and its flags.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public final class NotificationBuilder {
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public String category;
    public int priority;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence limitLength(CharSequence text) {
        return text != null && text.length() > MAX_CHARSEQUENCE_LENGTH ? text.subSequence(0, MAX_CHARSEQUENCE_LENGTH) : text;
    }

    public void setFlag(int mask, boolean on) {
        notification.flags = on ? notification.flags | mask : notification.flags & ~mask;
    }

    /**
     * Only the title, text, intent, category, priority, vibration, icon and flags reach the
     * result. NotificationCompat.Builder also carries over other fields of its notification, such
     * as when and sound.
     */
    public Notification build() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setCategory(category)
                .setPriority(priority)
                .setVibrate(notification.vibrate);
        if (notification.icon != 0) {
            builder.setSmallIcon(notification.icon);
        }
        Notification built = builder.build();
        built.flags |= notification.flags;
        return built;
    }
}
