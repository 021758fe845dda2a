/*
 * Runs the sign-in screen, where the user picks one of the AuthMethod entries, enters a contact
 * and, in a code flow, a one-time code. One handler per method is created on first use, kept in an
 * EnumMap and bound to the shared view binding whenever that method is chosen, while the
 * OtpController receives the submit button and the code step. authStatus holds the step as an int,
 * 1 for contact input and 2 for code input, and survives recreation as a string in the saved-state
 * Bundle. On success the token is stored in the app session and the main screen replaces this
 * task.
 */
package org.pritetec.aceminsk.activities.auth;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import java.util.EnumMap;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.activities.main.MainActivity;

import unnamed.ActivityAuthBinding;
import unnamed.AppContainer;
import unnamed.AuthMethod;
import unnamed.AuthMethodHandler;
import unnamed.BackPressCallback;
import unnamed.BaseActivity;
import unnamed.ButtonClickListener;
import unnamed.CacheEditor;
import unnamed.CacheTextWatcher;
import unnamed.Checks;
import androidx.viewbinding.ViewBinding;
import unnamed.MethodFactory;
import unnamed.MethodReleaser;
import unnamed.OtpController;
import unnamed.SearchEditorListener;
import unnamed.SettingsAction;
import unnamed.ViewClickListener;
import unnamed.ViewLookup;

public class AuthActivity extends BaseActivity {
    public static final int NO_MESSAGE_ID = 0;

    /**
     * Filled on demand by switchAuthMethod, so it holds at most one handler per method; onDestroy
     * releases whatever it holds.
     */
    public final EnumMap<AuthMethod, AuthMethodHandler> methodHandlers = new EnumMap<>(AuthMethod.class);
    /**
     * Step of the flow: DEFAULT_VALUE (1) while the contact is entered, InputState.FOR_CODE (2)
     * once the code is asked for; onSaveInstanceState accepts only these two values.
     */
    public int authStatus = DEFAULT_VALUE;
    /**
     * Null until the first switchAuthMethod call in onCreate; the later paths read it without a
     * null check.
     */
    public AuthMethodHandler currentMethod;
    public OtpController authHandler;
    public CacheEditor sessionManager;

    public final BackPressCallback backPressCallback = new BackPressCallback(this, (byte) 0);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both helpers exist before switchAuthMethod runs; authHandler is later given to the
        // submit button in setupListeners and sessionManager to the contact field's watcher.
        this.sessionManager = CacheEditor.createDefault();
        this.authHandler = new OtpController(this);
        this.getOnBackPressedDispatcher().addCallback(this, this.backPressCallback);

        // Defaults for a fresh start are the phone method and the contact step. Restored strings
        // map back to ints: "CONTACT_INPUT" gives 1, "CODE_INPUT" gives 2, and a null or unknown
        // name goes through Checks and falls to 0, which matches neither step below.
        AuthMethod currentMethod = AuthMethod.PHONE;
        int authStatus = DEFAULT_VALUE;
        if (savedInstanceState != null) {
            // PHONE is used when the key is absent; a stored name that is not a constant makes
            // valueOf throw IllegalArgumentException.
            currentMethod = AuthMethod.valueOf(savedInstanceState.getString("state_auth_method", AuthMethod.PHONE.name()));
            String status = savedInstanceState.getString("state_auth_status", "CONTACT_INPUT");
            if (status == null) {
                Checks.nullPointer("Name is null");
                authStatus = 0;
            } else {
                switch (status) {
                    case "CONTACT_INPUT": {
                        authStatus = 1;
                        break;
                    }
                    case "CODE_INPUT": {
                        authStatus = InputState.FOR_CODE;
                        break;
                    }
                    default: {
                        Checks.illegalArgument("No enum constant org.pritetec.aceminsk.activities.auth.method.AuthStatus."
                                .concat(status));
                        authStatus = 0;
                        break;
                    }
                }
            }
        }

        // On this first call currentMethod is still null, so nothing is detached or cleared, and
        // the handler's own state can be restored right after it is bound.
        this.switchAuthMethod(currentMethod);
        if (savedInstanceState != null) {
            this.currentMethod.restoreState(savedInstanceState);
        }

        // Only the locally restored value is tested here; the code step is reopened through the
        // OtpController, passing false.
        if (authStatus == InputState.FOR_CODE) {
            this.authHandler.setCodeInput(false);
        }

        // Zero stands for no message. The message is shown only on a fresh start, so recreating
        // the screen does not repeat it.
        int exitMsgRes = this.getIntent().getIntExtra("org.pritetec.aceminsk.extra.MESSAGE", 0);
        if (savedInstanceState == null && exitMsgRes != 0) {
            this.showMessage(exitMsgRes);
        }
    }

    @Override
    public final void onDestroy() {
        // Releases each handler created so far; methods never selected have no entry in the map.
        this.methodHandlers.values().forEach(new MethodReleaser((byte) 0));
        super.onDestroy();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written in the same string form that onCreate parses, e.g. method PHONE is stored as
        // "PHONE" and status 2 as "CODE_INPUT".
        outState.putString("state_auth_method", this.currentMethod.getType().name());
        String name;
        switch (this.authStatus) {
            case InputState.FOR_CODE:
                name = "CODE_INPUT";
                break;
            case 1:
                name = "CONTACT_INPUT";
                break;
            // Any status other than the two steps throws instead of being saved.
            default:
                throw new NullPointerException();
        }
        outState.putString("state_auth_status", name);
        // The handler writes its own keys after the shared ones, matching restoreState in
        // onCreate.
        this.currentMethod.saveState(outState);
    }

    public final void onAuthSuccess(String token) {
        AppContainer container = AppContainer.from(this);
        // The token is stored before the flow is reset and the screen replaced.
        container.session.save(token);

        this.resetFlow();
        // The old task is cleared,
        // so the main screen starts a fresh task and Back cannot return here.
        this.startActivity(new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        this.finish();
    }

    /**
     * Clears the sign-in screen after a success: a Telegram login is no longer waited for, an open
     * code step closes and the phone field empties.
     */
    public final void resetFlow() {
        this.currentMethod.onDetach();
        if (this.authStatus == InputState.FOR_CODE) {
            this.authHandler.reset();
        }
        ((ActivityAuthBinding) this.binding).contactEntry.setText("");
    }

    // Inflates the layout and looks up every required view; a missing view is reported by its resource name.
    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.activity_auth, null, false);
        // missingId is moved to each id just before that view is looked up, so on failure it names
        // the first view not found; e.g. if btnSubmit is absent, the three buttons before it were
        // found and the message names btnSubmit.
        int missingId = R.id.btnChangeNumber;
        MaterialButton btnChangeNumber = (MaterialButton) ViewLookup.findChild(view, R.id.btnChangeNumber);
        if (btnChangeNumber != null) {
            missingId = R.id.btnMethodCode;
            MaterialButton btnMethodCode = (MaterialButton) ViewLookup.findChild(view, R.id.btnMethodCode);
            if (btnMethodCode != null) {
                missingId = R.id.btnMethodTelegram;
                MaterialButton btnMethodTelegram = (MaterialButton) ViewLookup.findChild(view, R.id.btnMethodTelegram);
                if (btnMethodTelegram != null) {
                    missingId = R.id.btnSubmit;
                    MaterialButton btnSubmit = (MaterialButton) ViewLookup.findChild(view, R.id.btnSubmit);
                    if (btnSubmit != null) {
                        missingId = R.id.contactEntry;
                        EditText contactEntry = (EditText) ViewLookup.findChild(view, R.id.contactEntry);
                        if (contactEntry != null) {
                            missingId = R.id.contactInput;
                            LinearLayout contactInput = (LinearLayout) ViewLookup.findChild(view, R.id.contactInput);
                            if (contactInput != null) {
                                missingId = R.id.content;
                                // The content view is only checked for presence; the inflated root
                                // itself, cast to NestedScrollView, fills both root slots of the
                                // binding.
                                if (ViewLookup.findChild(view, R.id.content) != null) {
                                    NestedScrollView root = (NestedScrollView) view;
                                    missingId = R.id.otpInput;
                                    LinearLayout otpInput = (LinearLayout) ViewLookup.findChild(view, R.id.otpInput);
                                    if (otpInput != null) {
                                        missingId = R.id.otpTextView;
                                        EditText otpTextView = (EditText) ViewLookup.findChild(view, R.id.otpTextView);
                                        if (otpTextView != null) {
                                            missingId = R.id.tvCodeHint;
                                            TextView tvCodeHint = (TextView) ViewLookup.findChild(view, R.id.tvCodeHint);
                                            if (tvCodeHint != null) {
                                                missingId = R.id.tvTelegramHint;
                                                TextView tvTelegramHint = (TextView) ViewLookup.findChild(view, R.id.tvTelegramHint);
                                                if (tvTelegramHint != null) {
                                                    return new ActivityAuthBinding(root, btnChangeNumber, btnMethodCode,
                                                            btnMethodTelegram, btnSubmit, contactEntry, contactInput, root,
                                                            otpInput, otpTextView, tvCodeHint, tvTelegramHint);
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
        // Reached only when one of the lookups above returned null.
        Checks.nullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void setupListeners() {
        ActivityAuthBinding binding = (ActivityAuthBinding) this.binding;
        // Both method buttons use one listener class, told apart by the byte passed with this
        // activity.
        binding.btnMethodCode.setOnClickListener(new ButtonClickListener(this, (byte) 0));
        binding.btnMethodTelegram.setOnClickListener(new ButtonClickListener(this, (byte) 1));
        // A tap on submit is handled by the OtpController created in onCreate.
        binding.btnSubmit.setOnClickListener(this.authHandler);
        binding.btnChangeNumber.setOnClickListener(new ViewClickListener(this, binding, (byte) 1));

        EditText contactInput = binding.contactEntry;
        contactInput.setOnEditorActionListener(new SearchEditorListener(this, (byte) 0));
        binding.otpTextView.setOnEditorActionListener(new SearchEditorListener(this, (byte) 1));

        // Each edit to the contact field passes through a watcher built from the sessionManager, a
        // SettingsAction and the field itself.
        CacheEditor sessionManager = this.sessionManager;
        SettingsAction settingsAction = new SettingsAction(this, (byte) 3);
        CacheTextWatcher requestCodeWatcher = new CacheTextWatcher(sessionManager, settingsAction, contactInput);
        contactInput.addTextChangedListener(requestCodeWatcher);
    }

    public final void switchAuthMethod(AuthMethod method) {
        // prev is null only on the first call.
        AuthMethod prev = this.currentMethod != null ? this.currentMethod.getType() : null;
        // Reselecting the current method keeps its handler attached.
        if (this.currentMethod != null && prev != method) {
            this.currentMethod.onDetach();
        }

        // computeIfAbsent creates a handler through the MethodFactory the first time a method is
        // chosen and returns the same instance afterwards, so a handler's state lasts across
        // switches.
        this.currentMethod = this.methodHandlers.computeIfAbsent(method, new MethodFactory(this, (byte) 0));
        // Views and colors come from the handler's own activity reference.
        AuthActivity activity = this.currentMethod.activity;
        Context context = this.currentMethod.activity;
        ActivityAuthBinding binding = (ActivityAuthBinding) activity.binding;
        // Only a real change of method clears the typed contact and closes an open code step; the
        // first call and a reselection leave both as they are.
        if (prev != null && prev != this.currentMethod.getType()) {
            binding.contactEntry.setText("");
            if (activity.authStatus == InputState.FOR_CODE) {
                activity.authHandler.reset();
            }
        }

        // Every method's button is restyled on each call, so a previously selected one loses its
        // highlight: e.g. picking the code method gives its button yellow text, the accent tint
        // and the strong stroke, while the others get muted text with transparent tint and stroke.
        for (AuthMethod m : AuthMethod.values()) {
            MaterialButton button = m.bindButton.apply(binding);
            boolean selected = m == this.currentMethod.getType();

            int colorRes = selected ? R.color.accent_yellow : R.color.text_muted;
            button.setTextColor(ColorStateList.valueOf(context.getColor(colorRes)));
            colorRes = selected ? R.color.accent_tint : android.R.color.transparent;
            button.setBackgroundTintList(ColorStateList.valueOf(context.getColor(colorRes)));
            colorRes = selected ? R.color.glass_stroke_strong : android.R.color.transparent;
            button.setStrokeColor(ColorStateList.valueOf(context.getColor(colorRes)));
        }

        // Binding comes last, after the old handler was detached and the shared fields cleared.
        this.currentMethod.bind(binding);
    }

    private static class InputState {
        /**
         * Value of authStatus during the code step.
         */
        private static final int FOR_CODE = 2;
    }

    /**
     * Value of authStatus during the contact step, and the starting value of the field.
     */
    private static final int DEFAULT_VALUE = 1;
}
