/*
 * Serves as the tap action of an admin menu Section. run picks the screen class from kind and
 * starts that screen with the user as the EXTRA_USER extra.
 */
package unnamed;

import android.content.Intent;

import org.pritetec.aceminsk.activities.admin.AssignStatusActivity;
import org.pritetec.aceminsk.activities.admin.HallsActivity;
import org.pritetec.aceminsk.activities.admin.StatusesActivity;

/** Opens an admin screen with the user passed on: 0 statuses, 1 assigning a status, 2 halls. */
public final class SectionAction implements Runnable {
    public final BaseActivity activity;
    public final UserProfile user;
    public final byte kind;

    public SectionAction(BaseActivity activity, UserProfile user, byte kind) {
        this.activity = activity;
        this.user = user;
        this.kind = kind;
    }

    @Override
    public void run() {
        Class<?> screen;
        switch (kind) {
            case 0:
                screen = StatusesActivity.class;
                break;
            case 1:
                screen = AssignStatusActivity.class;
                break;
            // Every kind other than 0 and 1 opens HallsActivity, including 2 and any unlisted
            // value.
            default:
                screen = HallsActivity.class;
                break;
        }
        // The user is put into the extra as held here, so a null user is passed on as null.
        activity.startActivity(new Intent(activity, screen).putExtra(BaseListActivity.EXTRA_USER, user));
    }
}
