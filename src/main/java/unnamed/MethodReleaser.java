package unnamed;

import java.util.function.Consumer;

/** Releases a sign-in method's handler when AuthActivity is destroyed. */
public final class MethodReleaser implements Consumer<AuthMethodHandler> {
    public final byte kind;

    public MethodReleaser(byte kind) {
        this.kind = kind;
    }

    @Override
    public void accept(AuthMethodHandler handler) {
        handler.release();
    }
}
