/*
 * Success handler for a user search on the status-assignment screen. It replaces the activity's
 * users with the result and turns each user into a list row showing name, phone, initials, avatar
 * and a status pill.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.activities.admin.AssignStatusActivity;
import org.pritetec.aceminsk.network.dto.UserSearchResponse;

import retrofit2.Call;

/** 0: the users found, shown with their avatars and current status. */
public final class UserSearchCallback extends ApiCallback {
    public final AssignStatusActivity activity;
    public final byte kind;

    public UserSearchCallback(AssignStatusActivity activity, CallbackOwner owner, byte kind) {
        super(owner);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Call call, Object result) {
        // Cleared and refilled in place, so the rows built below line up one-to-one with
        // activity.users.
        activity.users.clear();
        activity.users.addAll((List<UserSearchResponse>) result);
        ArrayList<ListItem> items = new ArrayList<>();
        for (UserSearchResponse user : activity.users) {
            // Real name when present, otherwise the display name. Initials come from the same
            // name, e.g. "Ivan Petrov" gives "IP".
            String name = TextUtils.isEmpty(user.realName()) ? user.displayName() : user.realName();
            items.add(new ListItem(name, user.phone(), 0, UiUtils.initials(name), user.id(), user.avatarVersion(), 0,
                    user.statusName(), StatusUtils.colorFor(user.statusId())));
        }
        activity.showList(R.string.admin_users_not_found, items);
    }
}
