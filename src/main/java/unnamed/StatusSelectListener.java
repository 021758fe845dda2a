/*
 * Assigns the tapped status to the user in the assign picker. onClick sends the user's id with the
 * status id, and the StatusLoadCallback of kind 8 closes the held sheet, shows a done message and
 * reloads the list.
 */
package unnamed;

import android.view.View;

import org.pritetec.aceminsk.activities.admin.AssignStatusActivity;
import org.pritetec.aceminsk.network.dto.AssignStatusRequest;
import org.pritetec.aceminsk.network.dto.StatusResponse;
import org.pritetec.aceminsk.network.dto.UserSearchResponse;

/** A status picked in the assign sheet: assigns it to the user, then closes the sheet and refreshes. */
public final class StatusSelectListener implements View.OnClickListener {
    public final AssignStatusActivity activity;
    /**
     * The array is read only when the answer arrives, so its slot can be filled after this
     * listener is built.
     */
    public final SheetDialog[] sheetHolder;
    public final UserSearchResponse user;
    public final StatusResponse status;

    public StatusSelectListener(AssignStatusActivity activity, SheetDialog[] sheetHolder, UserSearchResponse user,
                                StatusResponse status) {
        this.activity = activity;
        this.sheetHolder = sheetHolder;
        this.user = user;
        this.status = status;
    }

    @Override
    public void onClick(View view) {
        activity.repository.assignStatus(user.id(), new AssignStatusRequest(status.id()))
                .enqueue(new StatusLoadCallback(activity, activity, sheetHolder, (byte) 8));
    }
}
