package unnamed;

import androidx.activity.OnBackPressedCallback;

import org.pritetec.aceminsk.activities.event.EventEditActivity;

/** Back: 0 the sign-in screen, 3 the main screen's profile tab, one-argument: the event form. */
public final class BackPressCallback extends OnBackPressedCallback {
    public final BaseActivity activity;
    public final byte kind;

    public BackPressCallback(BaseActivity activity, byte kind) {
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    public BackPressCallback(EventEditActivity activity) {
        this(activity, (byte) 1);
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 0:
                // AUTH-ISSUE-5
                break;
            case 1:
                // EDIT-ISSUE-9
                break;
            default:
                // MAIN-ISSUE-6: kind 3
                break;
        }
    }
}
