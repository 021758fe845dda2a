package unnamed;

import java.util.List;

/** An admin menu section: shown to a user holding any of its permissions; a tap runs action. */
public final class Section {
    public final List<String> permissions;
    public final int titleRes;
    public final int hintRes;
    public final int iconRes;
    public final Runnable action;

    public Section(List<String> permissions, int titleRes, int hintRes, int iconRes, Runnable action) {
        this.permissions = permissions;
        this.titleRes = titleRes;
        this.hintRes = hintRes;
        this.iconRes = iconRes;
        this.action = action;
    }
}
