/*
 * Handles clicks on the event form; the byte kind picks the action, and only kind 2 acts.
 */
package unnamed;

import android.view.View;

import org.pritetec.aceminsk.activities.event.EventEditActivity;

/** The event form's actions: 2 the "other" duration chip opens the minutes field. */
public final class ActionClickListener2 implements View.OnClickListener {
    public final EventEditActivity activity;
    public final EventEditBinding binding;
    public final byte kind;

    public ActionClickListener2(EventEditActivity activity, EventEditBinding binding, byte kind) {
        this.activity = activity;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 2 reaches default, and the click is ignored.
        switch (kind) {
            case 2:
                activity.updateDurationButtons(true);
                // Focus moves to the minutes field only after the duration buttons are updated.
                binding.etDuration.requestFocus();
                break;
            default:
                break;
        }
    }
}
