/*
 * Binds one row of the notification list. inflate creates item_notification without attaching it
 * to the parent and wraps its root LinearLayout, and the constructor looks up each child view by
 * id once, so holders can reach them as fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import org.pritetec.aceminsk.R;

/** The views of item_notification. */
public final class NotificationViewHolderBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView dayHeader;
    public final FrameLayout card;
    public final ImageView icon;
    public final TextView title;
    public final TextView body;
    public final TextView time;
    public final View unreadDot;
    public final MaterialButton actionButton;

    public NotificationViewHolderBinding(LinearLayout root) {
        this.root = root;
        // findChildViewById searches the root's descendants and yields null for an id the layout
        // lacks, so a field can be null rather than failing here.
        dayHeader = ViewBindings.findChildViewById(root, R.id.tvDayHeader);
        card = ViewBindings.findChildViewById(root, R.id.cardNotification);
        icon = ViewBindings.findChildViewById(root, R.id.ivIcon);
        title = ViewBindings.findChildViewById(root, R.id.tvTitle);
        body = ViewBindings.findChildViewById(root, R.id.tvBody);
        time = ViewBindings.findChildViewById(root, R.id.tvTime);
        unreadDot = ViewBindings.findChildViewById(root, R.id.unreadDot);
        actionButton = ViewBindings.findChildViewById(root, R.id.btnAction);
    }

    public static NotificationViewHolderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself. The cast holds only
        // while the layout's root is a LinearLayout.
        return new NotificationViewHolderBinding(
                (LinearLayout) inflater.inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
