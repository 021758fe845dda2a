/*
 * Immutable, serializable snapshot of the signed-in user. The constructor sets every field once,
 * so a changed value such as a new games count means building a whole copy.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user as the profile shows it. gamesPlayed comes from the summary and not from the
 * user's own data, so withGamesPlayed carries it into a new copy.
 */
public final class UserProfile implements Serializable {
    public final String displayName;
    public final String realName;
    public final String phone;
    public final String telegram;
    public final double rating;
    public final String levelName;
    public final int gamesPlayed;
    public final String statusId;
    public final String statusName;
    public final boolean notifyTelegram;
    public final boolean notifyPush;
    /**
     * Kept as given and not copied, so the list must itself be serializable for the profile to
     * serialize.
     */
    public final List<String> permissions;
    /**
     * Boxed Long, so id and avatarVersion may be null.
     */
    public final Long id;
    public final Long avatarVersion;

    /**
     * Arguments are positional and several share a type, so withGamesPlayed must pass them in
     * exactly this order or values land in the wrong fields unnoticed.
     */
    public UserProfile(String displayName, String realName, String phone, String telegram, double rating,
                       String levelName, int gamesPlayed, String statusId, String statusName,
                       boolean notifyTelegram, boolean notifyPush, List<String> permissions, Long id,
                       Long avatarVersion) {
        this.displayName = displayName;
        this.realName = realName;
        this.phone = phone;
        this.telegram = telegram;
        this.rating = rating;
        this.levelName = levelName;
        this.gamesPlayed = gamesPlayed;
        this.statusId = statusId;
        this.statusName = statusName;
        this.notifyTelegram = notifyTelegram;
        this.notifyPush = notifyPush;
        this.permissions = permissions;
        this.id = id;
        this.avatarVersion = avatarVersion;
    }

    /**
     * Copies every other field as is, sharing the same permissions list. Only the count differs.
     */
    public UserProfile withGamesPlayed(int gamesPlayed) {
        return new UserProfile(displayName, realName, phone, telegram, rating, levelName, gamesPlayed, statusId,
                statusName, notifyTelegram, notifyPush, permissions, id, avatarVersion);
    }
}
