package unnamed;

/** The skill levels an event's range and a player's level are chosen from. */
public abstract class EventOptions {
    /** Levels 1.0 to 6.0 in steps of 0.5, as UiUtils.formatSkill shows them. */
    public static final String[] LEVELS = {
            "1.0", "1.5", "2.0", "2.5", "3.0", "3.5", "4.0", "4.5", "5.0", "5.5", "6.0"};

    /** The index in LEVELS nearest to the skill, kept within the array. */
    public static int levelIndex(double skill) {
        int index = (int) Math.round((skill - 1.0) / 0.5);
        return Math.max(0, Math.min(LEVELS.length - 1, index));
    }
}
