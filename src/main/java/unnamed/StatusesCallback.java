/*
 * Fills StatusesActivity from two answers. Kind 0 replaces its permissions and shows nothing; any
 * other kind replaces its statuses and rebuilds the list from them. Each status becomes a ListItem
 * with its name, id, badge icon, permission count, a system label when flagged, and the color for
 * its id. showList receives those items along with the statuses_empty string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.activities.admin.StatusesActivity;
import org.pritetec.aceminsk.network.dto.PermissionResponse;
import org.pritetec.aceminsk.network.dto.StatusResponse;

import retrofit2.Call;

/** 0: the permissions the status sheet offers; 1: the statuses, shown as the list. */
public final class StatusesCallback extends ApiCallback {
    public final StatusesActivity activity;
    public final byte kind;

    public StatusesCallback(StatusesActivity activity, CallbackOwner owner, byte kind) {
        super(owner);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Call call, Object result) {
        switch (kind) {
            case 0:
                // Clearing first means a repeated answer replaces the list instead of doubling it.
                activity.permissions.clear();
                activity.permissions.addAll((List<PermissionResponse>) result);
                break;
            default:
                // The items are built from activity.statuses after the replacement, so the list
                // always matches the stored statuses.
                activity.statuses.clear();
                activity.statuses.addAll((List<StatusResponse>) result);
                ArrayList<ListItem> items = new ArrayList<>();
                for (StatusResponse status : activity.statuses) {
                    // The count is the number of permissions; system statuses carry a badge.
                    items.add(new ListItem(status.displayName(), status.id(), R.drawable.ic_n_badge, null, null, null,
                            status.permissions().size(),
                            status.system() ? activity.getString(R.string.status_system) : null,
                            StatusUtils.colorFor(status.id())));
                }
                activity.showList(R.string.statuses_empty, items);
                break;
        }
    }
}
