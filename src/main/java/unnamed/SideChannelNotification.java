/*
 * Carries a queued notification's package name, id and Notification object, all fixed at
 * construction.
 */
package unnamed;

import android.app.Notification;

/** A notification queued on the side channel. */
public final class SideChannelNotification {
    public final String packageName;
    public final int id;
    public final Notification notification;

    public SideChannelNotification(String packageName, int id, Notification notification) {
        this.packageName = packageName;
        this.id = id;
        this.notification = notification;
    }
}
