/*
 * Builds the admin menu from four fixed sections, each with a list of permission names, a title, a
 * hint, an icon and an action. onCreate reads the user profile from the intent extra and keeps
 * only the sections whose permission list shares at least one name with the user's permissions,
 * before the base class starts. loadItems turns the kept sections into rows in the same order, so
 * a row's position is also the index onItemClick uses to run that section's action.
 */
package org.pritetec.aceminsk.activities.admin;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.pritetec.aceminsk.R;

import unnamed.BaseEntity;
import unnamed.BaseListActivity;
import unnamed.ListItem;
import unnamed.Section;
import unnamed.SectionAction;
import unnamed.SettingsAction;
import unnamed.UserProfile;

public class AdminActivity extends BaseListActivity {

    public static final int DEFAULT_POSITION = 0;
    /**
     * Filled once in onCreate; its order sets the row positions that onItemClick relies on.
     */
    public final ArrayList<Section> sections = new ArrayList<>();

    @Override
    public final void loadItems() {
        ArrayList<ListItem> items = new ArrayList<>();
        for (Section section : this.sections) {
            // One row per kept section, with its title and hint resources resolved to text.
            items.add(new ListItem(this.getString(section.titleRes), this.getString(section.hintRes),
                    section.iconRes, null, null, null, DEFAULT_POSITION, null, null));
        }

        // When no section was kept, the list is empty and the base class gets admin_no_sections as
        // its empty text.
        this.showList(R.string.admin_no_sections, items);
    }

    @Override
    public final void onItemClick(int position) {
        // The position indexes sections directly, which works only because the rows were built
        // from this list in the same order.
        this.sections.get(position).action.run();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        UserProfile user = (UserProfile) BaseEntity.parseExtra(this.getIntent(),
                "org.pritetec.aceminsk.extra.USER", UserProfile.class);
        List<Section> all = List.of(
                new Section(
                        List.of("STATUSES_CREATE", "STATUSES_EDIT", "STATUSES_DELETE"),
                        R.string.admin_statuses, R.string.admin_statuses_hint, R.drawable.ic_n_badge,
                        new SectionAction(this, user, (byte) 0)),
                new Section(
                        List.of("STATUSES_ASSIGN"),
                        R.string.admin_assign, R.string.admin_assign_hint, R.drawable.ic_a_people,
                        new SectionAction(this, user, (byte) 1)),
                new Section(
                        List.of("HALLS_CREATE", "HALLS_EDIT", "HALLS_DELETE"),
                        R.string.admin_halls, R.string.admin_halls_hint, R.drawable.ic_a_hall,
                        new SectionAction(this, user, (byte) 2)),
                new Section(
                        List.of("SETTINGS_MANAGE"),
                        R.string.admin_settings, R.string.admin_settings_hint, R.drawable.ic_n_time,
                        new SettingsAction(this, (byte) 1)));

        // A section is shown when the user holds at least one of its permissions.
        for (Section section : all) {
            // A null profile, or a profile with null permissions, adds no section, which leaves
            // the menu empty.
            if (user != null) {
                String[] setPerms = section.permissions.toArray(new String[0]);
                for (String perm : setPerms) {
                    if (user.permissions != null && user.permissions.contains(perm)) {
                        this.sections.add(section);
                        // Stops after the first match so a section is added only once, e.g. a user
                        // holding both HALLS_EDIT and HALLS_DELETE gets the halls section once.
                        break;
                    }
                }
            }
        }

        // Filtering runs first so the section list is complete before the base class setup runs.
        super.onCreate(savedInstanceState);
    }
}
