package unnamed;

import android.view.View;
import android.widget.TextView;

import org.pritetec.aceminsk.activities.event.EventDetailsActivity;
import org.pritetec.aceminsk.activities.main.MainActivity;
import org.pritetec.aceminsk.network.dto.EventResponse;
import org.pritetec.aceminsk.network.dto.UnreadCountResponse;
import org.pritetec.aceminsk.network.dto.UserResponse;
import org.pritetec.aceminsk.network.dto.UserStatsResponse;

import retrofit2.Call;

/** The main screen's answers: 0 an event by id, 1 the game counts, 2 the unread count, 3 the profile. */
public final class ResultCallback extends BaseCallback {
    public final MainActivity activity;
    public final byte kind;

    public ResultCallback(MainActivity activity, CallbackOwner owner, byte kind) {
        super(owner);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Call call, Object result) {
        ProfilePresenter profile = activity.profileController;
        switch (kind) {
            case 0:
                EventDetailsActivity.start(activity, ((EventResponse) result).toEvent());
                break;
            case 1: {
                // The count is kept in the profile; a profile that arrives later asks again. Only
                // the count is shown anew, so names being typed stay.
                if (profile.user != null) {
                    int games = (int) ((UserStatsResponse) result).gamesPlayed();
                    profile.user = profile.user.withGamesPlayed(games);
                    ((MainBinding) activity.binding).tvStatGamesCountValue.setText(String.valueOf(games));
                }
                break;
            }
            case 2: {
                long unread = ((UnreadCountResponse) result).unreadCount();
                TextView badge = (TextView) ((MainBinding) activity.binding).tvNotificationsBadge;
                badge.setText(String.valueOf(unread));
                badge.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
                break;
            }
            default: {
                // The game count comes from the summary, so it is carried into the new profile.
                UserProfile user = ((UserResponse) result).toUser();
                boolean first = profile.user == null;
                profile.showUser(first ? user : user.withGamesPlayed(profile.user.gamesPlayed));
                activity.updateCreateButton();
                if (first) {
                    AppContainer.from(activity).eventRepository.fetchSummary()
                            .enqueue(new ResultCallback(activity, activity, (byte) 1));
                }
                break;
            }
        }
    }
}
