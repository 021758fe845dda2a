package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import java.util.List;

import org.pritetec.aceminsk.R;

/**
 * Base of the admin screens: a titled list of rows, an optional add button, and the signed-in user
 * (extra org.pritetec.aceminsk.extra.USER) whose permissions decide what the screen offers. The
 * list is loaded each time the screen resumes.
 */
public abstract class BaseListActivity extends BaseActivity {
    public static final String EXTRA_USER = "org.pritetec.aceminsk.extra.USER";
    public ActivityAdminBinding viewBinding;
    public ListItemAdapter adapter;

    public abstract void loadItems();

    public abstract void onItemClick(int position);

    public int getTitleRes() {
        return R.string.admin_title;
    }

    public int getSubtitleRes() {
        return R.string.admin_subtitle;
    }

    public boolean canCreate() {
        return false;
    }

    public void onAddClick() {
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        viewBinding = ActivityAdminBinding.inflate(inflater);
        return viewBinding;
    }

    @Override
    public void setupListeners() {
        bindListeners();
    }

    public void bindListeners() {
        viewBinding.btnBack.setOnClickListener(view -> finish());
        viewBinding.btnAdd.setOnClickListener(view -> onAddClick());
    }

    @Override
    public void setupViews() {
        viewBinding.tvTitle.setText(getTitleRes());
        viewBinding.tvSubtitle.setText(getSubtitleRes());
        viewBinding.btnAdd.setVisibility(canCreate() ? View.VISIBLE : View.GONE);
        adapter = new ListItemAdapter(this);
        viewBinding.rvItems.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.rvItems.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadItems();
    }

    /** Shows the rows, or the emptyRes text when there are none. */
    public final void showList(int emptyRes, List<ListItem> items) {
        adapter.submit(items);
        viewBinding.tvEmpty.setText(emptyRes);
        viewBinding.tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public final boolean hasPermission(String permission) {
        UserProfile user = (UserProfile) BaseEntity.parseExtra(getIntent(), EXTRA_USER, UserProfile.class);
        return user != null && user.permissions != null && user.permissions.contains(permission);
    }
}
