/*
 * Drives the profile tab of the main screen: showUser fills every profile view from a UserProfile
 * and keeps it in user, while setupListeners wires the save, notification switches, admin, logout
 * and avatar taps. The showing flag is set only around the two setChecked calls, so onSwitch
 * ignores the change events they fire and only a user's own toggle is sent on. The admin button
 * passes along the profile last shown.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import java.util.List;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.activities.admin.AdminActivity;
import org.pritetec.aceminsk.activities.auth.AuthActivity;
import org.pritetec.aceminsk.activities.main.MainActivity;
import org.pritetec.aceminsk.network.dto.UserUpdateRequest;

/** The profile tab: the signed-in user, the name form, the notification switches, admin and logout. */
public final class ProfilePresenter extends ScreenTab {
    /** Any of these opens the admin menu. */
    public static final List<String> ADMIN_PERMISSIONS = List.of("STATUSES_CREATE", "STATUSES_EDIT",
            "STATUSES_DELETE", "STATUSES_ASSIGN", "HALLS_CREATE", "HALLS_EDIT", "HALLS_DELETE", "SETTINGS_MANAGE");

    /**
     * The profile last shown. It is null until showUser runs, and ResultCallback reads and
     * replaces it to carry the game count between answers.
     */
    public UserProfile user;
    /** Set while showUser moves the switches, so their listeners don't send it to the server. */
    public boolean showing;

    /**
     * A restored profile is shown at once, so activity.binding must already hold the MainBinding,
     * because views() casts it.
     */
    public ProfilePresenter(MainActivity activity, UserProfile restored) {
        super(activity);
        if (restored != null) showUser(restored);
    }

    @Override
    public int getId() {
        return R.id.nav_profile;
    }

    @Override
    public void setActive(boolean active) {
        views().scrollProfile.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setupListeners() {
        MainBinding views = views();
        // Sends both name fields, trimmed by textOf. The answer goes to a UserUpdateCallback that
        // reports profile_saved.
        views.btnSaveProfile.setOnClickListener(v -> AppContainer.from(activity).userRepository
                .updateProfile(new UserUpdateRequest(StatusUtils.textOf(views.profileNameEntry),
                        StatusUtils.textOf(views.realNameEntry)))
                .enqueue(new UserUpdateCallback(this, activity, activity, R.string.profile_saved)));
        // Each switch sends its own key. onSwitch drops the event while showUser is setting the
        // switch.
        views.switchPushNotify.setOnCheckedChangeListener((button, checked) -> onSwitch("push", checked));
        views.switchTelegramNotify.setOnCheckedChangeListener((button, checked) -> onSwitch("telegram", checked));
        // The extra is the profile last shown, which is null before any showUser.
        views.btnAdmin.setOnClickListener(v -> activity.startActivity(new Intent(activity, AdminActivity.class)
                .putExtra(BaseListActivity.EXTRA_USER, user)));
        views.btnLogout.setOnClickListener(v -> {
            // The session is cleared before AuthActivity starts. The two flags drop the old task,
            // so Back cannot return to the signed-in screens.
            AppContainer.from(activity).session.clear();
            activity.startActivity(new Intent(activity, AuthActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            activity.finish();
        });
        views.tvAvatarInitials.setOnClickListener(v -> activity.launchImagePicker());
    }

    public void onSwitch(String key, boolean checked) {
        // This is true only inside showUser, when the switch follows the profile rather than the
        // user.
        if (showing) return;
        // The last argument is 0 when the switch is turned on and 1 when it is turned off.
        new ActionRunnable(this, AppContainer.from(activity).apiRepository, key, activity,
                (byte) (checked ? 0 : 1)).run();
    }

    public void showUser(UserProfile u) {
        user = u;
        MainBinding views = views();
        views.tvProfileName.setText(u.displayName);
        views.profileNameEntry.setText(u.displayName);
        views.realNameEntry.setText(u.realName);
        // A missing phone shows a dash, and a missing Telegram shows the profile_no_telegram text.
        views.tvProfilePhone.setText(u.phone != null ? u.phone : "—");
        views.tvProfileTelegram.setText(u.telegram != null ? u.telegram : activity.getString(R.string.profile_no_telegram));
        int color = activity.getColor(UiUtils.statusColorRes(u.statusId));
        views.tvRoleBadge.setText(u.statusName);
        views.tvRoleBadge.setTextColor(color);
        views.cardRoleBadge.setStrokeColor(color);
        // The bar is the rating times 20, rounded. For example, 4.5 gives progress 90 and 5 gives
        // 100.
        views.progressRating.setProgress((int) Math.round(u.rating * 20));
        views.tvStatRatingValue.setText(StatusUtils.decimalFormat.format(u.rating));
        views.tvStatLevelValue.setText(u.levelName);
        views.tvStatGamesCountValue.setText(String.valueOf(u.gamesPlayed));
        // The listeners fire on these changes. With showing set they skip sending, and clearing it
        // right after lets later user toggles through.
        showing = true;
        views.switchPushNotify.setChecked(u.notifyPush);
        views.switchTelegramNotify.setChecked(u.notifyTelegram);
        showing = false;
        // Any single permission from ADMIN_PERMISSIONS shows the button, and a null list counts as
        // none. For example, [STATUSES_EDIT] shows it and [] hides it.
        boolean admin = u.permissions != null && u.permissions.stream().anyMatch(ADMIN_PERMISSIONS::contains);
        views.btnAdmin.setVisibility(admin ? View.VISIBLE : View.GONE);
        AvatarUtils.bind(views.tvAvatarInitials, UiUtils.initials(u.displayName), u.id, u.avatarVersion);
    }
}
