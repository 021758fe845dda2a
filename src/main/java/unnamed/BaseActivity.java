/*
 * Gives each screen one layout binding, set as content in onCreate, and tells the screen through
 * setContentHidden whether the keyboard is showing. After the subclass's onCreate, onPostCreate
 * runs setupListeners, bindClickListeners and setupViews in that order. As the CallbackOwner for
 * network callbacks it shows messages as short toasts and signs the user out on a 401.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewbinding.ViewBinding;

import java.net.HttpURLConnection;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.activities.auth.AuthActivity;

/**
 * Base of every screen: inflates the screen's binding as its content and runs the screen's
 * listener hooks once, after the subclass's onCreate, unless the screen is already finishing.
 */
public abstract class BaseActivity extends AppCompatActivity implements CallbackOwner {
    /**
     * Set in onCreate before setContentView, so subclasses can read it only after super.onCreate
     * returns.
     */
    public ViewBinding binding;

    public abstract ViewBinding inflateBinding(LayoutInflater inflater);

    public void setupListeners() {
    }

    public void bindClickListeners() {
    }

    public void setupViews() {
    }

    /** Called with true while the keyboard covers the screen. */
    public void setContentHidden(boolean hidden) {
    }

    public View getSharedView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        // The listener returns the insets unchanged, so views below the root still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (view, insets) -> {
            setContentHidden(insets.isVisible(WindowInsetsCompat.Type.ime()));
            return insets;
        });
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A screen that finished during onCreate, such as one that redirected, skips the hooks and
        // never touches views it did not set up.
        if (isFinishing()) return;
        setupListeners();
        bindClickListeners();
        setupViews();
    }

    /**
     * Registration through registerForActivityResult must happen before the activity is started,
     * or it throws.
     */
    public final ActivityResultLauncher registerResult(ActivityResultCallback handler, ContractHolder holder) {
        return registerForActivityResult(holder.contract(), handler);
    }

    @Override
    public void showMessage(int messageRes) {
        Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show();
    }

    /** A 401 ends the session and opens the sign-in screen; other errors show the server's text. */
    @Override
    public void showError(int code, String message) {
        // The token is cleared before the sign-in screen opens, and the new-task and clear-task
        // flags drop every screen behind it.
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            AppContainer.from(this).session.clear();
            startActivity(new Intent(this, AuthActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
            return;
        }
        // An empty or null server message falls back to the network_error string.
        if (TextUtils.isEmpty(message)) showMessage(R.string.network_error);
        else Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
