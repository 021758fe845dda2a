/*
 * Lets an admin find a user by name and pick a status for them from a bottom sheet. bindListeners
 * attaches an editor-action listener to the search field, and loadItems sends the query to
 * searchUsers once it has at least two characters. Clicking a user row fetches the status list if
 * none is cached, and otherwise opens showStatusPicker at once. The picker shows one tinted
 * checkbox per status, and the user's current status is pre-checked. Each checkbox gets a listener
 * that holds the user, the status and a holder for the sheet.
 */
package org.pritetec.aceminsk.activities.admin;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;

import org.pritetec.aceminsk.R;
import org.pritetec.aceminsk.network.dto.StatusResponse;
import org.pritetec.aceminsk.network.dto.UserSearchResponse;

import unnamed.ActivityAdminBinding;
import unnamed.AdminApi;
import unnamed.AppContainer;
import unnamed.AssignCheckBox;
import unnamed.BaseListActivity;
import unnamed.SearchEditorListener;
import unnamed.SheetDialog;
import unnamed.SheetDialogs;
import unnamed.StatusLoadCallback;
import unnamed.StatusSelectListener;
import unnamed.StatusUtils;
import unnamed.UserSearchCallback;

public class AssignStatusActivity extends BaseListActivity {

    public static final int DEFAULT_POSITION = 0;
    /**
     * Indexed by row position in onItemClick.
     */
    public final ArrayList<UserSearchResponse> users = new ArrayList<>();
    /**
     * Fetched only while empty, so after the first fill the same statuses are reused for every
     * later click.
     */
    public final ArrayList<StatusResponse> statuses = new ArrayList<>();
    public AdminApi repository;

    @Override
    public final int getTitleRes() {
        return R.string.admin_assign;
    }

    @Override
    public final int getSubtitleRes() {
        return R.string.assign_subtitle;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the repository is already set when the base class
        // starts up.
        this.repository = AppContainer.from(this).adminApi;
        super.onCreate(savedInstanceState);
        ((ActivityAdminBinding) this.viewBinding).contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void bindListeners() {
        super.bindListeners();
        ((ActivityAdminBinding) this.viewBinding).searchField
                .setOnEditorActionListener(new SearchEditorListener(this, (byte) 2));
    }

    @Override
    public final void loadItems() {
        String query = StatusUtils.textOf(((ActivityAdminBinding) this.viewBinding).searchField);
        // Queries shorter than two characters never reach the server. For example, "a" clears
        // users and shows the hint text with no rows, while "ab" starts a search.
        if (query.length() < 2) {
            // Cleared together with the empty row list so users stays aligned with what is on
            // screen.
            this.users.clear();
            this.showList(R.string.admin_users_hint, Collections.emptyList());
            return;
        }

        this.repository.searchUsers(query).enqueue(new UserSearchCallback(this, this, (byte) 0));
    }

    @Override
    public final void onItemClick(int position) {
        UserSearchResponse user = this.users.get(position);
        if (this.statuses.isEmpty()) {
            // The clicked user goes along with the request, so the callback knows which user the
            // statuses are for.
            this.repository.getStatuses().enqueue(new StatusLoadCallback(this, this, user, (byte) 2));
        } else {
            this.showStatusPicker(user);
        }
    }

    public final void showStatusPicker(UserSearchResponse user) {
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        // One-slot array so the checkbox listeners, built before the sheet exists, can reach the
        // sheet once it is stored below.
        final SheetDialog[] dialogHolder = new SheetDialog[1];
        float density = this.getResources().getDisplayMetrics().density;
        for (StatusResponse status : this.statuses) {
            // Only the status whose id equals the user's statusId starts checked.
            boolean checked = status.id().equals(user.statusId());
            int color = this.getColor(StatusUtils.colorFor(status.id()));
            AssignCheckBox checkBox = new AssignCheckBox(this, null);
            checkBox.setText(status.displayName());
            checkBox.setTextSize(16.0F);
            checkBox.setTextColor(color);
            checkBox.setChecked(checked);
            checkBox.setButtonTintList(ColorStateList.valueOf(color));
            // 52 dp converted to pixels, e.g. density 2.0 gives a minimum height of 104 px.
            checkBox.setMinHeight(Math.round(52.0F * density));
            checkBox.setOnClickListener(new StatusSelectListener(this, dialogHolder, user, status));
            container.addView(checkBox);
        }

        // TextUtils.isEmpty covers both null and "", so a missing real name falls back to the
        // display name.
        String name = TextUtils.isEmpty(user.realName()) ? user.displayName() : user.realName();
        // The sheet is stored in the holder only after every listener has been created.
        dialogHolder[0] = SheetDialogs.show(this, this.getString(R.string.assign_sheet_title, name), container, null, null);
    }
}
