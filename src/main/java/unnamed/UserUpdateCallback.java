/*
 * Handles the reply to a user update for a ProfilePresenter. Success replaces the presenter's user
 * with the reply's user and redraws it, then shows the message whose id is held in tabIndex;
 * failure redraws the user already held.
 */
package unnamed;

import org.pritetec.aceminsk.activities.main.MainActivity;
import org.pritetec.aceminsk.network.dto.UserResponse;

import retrofit2.Call;

public final class UserUpdateCallback extends BaseCallback {
    public final ProfilePresenter owner;
    public final int tabIndex;
    public final MainActivity activity;

    public UserUpdateCallback(ProfilePresenter owner, BaseActivity activity, MainActivity caller, int tabIndex) {
        super(activity);
        this.activity = caller;
        this.tabIndex = tabIndex;
        this.owner = owner;
    }

    @Override
    public final void onFailure(int code, String message) {
        // The held user, if any, is redrawn before the parent's failure handling runs.
        if (owner.user != null) owner.showUser(owner.user);
        super.onFailure(code, message);
    }

    @Override
    public final void onSuccess(Call call, Object o) {
        UserResponse response = (UserResponse) o;
        if (response != null && owner.user != null) {
            // The new user keeps the games count. Nothing changes if the body is null or no
            // user is loaded yet.
            owner.user = response.toUser().withGamesPlayed(owner.user.gamesPlayed);
            owner.showUser(owner.user);
        }
        this.activity.showMessage(tabIndex);
    }
}
