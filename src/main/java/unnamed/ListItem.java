package unnamed;

/**
 * One row of an admin list. A row shows either an icon (iconRes != 0) or a user's avatar (initials,
 * then the picture when userId and avatarVersion are set); count is shown when above 0, badge as a
 * pill in the colour badgeColorRes.
 */
public final class ListItem {
    public final String title;
    public final String subtitle;
    public final int iconRes;
    public final String initials;
    public final Long userId;
    public final Long avatarVersion;
    public final int count;
    public final String badge;
    public final Integer badgeColorRes;

    public ListItem(String title, String subtitle, int iconRes, String initials, Long userId, Long avatarVersion,
                    int count, String badge, Integer badgeColorRes) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.initials = initials;
        this.userId = userId;
        this.avatarVersion = avatarVersion;
        this.count = count;
        this.badge = badge;
        this.badgeColorRes = badgeColorRes;
    }
}
