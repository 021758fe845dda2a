/*
 * Robolectric tests of sign-in, run against the test server that `TestSupport.start` brings up for
 * each test and `TestSupport.stop` shuts down afterwards. The phone path types a number, submits
 * it, reads the sent code back from the server with `lastCode`, and submits that code. The
 * Telegram path takes the nonce from the bot link and posts the bot's confirmation to the server
 * itself. Success is judged by `MainActivity` being started and the session holding a token.
 * `authStatus` is 1 while the phone is awaited and 2 once a code is awaited, as the assertions
 * show.
 */
package org.pritetec.aceminsk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pritetec.aceminsk.activities.auth.AuthActivity;
import org.pritetec.aceminsk.activities.main.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.ActivityAuthBinding;
import unnamed.AppContainer;
import unnamed.CacheEditor;

@RunWith(RobolectricTestRunner.class)
public class AuthTest {
    private AceApplication app;

    @Before
    public void setUp() {
        // Kept so each test can read the session through `AppContainer.from(app)` after signing
        // in.
        app = (AceApplication) RuntimeEnvironment.getApplication();
        TestSupport.start(app);
    }

    @After
    public void tearDown() {
        TestSupport.stop();
    }

    @Test
    public void phoneCodeSignsInAndOpensMain() {
        // With no session yet, `MainActivity` sends the user on to `AuthActivity`, and the test
        // builds the auth screen from that same intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent toAuth = shadowOf(main).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), toAuth.getComponent().getClassName());
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, toAuth).setup().get();
        ActivityAuthBinding b = (ActivityAuthBinding) auth.binding;

        // Typed key by key so the formatter runs on each insertion: the trunk prefix 80 of
        // "80291234567" becomes 375, giving "+375 (29) 123-45-67".
        type(b.contactEntry, "80291234567");
        assertEquals("+375 (29) 123-45-67", b.contactEntry.getText().toString());
        b.btnSubmit.performClick();
        // Sending the phone is asynchronous, and the server has a code to read back only once
        // status 2 is reached.
        TestSupport.await(() -> auth.authStatus == 2);
        // The server keys codes by the plain +375 number, not by the formatted text shown in the
        // field.
        type(b.otpTextView, TestSupport.server.lastCode("+375291234567"));
        b.btnSubmit.performClick();

        // A correct code makes the auth screen start `MainActivity` and finish itself.
        assertEquals(MainActivity.class.getName(), awaitStarted(auth).getComponent().getClassName());
        assertTrue(auth.isFinishing());
        assertNotNull(AppContainer.from(app).session.getToken());
    }

    @Test
    public void telegramSignInWaitsForTheBot() throws Exception {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        ActivityAuthBinding b = (ActivityAuthBinding) auth.binding;
        // Choosing Telegram makes submit open the bot link as an `ACTION_VIEW` intent instead of
        // sending a phone.
        b.btnMethodTelegram.performClick();
        b.btnSubmit.performClick();

        Intent bot = awaitStarted(auth);
        assertEquals(Intent.ACTION_VIEW, bot.getAction());
        // The nonce in the link's "start" parameter is what ties the bot's confirmation to this
        // sign-in attempt.
        String nonce = bot.getData().getQueryParameter("start");
        // Posts to the server as the bot would, with the nonce, a Telegram id and a username, and
        // expects 204 No Content.
        HttpURLConnection confirm = (HttpURLConnection) new URL(TestSupport.server.url() + "auth/telegram/confirm")
                .openConnection();
        confirm.setRequestMethod("POST");
        confirm.setDoOutput(true);
        try (OutputStream out = confirm.getOutputStream()) {
            out.write(("{\"nonce\":\"" + nonce + "\",\"telegramId\":777,\"username\":\"tg_user\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(HttpURLConnection.HTTP_NO_CONTENT, confirm.getResponseCode());

        // A one-element array lets the lambda hand the intent it found back out to the test.
        Intent[] next = new Intent[1];
        // Each poll advances the main looper by two seconds so that any delayed work the activity
        // posted runs before checking for a started activity.
        TestSupport.await(() -> {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            return (next[0] = shadowOf(auth).getNextStartedActivity()) != null;
        });
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertNotNull(AppContainer.from(app).session.getToken());
    }

    @Test
    public void formatterRules() {
        // `createDefault` carries a country code and rules; the bare constructor used below has
        // neither.
        CacheEditor f = CacheEditor.createDefault();
        assertEquals("+375 (29) 123-45-67", f.formatNumber("+375291234567"));
        // Digits without a plus get one, and partial input is laid out only as far as the digits
        // go: "3752" gives "+375 (2".
        assertEquals("+375 (2", f.formatNumber("3752"));
        assertEquals("+7 (912) 345-67-89", f.formatNumber("+7 912 345 67 89"));
        // The trunk prefix 80 stands for 375; a local number gets 375; local digits stop at the pattern's.
        assertEquals("+375 (29) 123-45-67", f.formatNumber("8 029 123-45-67"));
        // "291234567" gets 375 in front and fills the pattern, so the trailing "9999" is dropped.
        assertEquals("+375 (29) 123-45-67", f.formatNumber("2912345679999"));
        // A lone plus survives with its spaces removed, while input with no digits and no plus
        // becomes empty.
        assertEquals("+", f.formatNumber(" + "));
        assertEquals("", f.formatNumber("abc"));
        // Without a country code and rule, an unknown code keeps 15 digits.
        assertEquals("+123456789012345", new CacheEditor().formatNumber("12345678901234567"));
    }

    @Test
    public void emptyPhoneAndWrongCodeAreRefused() {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        ActivityAuthBinding b = (ActivityAuthBinding) auth.binding;
        // Submitting an empty phone only shows a toast and leaves status at 1.
        b.btnSubmit.performClick();
        assertEquals(auth.getString(R.string.auth_phone_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(1, auth.authStatus);

        type(b.contactEntry, TestSupport.PLAYER_PHONE);
        b.btnSubmit.performClick();
        TestSupport.await(() -> auth.authStatus == 2);
        String code = TestSupport.server.lastCode(TestSupport.PLAYER_PHONE);
        // Whatever the real code is, the typed one differs from it.
        type(b.otpTextView, code.equals("0000") ? "1111" : "0000");
        b.btnSubmit.performClick();
        // The wrong-code toast is awaited because the check is answered by the server; afterwards
        // status stays 2 and no token is stored.
        TestSupport.await(() -> "Неверный код".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, auth.authStatus);
        assertNull(AppContainer.from(app).session.getToken());
    }

    /** Types the text key by key at the cursor. */
    private static void type(EditText field, String text) {
        // Each character is inserted at the current cursor, so the field's formatting, and any
        // cursor move it makes, applies before the next key.
        for (char c : text.toCharArray()) {
            field.getText().insert(field.getSelectionStart(), String.valueOf(c));
        }
    }

    /**
     * Polls until the activity has started something; `getNextStartedActivity` consumes the
     * intent, so each started intent is returned only once.
     */
    private static Intent awaitStarted(AuthActivity activity) {
        Intent[] started = new Intent[1];
        TestSupport.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }
}
