/*
 * Robolectric tests of the profile tab of MainActivity, each run against a freshly seeded stub
 * server. Every test signs in by phone, opens the main screen and switches to the profile through
 * openProfile, then drives the views and waits on the main looper with TestSupport.await until the
 * server's answers show. The tests cover the shown user data and a name save, the notification
 * switches (including one the server refuses), logout, and the path an avatar takes from picker to
 * crop screen to upload and reload. setUp and tearDown start and stop a server around each test,
 * so no change made in one test is seen in another.
 */
package org.pritetec.aceminsk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pritetec.aceminsk.activities.auth.AuthActivity;
import org.pritetec.aceminsk.activities.main.AvatarCropActivity;
import org.pritetec.aceminsk.activities.main.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppContainer;
import unnamed.AvatarCropBinding;
import unnamed.MainBinding;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // start stops any earlier server, binds a new one on a free loopback port, writes its URL
        // into the "settings" preferences and rebuilds the AppContainer, so the app talks to this
        // server with freshly seeded users.
        TestSupport.start(app);
        // The notification permission prompt would be the first started activity.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() {
        // Releases the server's port and threads so the next test's start gets a clean instance.
        TestSupport.stop();
    }

    /**
     * Signs in through the server's HTTP API, which saves the token before the activity exists, so
     * the main screen starts signed in; setup() runs the activity up to resumed.
     */
    private MainActivity openProfile(String phone) {
        TestSupport.signIn(app, phone);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The user arrives through an asynchronous callback, so the profile views stay empty until
        // the main looper has run it; without this wait the assertions would read blank text.
        TestSupport.await(() -> activity.profileController.user != null);
        ((MainBinding) activity.binding).navProfile.performClick();
        return activity;
    }

    @Test
    public void profileShowsUserAndSavesName() {
        // The seeded admin is user 1, with the Telegram username aceminsk_admin, the ADMIN status
        // named "Администратор", and both Telegram and push notifications on.
        MainActivity activity = openProfile(TestSupport.ADMIN_PHONE);
        MainBinding ui = (MainBinding) activity.binding;
        assertEquals("Админ", ui.tvProfileName.getText().toString());
        assertEquals("+375291111111", ui.tvProfilePhone.getText().toString());
        assertEquals("@aceminsk_admin", ui.tvProfileTelegram.getText().toString());
        assertEquals("Администратор", ui.tvRoleBadge.getText().toString());
        // The seed never sets a rating, so the user's rating stays 0 and shows as "0.0".
        assertEquals("0.0", ui.tvStatRatingValue.getText().toString());
        // A one-word name gives one initial: "Админ" becomes "А".
        assertEquals("А", ui.tvAvatarInitials.getText().toString());
        assertTrue(ui.switchPushNotify.isChecked() && ui.switchTelegramNotify.isChecked());
        assertEquals(View.VISIBLE, ui.btnAdmin.getVisibility());

        ui.profileNameEntry.setText("Капитан Минск");
        ui.btnSaveProfile.performClick();
        // The save is an asynchronous PUT me, so the test waits for the new name before checking
        // the toast; the two-word name "Капитан Минск" then gives the initials "КМ".
        TestSupport.await(() -> "Капитан Минск".contentEquals(ui.tvProfileName.getText()));
        assertEquals("Профиль сохранён", ShadowToast.getTextOfLatestToast());
        assertEquals("КМ", ui.tvAvatarInitials.getText().toString());
    }

    @Test
    public void switchReachesServerAndRefusedOneFlipsBack() {
        MainActivity activity = openProfile(TestSupport.PLAYER_PHONE);
        MainBinding ui = (MainBinding) activity.binding;
        // The seeded PLAYER status has no permissions, so the admin button stays hidden for this
        // user.
        assertEquals(View.GONE, ui.btnAdmin.getVisibility());
        // The games count comes from the summary, whichever of the two answers arrives first.
        TestSupport.await(() -> "1".contentEquals(ui.tvStatGamesCountValue.getText()));
        ui.switchPushNotify.setChecked(false);
        // Checks the controller's user instead of the switch, which already reads off as soon as
        // setChecked runs.
        TestSupport.await(() -> !activity.profileController.user.notifyPush);

        // The player has no Telegram: the server answers 409 and the switch goes back.
        ui.switchTelegramNotify.setChecked(true);
        TestSupport.await(() -> !ui.switchTelegramNotify.isChecked());
        assertEquals("Сначала привяжите Telegram", ShadowToast.getTextOfLatestToast());
        // The refused Telegram switch reverts on its own; the push switch keeps the off state set
        // earlier.
        assertFalse(ui.switchPushNotify.isChecked());
    }

    @Test
    public void logoutOpensSignIn() {
        MainActivity activity = openProfile(TestSupport.PLAYER_PHONE);
        ((MainBinding) activity.binding).btnLogout.performClick();
        // Logout must start the sign-in screen, finish the main one and clear the saved token; all
        // three are checked.
        assertEquals(AuthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNull(AppContainer.from(app).session.getToken());

        // Without a token the main screen sends the user to sign in.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fresh activity gets no sign-in step, so it is built with no token and has to
        // redirect at once.
        assertEquals(AuthActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void pickedImageIsCroppedUploadedAndShown() throws Exception {
        // A 300x200 red PNG in the cache directory stands for the image the user picks.
        MainActivity main = openProfile(TestSupport.PLAYER_PHONE);
        File png = new File(app.getCacheDir(), "picked.png");
        Bitmap picked = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ((MainBinding) main.binding).tvAvatarInitials.performClick();
        // Robolectric does not run the picker, so the test takes the intent it was asked to start
        // and answers it with the file's Uri.
        Intent pick = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent toCrop = shadowOf(main).getNextStartedActivity();
        assertEquals(AvatarCropActivity.class.getName(), toCrop.getComponent().getClassName());
        // The crop screen is built by hand from the intent the main screen started, because
        // Robolectric records started activities without running them.
        AvatarCropActivity crop = Robolectric.buildActivity(AvatarCropActivity.class, toCrop).setup().get();
        AvatarCropBinding ui = (AvatarCropBinding) crop.binding;
        // The save button is only awaited as enabled, which the crop screen allows once the picked
        // image has loaded.
        TestSupport.await(() -> ui.btnSave.isEnabled());

        ui.btnSave.performClick();
        TestSupport.await(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());

        // The seeded player is user 2.
        HttpURLConnection get = (HttpURLConnection) new URL(TestSupport.server.url() + "users/2/avatar").openConnection();
        assertEquals(HttpURLConnection.HTTP_OK, get.getResponseCode());
        assertEquals("image/jpeg", get.getContentType());
        try (InputStream in = get.getInputStream()) {
            byte[] jpeg = in.readAllBytes();
            // 0xFF 0xD8 is the JPEG start-of-image marker, so the bytes the crop screen uploaded
            // are a JPEG encoding and not the picked PNG.
            assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(jpeg, 2));
        }

        // Back on the profile, the reloaded user has the new avatar.
        shadowOf(main).receiveResult(toCrop, Activity.RESULT_OK, null);
        // The server's avatarVersion starts as null and becomes 1 on the first upload, so 1 means
        // the reloaded user carries this upload.
        TestSupport.await(() -> Long.valueOf(1).equals(main.profileController.user.avatarVersion));
    }
}
