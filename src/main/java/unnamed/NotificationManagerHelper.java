package unnamed;

import android.app.NotificationManager;
import android.content.Context;

/** The system's notification manager, and the side channel shared by the app, made on first use. */
public final class NotificationManagerHelper {
    public static final Object sideChannelLock = new Object();
    public static NotificationSideChannel sideChannel;

    public final NotificationManager manager;

    public NotificationManagerHelper(Context context) {
        manager = context.getSystemService(NotificationManager.class);
    }
}
