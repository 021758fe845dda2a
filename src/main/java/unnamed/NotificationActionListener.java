/*
 * Handles the notification screen's clicks by kind: 0 finishes the activity, and any other kind
 * enqueues readAll with this object as the callback. Its success reloads the list through
 * NotificationsCallback.load, so the unread marks clear only after the server confirms.
 */
package unnamed;

import android.view.View;

import org.pritetec.aceminsk.activities.notification.NotificationsActivity;

import retrofit2.Call;

/** 0: back; 1: read all, then the list is loaded again. */
public final class NotificationActionListener extends BaseCallback implements View.OnClickListener {
    public final NotificationsActivity activity;
    public final byte kind;

    public NotificationActionListener(NotificationsActivity activity, byte kind) {
        super(activity);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            default:
                activity.adminApi.readAll().enqueue(this);
                break;
        }
    }

    @Override
    public void onSuccess(Call call, Object result) {
        NotificationsCallback.load(activity);
    }
}
