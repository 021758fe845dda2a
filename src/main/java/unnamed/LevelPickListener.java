/*
 * Stores the chosen index as the low or high end of the event's skill range, then pulls the other
 * end along so that low never exceeds high.
 */
package unnamed;

import android.content.DialogInterface;

import org.pritetec.aceminsk.activities.event.EventEditActivity;

/** A level picked in the form's level dialog; the range stays "from" at most "to". */
public final class LevelPickListener implements DialogInterface.OnClickListener {
    public final EventEditActivity activity;
    public final boolean minimum;

    public LevelPickListener(EventEditActivity activity, boolean minimum) {
        this.activity = activity;
        this.minimum = minimum;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (minimum) {
            activity.levelFromIndex = which;
            // With from 2 and to 5, picking 7 as minimum gives from 7 and to max(5, 7) = 7.
            activity.levelToIndex = Math.max(activity.levelToIndex, which);
        } else {
            activity.levelToIndex = which;
            // With from 2, picking 1 as maximum gives to 1 and from min(2, 1) = 1.
            activity.levelFromIndex = Math.min(activity.levelFromIndex, which);
        }
        activity.updateLevelTexts();
        dialog.dismiss();
    }
}
