/*
 * Posts notifications from a main-looper handler: each message's obj must be a
 * SideChannelNotification, and its id and notification go to the system notification manager when
 * the message is handled.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Posts the notifications queued on its handler (a SideChannelNotification per message). */
public final class NotificationSideChannel {
    public final Handler handler;

    public NotificationSideChannel(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        handler = new Handler(Looper.getMainLooper(), message -> {
            SideChannelNotification queued = (SideChannelNotification) message.obj;
            manager.notify(queued.id, queued.notification);
            return true;
        });
    }
}
