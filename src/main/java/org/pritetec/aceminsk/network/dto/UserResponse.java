/*
 * Immutable message carrying a user's full account data: identity, phone and Telegram details,
 * status, rating and level, notification flags, permissions, creation time and avatar version.
 * Value-based equals, hashCode and toString cover all sixteen fields. toUser converts the message
 * into a UserProfile, filling defaults for a missing real name or level and prefixing the Telegram
 * username with @.
 */
package org.pritetec.aceminsk.network.dto;

import java.text.DecimalFormat;
import java.util.List;

import unnamed.BaseMessage;
import unnamed.StatusUtils;
import unnamed.UserProfile;

public final class UserResponse extends BaseMessage {
    /**
     * id, telegramId and avatarVersion are boxed Long and may be null. Objects.equals and
     * Objects.hashCode treat null as matching only null and hashing to 0.
     */
    private final Long id;
    private final String displayName;
    private final String realName;
    private final String phone;
    private final Long telegramId;
    private final String telegramUsername;
    private final String statusId;
    private final String statusName;
    private final double rating;
    private final String level;
    private final String levelName;
    private final boolean notifyTelegram;
    private final boolean notifyPush;
    private final List<String> permissions;
    private final long createdAt;
    private final Long avatarVersion;

    public UserResponse(
        Long id,
        String displayName,
        String realName,
        String phone,
        Long telegramId,
        String telegramUsername,
        String statusId,
        String statusName,
        double rating,
        String level,
        String levelName,
        boolean notifyTelegram,
        boolean notifyPush,
        List<String> permissions,
        long createdAt,
        Long avatarVersion
    ) {
        // Passes 0 to the BaseMessage constructor, as each sibling message here does. The
        // permissions list is stored without copying.
        super(0);
        this.id = id;
        this.displayName = displayName;
        this.realName = realName;
        this.phone = phone;
        this.telegramId = telegramId;
        this.telegramUsername = telegramUsername;
        this.statusId = statusId;
        this.statusName = statusName;
        this.rating = rating;
        this.level = level;
        this.levelName = levelName;
        this.notifyTelegram = notifyTelegram;
        this.notifyPush = notifyPush;
        this.permissions = permissions;
        this.createdAt = createdAt;
        this.avatarVersion = avatarVersion;
    }

    public Long avatarVersion() {
        return avatarVersion;
    }

    public long createdAt() {
        return createdAt;
    }

    public String displayName() {
        return displayName;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof UserResponse) {
            UserResponse other = (UserResponse) o;
            // The primitives are compared first with ==, so a mismatch there stops before any
            // object comparison. The reference fields follow through Objects.equals.
            return this.notifyTelegram == other.notifyTelegram
                && this.notifyPush == other.notifyPush
                && this.createdAt == other.createdAt
                && this.rating == other.rating
                && java.util.Objects.equals(this.id, other.id)
                && java.util.Objects.equals(this.displayName, other.displayName)
                && java.util.Objects.equals(this.realName, other.realName)
                && java.util.Objects.equals(this.phone, other.phone)
                && java.util.Objects.equals(this.telegramId, other.telegramId)
                && java.util.Objects.equals(this.telegramUsername, other.telegramUsername)
                && java.util.Objects.equals(this.statusId, other.statusId)
                && java.util.Objects.equals(this.statusName, other.statusName)
                && java.util.Objects.equals(this.level, other.level)
                && java.util.Objects.equals(this.levelName, other.levelName)
                && java.util.Objects.equals(this.permissions, other.permissions)
                && java.util.Objects.equals(this.avatarVersion, other.avatarVersion);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the same order as in equals, each step being 31 * result plus the
        // next field's hash. A null field adds 0, and Double.hashCode mixes the bits of rating.
        int result = Boolean.hashCode(notifyTelegram);
        result = 31 * result + Boolean.hashCode(notifyPush);
        result = 31 * result + Long.hashCode(createdAt);
        result = 31 * result + Double.hashCode(rating);
        result = 31 * result + java.util.Objects.hashCode(id);
        result = 31 * result + java.util.Objects.hashCode(displayName);
        result = 31 * result + java.util.Objects.hashCode(realName);
        result = 31 * result + java.util.Objects.hashCode(phone);
        result = 31 * result + java.util.Objects.hashCode(telegramId);
        result = 31 * result + java.util.Objects.hashCode(telegramUsername);
        result = 31 * result + java.util.Objects.hashCode(statusId);
        result = 31 * result + java.util.Objects.hashCode(statusName);
        result = 31 * result + java.util.Objects.hashCode(level);
        result = 31 * result + java.util.Objects.hashCode(levelName);
        result = 31 * result + java.util.Objects.hashCode(permissions);
        result = 31 * result + java.util.Objects.hashCode(avatarVersion);
        return result;
    }

    public Long id() {
        return id;
    }

    public String level() {
        return level;
    }

    public String levelName() {
        return levelName;
    }

    public boolean notifyPush() {
        return notifyPush;
    }

    public boolean notifyTelegram() {
        return notifyTelegram;
    }

    public List<String> permissions() {
        return permissions;
    }

    public String phone() {
        return phone;
    }

    public double rating() {
        return rating;
    }

    public String realName() {
        return realName;
    }

    public String statusId() {
        return statusId;
    }

    public String statusName() {
        return statusName;
    }

    public Long telegramId() {
        return telegramId;
    }

    public String telegramUsername() {
        return telegramUsername;
    }

    @Override
    public final String toString() {
        return "UserResponse[id=" + id + ", displayName=" + displayName + ", realName=" + realName
                + ", phone=" + phone + ", telegramId=" + telegramId + ", telegramUsername=" + telegramUsername
                + ", statusId=" + statusId + ", statusName=" + statusName + ", rating=" + rating
                + ", level=" + level + ", levelName=" + levelName + ", notifyTelegram=" + notifyTelegram
                + ", notifyPush=" + notifyPush + ", permissions=" + permissions + ", createdAt=" + createdAt
                + ", avatarVersion=" + avatarVersion + "]";
    }

    /**
     * Builds the UserProfile from this message's fields, rewriting three of them on the way.
     * createdAt, telegramId and the raw level code are not passed on.
     */
    public UserProfile toUser() {
        DecimalFormat format = StatusUtils.decimalFormat;
        // A null realName becomes an empty string. telegramUsername alice becomes @alice, while
        // null stays null. levelName is used only when level is non-null, is not the literal
        // UNDEFINED, and levelName itself is non-null; otherwise a dash is shown. For example,
        // level UNDEFINED with levelName Gold yields the dash, and so does level GOLD with a null
        // levelName. The remaining fields pass through unchanged, including a possibly null id and
        // avatarVersion.
        return new UserProfile(
            this.displayName,
            this.realName == null ? "" : this.realName,
            this.phone,
            this.telegramUsername == null ? null : "@" + this.telegramUsername,
            this.rating,
            this.level != null && !"UNDEFINED".equals(this.level) && this.levelName != null ? this.levelName : "—",
            0,
            this.statusId,
            this.statusName,
            this.notifyTelegram,
            this.notifyPush,
            this.permissions,
            this.id,
            this.avatarVersion
        );
    }
}
