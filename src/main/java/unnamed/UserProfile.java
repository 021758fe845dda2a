package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user as the profile shows it. adapter is the number of games played, which comes
 * from the summary and not from the user's own data, so withAdapter carries it into a new copy.
 */
public final class UserProfile implements Serializable {
    public final String displayName;
    public final String realName;
    public final String phone;
    public final String telegram;
    public final double rating;
    public final String levelName;
    public final int adapter;
    public final String statusId;
    public final String statusName;
    public final boolean notifyTelegram;
    public final boolean notifyPush;
    public final List<String> permissions;
    public final Long id;
    public final Long avatarVersion;

    public UserProfile(String displayName, String realName, String phone, String telegram, double rating,
                       String levelName, int adapter, String statusId, String statusName,
                       boolean notifyTelegram, boolean notifyPush, List<String> permissions, Long id,
                       Long avatarVersion) {
        this.displayName = displayName;
        this.realName = realName;
        this.phone = phone;
        this.telegram = telegram;
        this.rating = rating;
        this.levelName = levelName;
        this.adapter = adapter;
        this.statusId = statusId;
        this.statusName = statusName;
        this.notifyTelegram = notifyTelegram;
        this.notifyPush = notifyPush;
        this.permissions = permissions;
        this.id = id;
        this.avatarVersion = avatarVersion;
    }

    public UserProfile withAdapter(int adapter) {
        return new UserProfile(displayName, realName, phone, telegram, rating, levelName, adapter, statusId,
                statusName, notifyTelegram, notifyPush, permissions, id, avatarVersion);
    }
}
