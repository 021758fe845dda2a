/*
 * Handles the reply to an event booking request for EventDetailsActivity. It clears the activity's
 * in-progress flag, refreshes the shown event and player lists, and shows a message chosen by the
 * cancelled flag.
 */
package unnamed;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.activities.event.EventDetailsActivity;
import org.pritetec.aceminsk.network.dto.EventResponse;

import retrofit2.Call;

public final class EventRegistrationCallback extends BaseCallback {
    public final boolean cancelled;
    public final EventDetailsActivity activity;

    public EventRegistrationCallback(EventDetailsActivity activity, BaseActivity baseActivity, boolean cancelled) {
        super(baseActivity);
        this.cancelled = cancelled;
        this.activity = activity;
    }

    @Override
    public final void onFailure(int code, String message) {
        this.activity.actionInProgress = false;
        this.activity.updateActionButton();
        super.onFailure(code, message);

        // A 409 reply also reloads both player lists; other failure codes leave them as they are.
        if (code == 409) {
            this.activity.loadRegisteredPlayers();
            this.activity.loadReservePlayers();
        }
    }

    @Override
    public final void onSuccess(Call call, Object o) {
        EventResponse data = (EventResponse) o;
        this.activity.actionInProgress = false;
        // A null body keeps the previously bound event, which then decides the booking message
        // below.
        if (data != null) this.activity.bindEvent(data.toEvent());
        this.activity.loadReservePlayers();
        if (this.cancelled) this.activity.showMessage(R.string.registration_cancelled);
        else this.activity.showMessage(this.activity.event.isReserved() ? R.string.booking_reserve : R.string.booking_main);
    }
}
