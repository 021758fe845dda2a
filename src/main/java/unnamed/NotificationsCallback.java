package unnamed;

import android.view.View;

import java.util.Comparator;
import java.util.List;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.activities.notification.NotificationsActivity;
import org.pritetec.aceminsk.network.dto.NotificationResponse;

import retrofit2.Call;

/** The notification list from the server: fills the adapter, the empty view and the unread summary. */
public final class NotificationsCallback extends BaseCallback {
    public final NotificationsActivity activity;

    public NotificationsCallback(NotificationsActivity activity, CallbackOwner owner) {
        super(owner);
        this.activity = activity;
    }

    /** Loads the list again, after a change to it. */
    public static void load(NotificationsActivity activity) {
        activity.adminApi.notifications().enqueue(new NotificationsCallback(activity, activity));
    }

    @Override
    public void onSuccess(Call call, Object result) {
        List<NotificationResponse> notifications = (List<NotificationResponse>) result;
        NotificationAdapter adapter = activity.notificationAdapter;
        adapter.items.clear();
        adapter.items.addAll(notifications);
        // The server sends the newest first; the stable sort keeps that order within a day group
        // and puts each group in one run, so the adapter shows one header per group.
        adapter.items.sort(Comparator.comparingInt(NotificationAdapter::dayGroupOf));
        adapter.notifyDataSetChanged();
        ActivityNotificationsBinding ui = (ActivityNotificationsBinding) activity.binding;
        ui.emptyView.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
        long unread = notifications.stream().filter(n -> !n.read()).count();
        ui.summaryView.setText(unread == 0 ? activity.getString(R.string.notif_summary_none)
                : activity.getString(R.string.notif_summary, unread));
    }
}
