package unnamed;

import android.view.View;

import org.pritetec.aceminsk.activities.auth.AuthActivity;
import org.pritetec.aceminsk.activities.event.EventEditActivity;

/**
 * Clicks of the sign-in screen (1: change number) and of the event form (0 back, 1 hall, 2 date,
 * 3 time, 4 and 5 levels, 6 organizer, 7 save).
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object host;
    public final ActivityAuthBinding binding;
    public final byte kind;

    public ViewClickListener(AuthActivity activity, ActivityAuthBinding binding, byte kind) {
        this.host = activity;
        this.binding = binding;
        this.kind = kind;
    }

    public ViewClickListener(EventEditActivity activity, byte kind) {
        this.host = activity;
        this.binding = null;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (host instanceof AuthActivity) {
            AuthActivity auth = (AuthActivity) host;
            // AUTH-ISSUE-5: kind 1, change number
            return;
        }
        EventEditActivity activity = (EventEditActivity) host;
        switch (kind) {
            // EDIT-ISSUE-9: cases 0..7
            default:
                break;
        }
    }
}
