/*
 * Handles the system back gesture for three screens, choosing the behaviour by the kind given when
 * the callback is built. It is enabled from the start, so it replaces the default back action as
 * long as it stays registered.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.pritetec.aceminsk.R;

import org.pritetec.aceminsk.activities.auth.AuthActivity;
import org.pritetec.aceminsk.activities.event.EventEditActivity;
import org.pritetec.aceminsk.activities.main.MainActivity;

/** Back: 0 the sign-in screen, 3 the main screen's profile tab, one-argument: the event form. */
public final class BackPressCallback extends OnBackPressedCallback {
    public final BaseActivity activity;
    public final byte kind;

    public BackPressCallback(BaseActivity activity, byte kind) {
        // true enables the callback at once, so back never reaches the default handler.
        super(true);
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * The event form always gets kind 1.
     */
    public BackPressCallback(EventEditActivity activity) {
        this(activity, (byte) 1);
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 0: {
                // back from the code step returns to the phone step
                AuthActivity auth = (AuthActivity) activity;
                // Status 2 sends the user back to the phone step; from any other status back
                // closes the sign-in screen.
                if (auth.authStatus == 2) {
                    auth.authHandler.reset();
                } else {
                    auth.finish();
                }
                break;
            }
            case 1: {
                EventEditActivity form = (EventEditActivity) activity;
                // A summary unchanged since the form opened closes it without asking; any
                // difference asks first.
                if (form.getSummaryText().equals(form.originalText)) {
                    form.finish();
                    break;
                }
                // Leave finishes the form; Stay has no listener and only dismisses the dialog.
                new MaterialAlertDialogBuilder(form).setTitle(R.string.form_discard_title)
                        .setMessage(R.string.form_discard_message)
                        .setPositiveButton(R.string.form_discard_leave, (dialog, which) -> form.finish())
                        .setNegativeButton(R.string.form_discard_stay, null)
                        .show();
                break;
            }
            // Every kind other than 0 and 1 lands here, and the cast fails if the activity is not
            // a MainActivity.
            default:
                // kind 3, back on the profile returns to the event list
                ((MainActivity) activity).selectScreen(R.id.nav_event_list);
                break;
        }
    }
}
