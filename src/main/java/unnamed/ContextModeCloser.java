/*
 * Animator callback that shows the context view on start and, on end, sets its visibility to
 * closeAction unless the run was cancelled. onCancel raises closeSuppressed, so the onEnd that
 * follows a cancel leaves visibility alone, and the next onStart clears the flag.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

public final class ContextModeCloser implements AnimatorCallback {
    public final ActionBarContextView contextView;
    /**
     * Must be set before the animation ends, because onEnd passes it directly to setVisibility.
     */
    public byte closeAction;

    public boolean closeSuppressed;

    public ContextModeCloser(ActionBarContextView contextView) {
        this.contextView = contextView;
        this.closeSuppressed = false;
    }

    @Override
    public final void onEnd() {
        boolean isSuppressed = closeSuppressed;
        if (isSuppressed) {
            return;
        }
        ActionBarContextView contextView = this.contextView;
        byte closeAction = this.closeAction;
        contextView.setVisibility(closeAction);
    }

    @Override
    public final void onCancel() {
        closeSuppressed = true;
    }

    @Override
    public final void onStart() {
        ActionBarContextView contextView = this.contextView;
        contextView.setVisibility(View.VISIBLE);
        closeSuppressed = false;
    }
}
