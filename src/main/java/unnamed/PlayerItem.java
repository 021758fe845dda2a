package unnamed;

/** One row of a player list, as EventActionCallback builds it from a participant. */
public final class PlayerItem {
    public final String name;
    public final String subtitle;
    /** The level name, or "" without a level. */
    public final String level;
    /** The attendance mark, or null when none is shown. */
    public final String flag;
    public final int flagColorRes;
    public final boolean me;
    public final long userId;
    public final Long avatarVersion;

    public PlayerItem(String name, String subtitle, String level, String flag, int flagColorRes, boolean me,
            long userId, Long avatarVersion) {
        this.name = name;
        this.subtitle = subtitle;
        this.level = level;
        this.flag = flag;
        this.flagColorRes = flagColorRes;
        this.me = me;
        this.userId = userId;
        this.avatarVersion = avatarVersion;
    }
}
