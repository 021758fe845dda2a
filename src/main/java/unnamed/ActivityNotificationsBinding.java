/*
 * Holds the views of the notifications screen: back and read-all buttons, the list, its empty view
 * and a summary line. The constructor receives views already found, and getRoot gives BaseActivity
 * the layout to show.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The views of activity_notifications. */
public final class ActivityNotificationsBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageButton backButton;
    public final ImageButton readAllButton;
    public final RecyclerView recyclerView;
    public final LinearLayout emptyView;
    public final TextView summaryView;

    /**
     * Stores the given views without checking them; the caller must pass them in this order.
     */
    public ActivityNotificationsBinding(LinearLayout root, ImageButton backButton, ImageButton readAllButton,
                                        RecyclerView recyclerView, LinearLayout emptyView, TextView summaryView) {
        this.root = root;
        this.backButton = backButton;
        this.readAllButton = readAllButton;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.summaryView = summaryView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
