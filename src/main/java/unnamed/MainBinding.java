/*
 * Holds the views of the main screen in final fields. These cover the event list tab, the profile
 * tab with its stats, rating bar, name entries and notification switches, the notifications and
 * create buttons, and the bottom navigation. The constructor takes every view positionally, and
 * getRoot returns the top ConstraintLayout.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/** The views of activity_main: the event list tab, the profile tab and the bottom navigation. */
public final class MainBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout bottomNavContainer;
    /**
     * btnAdmin and btnNotifications are plain layouts rather than buttons, so clicks land on the
     * container.
     */
    public final LinearLayout btnAdmin;
    public final Button btnLogout;
    public final FrameLayout btnNotifications;
    public final MaterialButton btnSaveProfile;
    public final MaterialCardView cardRoleBadge;
    public final FloatingActionButton fabCreateGame;
    /**
     * The navigation items whose ids are passed to selectScreen.
     */
    public final LinearLayout navEventList;
    public final LinearLayout navProfile;
    public final EditText profileNameEntry;
    public final LinearProgressIndicator progressRating;
    public final EditText realNameEntry;
    /**
     * The list and tvScheduleEmpty share one parent container, which the list tab shows or hides
     * as a whole.
     */
    public final RecyclerView rvSchedule;
    public final NestedScrollView scrollProfile;
    public final MaterialSwitch switchPushNotify;
    public final MaterialSwitch switchTelegramNotify;
    public final TextView tvAvatarInitials;
    /**
     * Declared as a plain View, so it can be shown or hidden but holds no text through this field.
     */
    public final View tvNotificationsBadge;
    public final TextView tvProfileName;
    public final TextView tvProfilePhone;
    public final TextView tvProfileTelegram;
    public final TextView tvRoleBadge;
    public final TextView tvScheduleEmpty;
    public final TextView tvStatGamesCountValue;
    public final TextView tvStatLevelValue;
    public final TextView tvStatRatingValue;

    /**
     * The arguments are positional, and many parameters share a type. Two swapped TextView or
     * LinearLayout arguments still compile but bind the wrong views, so the order must match
     * exactly.
     */
    public MainBinding(ConstraintLayout root, LinearLayout bottomNavContainer, LinearLayout btnAdmin, Button btnLogout,
                       FrameLayout btnNotifications, MaterialButton btnSaveProfile, MaterialCardView cardRoleBadge,
                       FloatingActionButton fabCreateGame, LinearLayout navEventList, LinearLayout navProfile,
                       EditText profileNameEntry, LinearProgressIndicator progressRating, EditText realNameEntry,
                       RecyclerView rvSchedule, NestedScrollView scrollProfile, MaterialSwitch switchPushNotify,
                       MaterialSwitch switchTelegramNotify, TextView tvAvatarInitials, View tvNotificationsBadge,
                       TextView tvProfileName, TextView tvProfilePhone, TextView tvProfileTelegram,
                       TextView tvRoleBadge, TextView tvScheduleEmpty, TextView tvStatGamesCountValue,
                       TextView tvStatLevelValue, TextView tvStatRatingValue) {
        this.root = root;
        this.bottomNavContainer = bottomNavContainer;
        this.btnAdmin = btnAdmin;
        this.btnLogout = btnLogout;
        this.btnNotifications = btnNotifications;
        this.btnSaveProfile = btnSaveProfile;
        this.cardRoleBadge = cardRoleBadge;
        this.fabCreateGame = fabCreateGame;
        this.navEventList = navEventList;
        this.navProfile = navProfile;
        this.profileNameEntry = profileNameEntry;
        this.progressRating = progressRating;
        this.realNameEntry = realNameEntry;
        this.rvSchedule = rvSchedule;
        this.scrollProfile = scrollProfile;
        this.switchPushNotify = switchPushNotify;
        this.switchTelegramNotify = switchTelegramNotify;
        this.tvAvatarInitials = tvAvatarInitials;
        this.tvNotificationsBadge = tvNotificationsBadge;
        this.tvProfileName = tvProfileName;
        this.tvProfilePhone = tvProfilePhone;
        this.tvProfileTelegram = tvProfileTelegram;
        this.tvRoleBadge = tvRoleBadge;
        this.tvScheduleEmpty = tvScheduleEmpty;
        this.tvStatGamesCountValue = tvStatGamesCountValue;
        this.tvStatLevelValue = tvStatLevelValue;
        this.tvStatRatingValue = tvStatRatingValue;
    }

    /**
     * The covariant return type lets callers use the ConstraintLayout without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
