package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Short name kept by the event screens for ViewBindings.findChildViewById. */
public final class ah {
    private ah() {
    }

    public static View i(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
