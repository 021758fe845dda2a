/*
 * Hosts the signed-in main screen, where a bottom bar switches between an event list tab and a
 * profile tab and data comes from repositories. onCreate sends users without a session token to
 * AuthActivity, restores or fetches the user profile, builds the tab list and selects a tab. On a
 * fresh start it also sets up the push channel, the messaging token and the notification
 * permission prompt. selectScreen and setContentHidden both end in updateCreateButton, which reads
 * currentScreen, profileController and the bottom bar's visibility. An "eventId" extra in the
 * launch or a new intent starts a single-event fetch, and each onResume reloads events, the
 * summary and the unread count.
 */
package org.pritetec.aceminsk.activities.main;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.Serializable;
import java.util.List;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.activities.auth.AuthActivity;

import unnamed.ActivityResultHandler;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.AppContainer;
import unnamed.BackPressCallback;
import unnamed.BaseActivity;
import unnamed.ContractHolder;
import unnamed.DeleteListener;
import unnamed.EventListScreen;
import unnamed.ExitElementCallback;
import unnamed.ForEachAction;
import unnamed.MainActionListener;
import unnamed.MainBinding;
import unnamed.ParcelCompat;
import unnamed.PhotoPickerSupport;
import unnamed.Preconditions;
import unnamed.ProfilePresenter;
import unnamed.PushRegistry;
import unnamed.ResultCallback;
import unnamed.ResultHandler;
import unnamed.ScreenResultCallback;
import unnamed.ScreenTab;
import unnamed.SettingsAction;
import unnamed.TransitionListener;
import unnamed.UserProfile;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public class MainActivity extends BaseActivity {
    /**
     * The tabs in display order, assigned in onCreate; setupListeners and selectScreen walk this
     * list.
     */
    public List<ScreenTab> screens;
    /**
     * The tab now shown; null until the first successful selectScreen, which uses it to ignore
     * reselecting the same tab.
     */
    public ScreenTab currentScreen;
    public int screenIndex;
    public EventListScreen eventListScreen;
    /**
     * Holds the loaded profile in its user field; updateCreateButton and onSaveInstanceState both
     * check it for null before reading.
     */
    public ProfilePresenter profileController;
    /**
     * Launchers are created as field initializers, so they are registered while the activity is
     * constructed, before it is created or started.
     */
    public final ActivityResultLauncher cropLauncher = registerResult(new ActivityResultHandler(this, (byte) 1), new ContractHolder((byte) 3));

    public final ActivityResultLauncher pickMediaLauncher = registerResult(new ActivityResultHandler(this, (byte) 2), new ContractHolder((byte) 0));
    /**
     * onCreate launches this one with the POST_NOTIFICATIONS permission string.
     */
    public final ActivityResultLauncher permissionLauncher = registerResult(new ResultHandler((byte) 18), new ContractHolder((byte) 2));

    /**
     * Added to the back dispatcher in onCreate; selectScreen enables it only while a tab other
     * than the event list is shown, so back on the event list falls through to the default
     * handling.
     */
    public final BackPressCallback backCallback = new BackPressCallback(this, (byte) 3);

    public static final int NO_SELECTION = 0;

    /**
     * Finds every required child of activity_main in a fixed order and builds a MainBinding from
     * them; the first missing one ends the chain.
     */
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_main, null, false);
        // Each lookup records its id so a missing view can be reported by name.
        int id = R.id.bottomNavContainer;
        LinearLayout bottomNavContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.bottomNavContainer);
        if (bottomNavContainer != null) {
            id = R.id.btnAdmin;
            LinearLayout btnAdmin = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btnAdmin);
            if (btnAdmin != null) {
                id = R.id.btnLogout;
                Button btnLogout = (Button) ViewBindings.findChildViewById(view, R.id.btnLogout);
                if (btnLogout != null) {
                    id = R.id.btnNotifications;
                    FrameLayout btnNotifications = (FrameLayout) ViewBindings.findChildViewById(view, R.id.btnNotifications);
                    if (btnNotifications != null) {
                        id = R.id.btnSaveProfile;
                        MaterialButton btnSaveProfile = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnSaveProfile);
                        if (btnSaveProfile != null) {
                            id = R.id.cardRoleBadge;
                            MaterialCardView cardRoleBadge = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.cardRoleBadge);
                            if (cardRoleBadge != null) {
                                id = R.id.fabCreateGame;
                                FloatingActionButton fabCreateGame = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fabCreateGame);
                                if (fabCreateGame != null) {
                                    id = R.id.header;
                                    // The header must exist but is not kept in the binding.
                                    if (ViewBindings.findChildViewById(view, R.id.header) != null) {
                                        // The root is cast only after the earlier lookups succeed;
                                        // the layout's root must be a ConstraintLayout.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        id = R.id.nav_event_list;
                                        LinearLayout navEventList = (LinearLayout) ViewBindings.findChildViewById(view, R.id.nav_event_list);
                                        if (navEventList != null) {
                                            id = R.id.nav_profile;
                                            LinearLayout navProfile = (LinearLayout) ViewBindings.findChildViewById(view, R.id.nav_profile);
                                            if (navProfile != null) {
                                                id = R.id.profileNameEntry;
                                                EditText profileNameEntry = (EditText) ViewBindings.findChildViewById(view, R.id.profileNameEntry);
                                                if (profileNameEntry != null) {
                                                    id = R.id.progressRating;
                                                    LinearProgressIndicator progressRating = (LinearProgressIndicator) ViewBindings.findChildViewById(view, R.id.progressRating);
                                                    if (progressRating != null) {
                                                        id = R.id.realNameEntry;
                                                        EditText realNameEntry = (EditText) ViewBindings.findChildViewById(view, R.id.realNameEntry);
                                                        if (realNameEntry != null) {
                                                            id = R.id.rvSchedule;
                                                            RecyclerView rvSchedule = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvSchedule);
                                                            if (rvSchedule != null) {
                                                                id = R.id.scrollProfile;
                                                                NestedScrollView scrollProfile = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scrollProfile);
                                                                if (scrollProfile != null) {
                                                                    id = R.id.switchPushNotify;
                                                                    MaterialSwitch switchPushNotify = (MaterialSwitch) ViewBindings.findChildViewById(view, R.id.switchPushNotify);
                                                                    if (switchPushNotify != null) {
                                                                        id = R.id.switchTelegramNotify;
                                                                        MaterialSwitch switchTelegramNotify = (MaterialSwitch) ViewBindings.findChildViewById(view, R.id.switchTelegramNotify);
                                                                        if (switchTelegramNotify != null) {
                                                                            id = R.id.tvAvatarInitials;
                                                                            TextView tvAvatarInitials = (TextView) ViewBindings.findChildViewById(view, R.id.tvAvatarInitials);
                                                                            if (tvAvatarInitials != null) {
                                                                                id = R.id.tvNotificationsBadge;
                                                                                // The badge is kept as a plain View, so any view
                                                                                // type passes here.
                                                                                View tvNotificationsBadge = ViewBindings.findChildViewById(view, R.id.tvNotificationsBadge);
                                                                                if (tvNotificationsBadge != null) {
                                                                                    id = R.id.tvProfileName;
                                                                                    TextView tvProfileName = (TextView) ViewBindings.findChildViewById(view, R.id.tvProfileName);
                                                                                    if (tvProfileName != null) {
                                                                                        id = R.id.tvProfilePhone;
                                                                                        TextView tvProfilePhone = (TextView) ViewBindings.findChildViewById(view, R.id.tvProfilePhone);
                                                                                        if (tvProfilePhone != null) {
                                                                                            id = R.id.tvProfileTelegram;
                                                                                            TextView tvProfileTelegram = (TextView) ViewBindings.findChildViewById(view, R.id.tvProfileTelegram);
                                                                                            if (tvProfileTelegram != null) {
                                                                                                id = R.id.tvRoleBadge;
                                                                                                TextView tvRoleBadge = (TextView) ViewBindings.findChildViewById(view, R.id.tvRoleBadge);
                                                                                                if (tvRoleBadge != null) {
                                                                                                    id = R.id.tvScheduleEmpty;
                                                                                                    TextView tvScheduleEmpty = (TextView) ViewBindings.findChildViewById(view, R.id.tvScheduleEmpty);
                                                                                                    if (tvScheduleEmpty != null) {
                                                                                                        id = R.id.tvStatGamesCountValue;
                                                                                                        TextView tvStatGamesCountValue = (TextView) ViewBindings.findChildViewById(view, R.id.tvStatGamesCountValue);
                                                                                                        if (tvStatGamesCountValue != null) {
                                                                                                            id = R.id.tvStatLevelValue;
                                                                                                            TextView tvStatLevelValue = (TextView) ViewBindings.findChildViewById(view, R.id.tvStatLevelValue);
                                                                                                            if (tvStatLevelValue != null) {
                                                                                                                id = R.id.tvStatRatingValue;
                                                                                                                TextView tvStatRatingValue = (TextView) ViewBindings.findChildViewById(view, R.id.tvStatRatingValue);
                                                                                                                if (tvStatRatingValue != null) {
                                                                                                                    return new MainBinding(root, bottomNavContainer, btnAdmin, btnLogout,
                                                                                                                            btnNotifications, btnSaveProfile, cardRoleBadge, fabCreateGame,
                                                                                                                            navEventList, navProfile, profileNameEntry, progressRating,
                                                                                                                            realNameEntry, rvSchedule, scrollProfile, switchPushNotify,
                                                                                                                            switchTelegramNotify, tvAvatarInitials, tvNotificationsBadge,
                                                                                                                            tvProfileName, tvProfilePhone, tvProfileTelegram, tvRoleBadge,
                                                                                                                            tvScheduleEmpty, tvStatGamesCountValue, tvStatLevelValue,
                                                                                                                            tvStatRatingValue);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the first missing view's id, because later ids are assigned only after a
        // lookup succeeds; for example, a missing btnLogout is reported as btnLogout.
        Preconditions.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void setupListeners() {
        // Nothing is wired once the activity is finishing.
        if (isFinishing()) return;

        MainBinding g = (MainBinding) binding;
        // Both bottom-bar items get their own listener instance built with the same code 0.
        View[] navItems = {g.navEventList, g.navProfile};
        for (View navItem : navItems) {
            navItem.setOnClickListener(new MainActionListener(this, (byte) 0));
        }
        // Applies the same per-tab action to every entry in screens, so the list must already be
        // built.
        screens.forEach(new ForEachAction((byte) 1));
        ((MainBinding) binding).btnNotifications.setOnClickListener(new MainActionListener(this, (byte) 1));
        ((MainBinding) binding).fabCreateGame.setOnClickListener(new MainActionListener(this, (byte) 2));
    }

    /**
     * The create button is recomputed here because its visibility depends on the bottom bar being
     * visible.
     */
    @Override
    public final void setContentHidden(boolean hidden) {
        ((MainBinding) binding).bottomNavContainer.setVisibility(hidden ? View.GONE : View.VISIBLE);
        updateCreateButton();
    }

    /**
     * Offers the bottom bar as the shared view only while it is visible; a hidden or gone bar
     * yields null.
     */
    @Override
    public final View getSharedView() {
        View bottomNav = ((MainBinding) binding).bottomNavContainer;
        return bottomNav.getVisibility() == View.VISIBLE ? bottomNav : null;
    }

    /**
     * The returning intent may name a transition; the schedule card tagged with that name is
     * lifted into place before the reenter animation.
     */
    @Override
    public final void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        String transition = (data != null) ? data.getStringExtra("org.pritetec.aceminsk.extra.TRANSITION_NAME") : null;
        // findViewWithTag only searches views attached to the RecyclerView, so a card scrolled out
        // of view yields null and nothing changes.
        View card = transition != null ? ((MainBinding) binding).rvSchedule.findViewWithTag(transition) : null;
        if (card == null) return;

        // density converts dp to pixels. translationY is -4 * 8 = -32 dp and translationZ is 8 dp;
        // at density 3 these are -96 px and 24 px.
        float dp1 = getResources().getDisplayMetrics().density;
        // Cancels any running animation so it cannot overwrite the scale and offsets set next.
        card.animate().cancel();
        card.setScaleX(1f);
        card.setScaleY(1f);
        card.setTranslationY(-4f * 8f * dp1);
        card.setTranslationZ(8f * dp1);

        // A one-element array gives the runnable a mutable flag while it is captured from a final
        // local.
        final boolean[] done = new boolean[]{false};
        final Runnable finish = new DeleteListener(done, card, (byte) 13);
        Transition sharedReenter = getWindow().getSharedElementReenterTransition();
        // The same runnable is attached to the reenter transition when one exists and is also
        // posted after 600 + 380 + 160 = 1140 ms, so it is scheduled even when no transition is
        // set.
        if (sharedReenter != null) sharedReenter.addListener(new TransitionListener(finish));
        card.postDelayed(finish, 600 + 380 + 160);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Both settings are applied before super.onCreate. Shared elements are then drawn in the
        // view hierarchy rather than in the window overlay.
        setExitSharedElementCallback(new ExitElementCallback());
        getWindow().setSharedElementsUseOverlay(false);
        super.onCreate(savedInstanceState);

        // Without a session token the user goes to AuthActivity. CLEAR_TASK with NEW_TASK clears
        // the existing task, so back cannot return here.
        if (AppContainer.from(this).session.getToken() == null) {
            startActivity(new Intent(this, AuthActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
            return;
        }

        // A profile saved under "state_user" is read back. On API 34+ this uses a typed lookup; on
        // older versions the value is discarded unless it is a UserProfile.
        UserProfile restored = null;
        if (savedInstanceState != null) {
            Serializable serializable;
            if (Build.VERSION.SDK_INT >= 34) {
                serializable = ParcelCompat.getSerializable(savedInstanceState, "state_user", UserProfile.class);
            } else {
                serializable = savedInstanceState.getSerializable("state_user");
                if (!UserProfile.class.isInstance(serializable)) {
                    serializable = null;
                }
            }
            restored = (UserProfile) serializable;
        }
        this.profileController = new ProfilePresenter(this, restored);
        // The profile is fetched only when nothing was restored, so a recreated activity reuses
        // the saved one.
        if (restored == null) loadUserProfile();

        eventListScreen = new EventListScreen(this);
        // List.of gives a fixed, unmodifiable order; the event list comes first and the profile
        // presenter second.
        this.screens = List.of(eventListScreen,

                profileController
        );

        getOnBackPressedDispatcher().addCallback(this, backCallback);

        // Restores the tab saved under "state_selected_screen". The event list id is used both on
        // a fresh start and when the key is absent.
        selectScreen(savedInstanceState != null
                ? savedInstanceState.getInt("state_selected_screen", R.id.nav_event_list)
                : R.id.nav_event_list);

        // Runs even when selectScreen returned early, for example for a saved id that matches no
        // tab, so the button state is always set once.
        updateCreateButton();

        // Fresh start only. On recreation with saved state, the channel, token, permission and
        // intent steps are skipped.
        if (savedInstanceState == null) {
            // Creates the "games" channel at high importance; registering a channel id that
            // already exists does not add a second channel.
            NotificationChannel gamesChannel = new NotificationChannel(
                    "games",
                    getString(R.string.push_channel_games),
                    NotificationManager.IMPORTANCE_HIGH);
            getSystemService(NotificationManager.class).createNotificationChannel(gamesChannel);

            // Requests the messaging token; success goes to an ActivityResultHandler for this
            // activity, and failure to a ResultHandler.
            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(new ActivityResultHandler(this, (byte) 3))
                    .addOnFailureListener(new ResultHandler((byte) 22));

            // From API 33 posting notifications needs a runtime grant. The "permission_asked" flag
            // in the "push" preferences limits the prompt to a single request, whatever the user
            // answered.
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                SharedPreferences prefs = getSharedPreferences("push", MODE_PRIVATE);
                if (!prefs.getBoolean("permission_asked", false)) {
                    prefs.edit().putBoolean("permission_asked", true).apply();
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
            }
            handleEventIntent(getIntent());
        }
    }

    /**
     * Reads the "eventId" string extra and fetches that event; a null intent or absent extra does
     * nothing.
     */
    public final void handleEventIntent(Intent intent) {
        String eventId = intent != null ? intent.getStringExtra("eventId") : null;
        if (eventId == null) return;
        // The extra is removed before parsing, so an id is consumed once even when it is not
        // numeric.
        intent.removeExtra("eventId");
        long id;
        try {
            // "42" fetches event 42; a value such as "abc" is dropped without a fetch.
            id = Long.parseLong(eventId);
        } catch (NumberFormatException e) {
            return;
        }
        AppContainer.from(this).eventRepository.fetchEvent(id)
                .enqueue(new ResultCallback(this, this, (byte) 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // No reloads once the activity is finishing.
        if (isFinishing()) return;
        // Event reloads go through the event list screen's own activity and are answered by a
        // ScreenResultCallback bound to that screen.
        ScreenTab screen = eventListScreen;
        MainActivity activity = screen.activity;
        AppContainer.from(activity).eventRepository.fetchEvents()
                .enqueue(new ScreenResultCallback(screen, activity, (byte) 3));
        AppContainer.from(this).eventRepository.fetchSummary()
                .enqueue(new ResultCallback(this, this, (byte) 1));
        AppContainer.from(this).userRepository.fetchUnreadCount()
                .enqueue(new ResultCallback(this, this, (byte) 2));
        // The static foregroundListener points at this activity only between onResume and onPause,
        // where onPause clears it.
        PushRegistry.foregroundListener = new SettingsAction(this, (byte) 9);
    }

    @Override
    public final void onPause() {
        super.onPause();
        PushRegistry.foregroundListener = null;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent sent to this existing instance takes the same event-id path as the launch
        // intent.
        handleEventIntent(intent);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the selected tab id and the loaded profile; each is skipped when null, so a
        // restore then uses the event list default and fetches the profile again.
        ScreenTab screen = currentScreen;
        if (screen != null) {
            outState.putInt("state_selected_screen", screen.getId());
        }
        ProfilePresenter presenter = profileController;
        if (presenter != null) {
            UserProfile user = presenter.user;
            if (user != null) {
                outState.putSerializable("state_user", user);
            }
        }
    }

    /**
     * Picks the first tab whose id matches navId; an unknown id or the tab already shown leaves
     * everything unchanged.
     */
    public final void selectScreen(int navId) {
        ScreenTab nextScreen = screens.stream()
                .filter(s -> s.getId() == navId)
                .findFirst()
                .orElse(null);
        if (nextScreen == null || nextScreen == currentScreen) return;

        // After this loop only nextScreen is active and every other tab is inactive.
        for (ScreenTab s : screens) s.setActive(s == nextScreen);

        ((MainBinding) binding).navEventList.setSelected(navId == R.id.nav_event_list);
        ((MainBinding) binding).navProfile.setSelected(navId == R.id.nav_profile);

        // currentScreen changes only after the tabs and nav items are updated, so the early-return
        // check above compares against the previous tab.
        currentScreen = nextScreen;
        // Back is intercepted on any tab other than the event list.
        backCallback.setEnabled(navId != R.id.nav_event_list);
        updateCreateButton();
    }

    public final void updateCreateButton() {
        // Returns early until onCreate creates profileController.
        if (profileController == null) return;
        UserProfile u = profileController.user;
        // All four must hold: the event tab is current, the bar is visible, a profile is loaded,
        // and its permissions contain "EVENTS_CREATE". A user whose permissions are null or lack
        // that entry never sees the button.
        boolean onEvents = currentScreen == eventListScreen
                && ((MainBinding) binding).bottomNavContainer.getVisibility() == View.VISIBLE
                && u != null && u.permissions != null && u.permissions.contains("EVENTS_CREATE");
        ((MainBinding) binding).fabCreateGame.setVisibility(onEvents ? View.VISIBLE : View.GONE);
    }

    /**
     * The profile result is delivered to a ResultCallback on this activity.
     */
    public final void loadUserProfile() {
        AppContainer.from(this).userRepository.fetchProfile()
                .enqueue(new ResultCallback(this, this, (byte) 3));
    }

    public final void launchImagePicker() {
        // The system photo picker counts as available on API 33+, or on API 30 to 32 when the
        // photo-picker extension version is at least 2.
        boolean pickerAvailable = android.os.Build.VERSION.SDK_INT >= 33
                || (android.os.Build.VERSION.SDK_INT >= 30
                    && PhotoPickerSupport.extensionVersion() >= 2);
        if (pickerAvailable) {
            MediaStore.getPickImagesMaxLimit();
        }
        ActivityResultLauncher launcher = this.pickMediaLauncher;
        if (pickerAvailable) {
            MediaStore.getPickImagesMaxLimit();
        }
        // Asks the pick-media launcher for a single image; videos are excluded.
        launcher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
    }
}
