/*
 * Holds the views of the admin list layout, which only inflate creates, looking each one up by id
 * in the inflated root. Screens reach the header, search and list views through these fields
 * instead of calling findViewById themselves.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import org.pritetec.aceminsk.R;

/** The admin list screens' layout: header with back and add, the search block, the list and its empty text. */
public final class ActivityAdminBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button btnBack;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final Button btnAdd;
    /** Holds the search field; hidden unless a screen shows it. */
    public final LinearLayout contentLayout;
    public final EditText searchField;
    public final TextView tvEmpty;
    public final RecyclerView rvItems;

    /**
     * findViewById returns null for an id missing from the layout, so such a field stays null.
     */
    private ActivityAdminBinding(LinearLayout root) {
        this.root = root;
        this.btnBack = root.findViewById(R.id.btnBack);
        this.tvTitle = root.findViewById(R.id.tvTitle);
        this.tvSubtitle = root.findViewById(R.id.tvSubtitle);
        this.btnAdd = root.findViewById(R.id.btnAdd);
        this.contentLayout = root.findViewById(R.id.contentLayout);
        this.searchField = root.findViewById(R.id.searchField);
        this.tvEmpty = root.findViewById(R.id.tvEmpty);
        this.rvItems = root.findViewById(R.id.rvItems);
    }

    public static ActivityAdminBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root, and that root has
        // to be a LinearLayout or the cast throws.
        return new ActivityAdminBinding((LinearLayout) inflater.inflate(R.layout.activity_admin, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
