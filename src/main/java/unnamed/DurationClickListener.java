/*
 * Click handler for the event form's duration presets: selector 0 copies its preset text into the
 * duration field, then asks the activity to refresh the chip states.
 */
package unnamed;

import android.view.View;

import org.pritetec.aceminsk.activities.event.EventEditActivity;

/** The event form's duration chips: 0 a preset writes its minutes into the field. */
public final class DurationClickListener implements View.OnClickListener {
    public final EventEditActivity activity;
    public final EventEditBinding binding;
    public final String value;
    public final byte kind;

    public DurationClickListener(EventEditActivity activity, EventEditBinding binding, String value, byte kind) {
        this.activity = activity;
        this.binding = binding;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                binding.etDuration.setText(value);
                activity.updateDurationButtons(false);
                break;
            // Any other selector does nothing on click.
            default:
                break;
        }
    }
}
