/*
 * Creates a fresh sign-in handler for AuthActivity from the chosen method. TELEGRAM gets a
 * Telegram handler, and every other method gets the phone handler.
 */
package unnamed;

import java.util.function.Function;

import org.pritetec.aceminsk.activities.auth.AuthActivity;

/** Creates the handler of a sign-in method for AuthActivity. */
public final class MethodFactory implements Function<AuthMethod, AuthMethodHandler> {
    public final AuthActivity activity;
    public final byte kind;

    public MethodFactory(AuthActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public AuthMethodHandler apply(AuthMethod method) {
        // Switching on a null enum throws a NullPointerException, so the method must not be null.
        switch (method) {
            case TELEGRAM:
                return new TelegramMethodHandler(activity);
            default:
                return new PhoneMethodHandler(activity);
        }
    }
}
