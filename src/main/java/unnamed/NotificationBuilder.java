/*
 * Holds a notification's parts as plain public fields and turns them into a platform Notification
 * only in build, through NotificationCompat.Builder on the channel given at construction. Callers
 * set the fields and call the setters first, then call build; nothing is applied before that call.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * A notification's parts as PushService sets them (notification.icon is the small icon), built
 * through NotificationCompat.Builder on the given channel.
 */
public final class NotificationBuilder {
    /** The longest text a notification keeps. */
    public static final int MAX_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    /**
     * Only its icon field is read, as the small icon in build.
     */
    public final Notification notification = new Notification();
    public int color;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public int priority;
    public PendingIntent contentIntent;
    public BigTextStyle style;
    public boolean autoCancel;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /**
     * Cuts text to its first MAX_LENGTH (5120) characters, so 6000 characters become 5120; null
     * and shorter text come back unchanged.
     */
    public static CharSequence limitLength(CharSequence text) {
        return text != null && text.length() > MAX_LENGTH ? text.subSequence(0, MAX_LENGTH) : text;
    }

    public void setStyle(BigTextStyle style) {
        this.style = style;
    }

    public void setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    public Notification build() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setColor(color)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setPriority(priority)
                .setContentIntent(contentIntent)
                .setAutoCancel(autoCancel);
        // The style's bigText is copied into a fresh compat BigTextStyle; with no style set, none
        // is applied.
        if (style != null) builder.setStyle(new NotificationCompat.BigTextStyle().bigText(style.bigText));
        return builder.build();
    }
}
