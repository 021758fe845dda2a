/*
 * Handles the four buttons of the event details screen, with the action code fixed at
 * construction. Back closes the screen after the reverse transition. Edit opens EventEditActivity
 * with the activity's current event. Cancel asks for confirmation first and then enqueues
 * cancelEvent with an EventActionCallback. Join or leave marks the activity busy and enqueues the
 * matching call with an EventRegistrationCallback.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.activities.event.EventDetailsActivity;
import org.pritetec.aceminsk.activities.event.EventEditActivity;
import org.pritetec.aceminsk.network.dto.EventResponse;

import retrofit2.Call;

/** The event screen's buttons: 0 back, 1 edit, 2 cancel the event, 3 join or leave. */
public final class EventClickListener implements View.OnClickListener {
    public final EventDetailsActivity activity;
    /**
     * Any value other than 0, 1 or 2 falls to the join-or-leave branch.
     */
    public final byte action;

    public EventClickListener(EventDetailsActivity activity, byte action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // Finishing after the transition lets the shared element animate back to its card.
                activity.finishAfterTransition();
                break;
            case 1:
                activity.startActivity(new Intent(activity, EventEditActivity.class)
                        .putExtra("org.pritetec.aceminsk.extra.EVENT", activity.event));
                break;
            case 2:
                // The request is made only from the positive button; the null negative listener
                // just dismisses the dialog.
                new MaterialAlertDialogBuilder(activity)
                        .setTitle(R.string.cancel_event_title)
                        .setMessage(R.string.cancel_event_message)
                        .setPositiveButton(R.string.cancel_event_confirm, (dialog, which) ->
                                activity.repository.cancelEvent(activity.event.id)
                                        .enqueue(new EventActionCallback(activity, activity, (byte) 0)))
                        .setNegativeButton(R.string.cancel_event_keep, null)
                        .show();
                break;
            default:
                // A joined user (main or reserve) leaves; anyone else joins.
                boolean leaving = activity.event.joined;
                // The busy flag and the button refresh happen before the request starts, so the
                // button shows the pending state while the call runs. The callback is told whether
                // this was a leave.
                activity.actionInProgress = true;
                activity.updateActionButton();
                Call<EventResponse> call = leaving
                        ? activity.repository.leave(activity.event.id)
                        : activity.repository.join(activity.event.id);
                call.enqueue(new EventRegistrationCallback(activity, activity, leaving));
                break;
        }
    }
}
