/*
 * Receives the server's answer after a notification switch on the profile changes, and redraws the
 * profile through the presenter. Because both outcomes redraw, the switch always ends on a state
 * the presenter holds.
 */
package unnamed;

import org.pritetec.aceminsk.activities.main.MainActivity;
import org.pritetec.aceminsk.network.dto.UserResponse;

import retrofit2.Call;

/**
 * The answer to a notification switch: 1 turned on, 0 turned off. A refusal shows the user as
 * before, which puts the switch back.
 */
public final class ActionResultCallback extends BaseCallback {
    public final ProfilePresenter host;
    public final ApiRepository repository;
    public final String key;
    public final MainActivity activity;
    public final byte kind;

    public ActionResultCallback(ProfilePresenter host, BaseActivity owner, ApiRepository repository, String key,
                                MainActivity activity, byte kind) {
        super(owner);
        this.host = host;
        this.repository = repository;
        this.key = key;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onFailure(int code, String message) {
        // Redrawing the last loaded user resets the switch; with no user loaded nothing is
        // redrawn, and the base class then reports the error.
        if (host.user != null) host.showUser(host.user);
        super.onFailure(code, message);
    }

    @Override
    public void onSuccess(Call call, Object result) {
        // A null body, or no user shown yet, leaves the screen as it is.
        if (result != null && host.user != null) {
            // The server's user is shown, but gamesPlayed is carried over from the user already on
            // screen.
            host.showUser(((UserResponse) result).toUser().withGamesPlayed(host.user.gamesPlayed));
        }
    }
}
