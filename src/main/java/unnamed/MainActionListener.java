/*
 * One click listener type shared by the main screen's controls, with kind choosing the action.
 * Kind 0 switches tabs by the tapped view's id. Kind 1 opens the notifications screen. Any other
 * kind opens the event form.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.pritetec.aceminsk.activities.event.EventEditActivity;
import org.pritetec.aceminsk.activities.main.MainActivity;
import org.pritetec.aceminsk.activities.notification.NotificationsActivity;

/** 0: a bottom navigation item; 1: the notifications button; 2: the create button. */
public final class MainActionListener implements View.OnClickListener {
    public final MainActivity activity;
    public final byte kind;

    public MainActionListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // The tapped view's own id selects the screen. This listener must therefore sit on
                // the navigation item views whose ids selectScreen handles, such as the event list
                // item.
                activity.selectScreen(view.getId());
                break;
            case 1:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;
            default:
                // Without an event extra the form creates a new event.
                activity.startActivity(new Intent(activity, EventEditActivity.class));
                break;
        }
    }
}
