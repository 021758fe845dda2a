package unnamed;

import android.view.View;

import java.util.List;

import org.pritetec.aceminsk.network.dto.EventResponse;
import org.pritetec.aceminsk.network.dto.HallResponse;
import org.pritetec.aceminsk.network.dto.NotificationResponse;

import retrofit2.Call;

/**
 * 0: a card: marks its notice read (the list then loads again) and opens the notice's event, if
 * it names one; 1: the action button of an unread UNKNOWN_HALL notice: loads the event, then the
 * halls, and lets the user pick the event's hall.
 */
public final class NotificationClickListener extends BaseCallback implements View.OnClickListener {
    public final NotificationAdapter adapter;
    public final NotificationResponse notification;
    public final byte kind;
    /** The loaded event, kept for the hall picker. */
    public EventResponse event;

    public NotificationClickListener(NotificationAdapter adapter, NotificationResponse notification, byte kind) {
        super(adapter.callback.activity);
        this.adapter = adapter;
        this.notification = notification;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AppContainer container = AppContainer.from(view.getContext());
        if (kind == 0) container.adminApi.markRead(notification.id()).enqueue(this);
        if (notification.eventId() != null) {
            container.eventRepository.fetchEvent(notification.eventId()).enqueue(this);
        }
    }

    @Override
    public void onSuccess(Call call, Object result) {
        NotificationClickCallback callback = adapter.callback;
        switch (kind) {
            case 0:
                // markRead answers without a body, fetchEvent with the event.
                if (result == null) NotificationsCallback.load(callback.activity);
                else callback.openEvent((EventResponse) result);
                break;
            default:
                if (result instanceof EventResponse) {
                    event = (EventResponse) result;
                    AppContainer.from(callback.activity).hallApi.getAll().enqueue(this);
                } else {
                    callback.pickHall(event, (List<HallResponse>) result);
                }
                break;
        }
    }
}
