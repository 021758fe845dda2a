package unnamed;

import androidx.appcompat.widget.ActionBarContextView;

public final class ContextModeCloser implements AnimatorCallback {
    public final ActionBarContextView contextView;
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
        contextView.g = null;
        byte closeAction = this.closeAction;
        ActionBarContextView.b(contextView, closeAction);
    }

    @Override
    public final void onCancel() {
        closeSuppressed = true;
    }

    @Override
    public final void onStart() {
        ActionBarContextView contextView = this.contextView;
        ActionBarContextView.a(contextView);
        closeSuppressed = false;
    }
}
