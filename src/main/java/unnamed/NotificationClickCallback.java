package unnamed;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.activities.event.EventDetailsActivity;
import org.pritetec.aceminsk.activities.notification.NotificationsActivity;
import org.pritetec.aceminsk.network.dto.EventResponse;
import org.pritetec.aceminsk.network.dto.HallResponse;

/** 2: the notification list's clicks back into its screen: open an event, pick an event's hall. */
public final class NotificationClickCallback {
    public final NotificationsActivity activity;
    public final byte kind;

    public NotificationClickCallback(NotificationsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void openEvent(EventResponse event) {
        EventDetailsActivity.start(activity, event.toEvent());
    }

    /** A single-choice list of the halls; the one tapped is attached to the event. */
    public void pickHall(EventResponse event, List<HallResponse> halls) {
        String[] names = halls.stream().map(HallResponse::name).toArray(String[]::new);
        new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.notif_pick_hall)
                .setSingleChoiceItems(names, -1, (dialog, which) -> {
                    dialog.dismiss();
                    activity.attachHall(AppContainer.from(activity).eventApi, event, halls.get(which));
                })
                .show();
    }
}
