/*
 * Handles a successful halls request. It replaces the activity's halls with the result and builds
 * one row per hall showing name, capacity subtitle and hall icon. It then hands the rows to
 * showList with the halls_empty text.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.activities.admin.HallsActivity;
import org.pritetec.aceminsk.network.dto.HallResponse;

import retrofit2.Call;

/** 0: the halls, shown as the list. */
public final class HallsCallback extends ApiCallback {
    public final HallsActivity activity;
    public final byte kind;

    public HallsCallback(HallsActivity activity, CallbackOwner owner, byte kind) {
        super(owner);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Call call, Object result) {
        // Clearing before adding keeps activity.halls in the same order as the rows built below,
        // with no leftovers from an earlier load.
        activity.halls.clear();
        activity.halls.addAll((List<HallResponse>) result);
        ArrayList<ListItem> items = new ArrayList<>();
        for (HallResponse hall : activity.halls) {
            // Zero count, null initials and null badge leave the row with just the icon, title and
            // subtitle.
            items.add(new ListItem(hall.name(), activity.getString(R.string.hall_capacity_value, hall.capacity()),
                    R.drawable.ic_a_hall, null, null, null, 0, null, null));
        }
        activity.showList(R.string.halls_empty, items);
    }
}
