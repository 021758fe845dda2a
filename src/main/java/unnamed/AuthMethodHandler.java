package unnamed;

import android.os.Bundle;

import org.pritetec.aceminsk.activities.auth.AuthActivity;

/**
 * One sign-in method of AuthActivity: shows its views, keeps its own state across recreation and
 * stops its work when the user leaves it.
 */
public abstract class AuthMethodHandler {
    public final AuthActivity activity;

    public AuthMethodHandler(AuthActivity activity) {
        this.activity = activity;
    }

    public abstract AuthMethod getType();

    /** Shows the method's first step. */
    public abstract void bind(ActivityAuthBinding binding);

    /** The user switched to another method. */
    public void onDetach() {
    }

    public void saveState(Bundle outState) {
    }

    public void restoreState(Bundle savedInstanceState) {
    }

    /** The screen is destroyed. */
    public void release() {
        onDetach();
    }
}
