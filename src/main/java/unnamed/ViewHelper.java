/*
 * Delegates to ViewBindings.findChildViewById to find a view by id under the root.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class ViewHelper {
    private ViewHelper() {
    }

    public static View findChildView(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
