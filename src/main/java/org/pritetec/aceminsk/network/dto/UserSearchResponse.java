/*
 * Immutable message with the subset of user data returned by a search: id, names, phone, status
 * and avatar version. It carries no rating, level, Telegram or notification data and has no
 * conversion method. It offers only construction, accessors and value-based equals, hashCode and
 * toString.
 */
package org.pritetec.aceminsk.network.dto;

import unnamed.BaseMessage;

public final class UserSearchResponse extends BaseMessage {
    /**
     * id and avatarVersion are boxed Long and may be null. Both are handled through Objects in
     * equals and hashCode.
     */
    private final Long id;
    private final String displayName;
    private final String realName;
    private final String phone;
    private final String statusId;
    private final String statusName;
    private final Long avatarVersion;

    /**
     * Arguments are stored in declaration order with no checks and no defaults, unlike
     * UserResponse.toUser, which replaces a null real name with an empty string.
     */
    public UserSearchResponse(Long id, String displayName, String realName, String phone, String statusId, String statusName, Long avatarVersion) {
        super(0);
        this.id = id;
        this.displayName = displayName;
        this.realName = realName;
        this.phone = phone;
        this.statusId = statusId;
        this.statusName = statusName;
        this.avatarVersion = avatarVersion;
    }

    public Long avatarVersion() {
        return avatarVersion;
    }

    public String displayName() {
        return displayName;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof UserSearchResponse) {
            UserSearchResponse other = (UserSearchResponse) o;
            // All seven fields must match, so two results for the same id but a different
            // avatarVersion are unequal.
            return java.util.Objects.equals(this.id, other.id) && java.util.Objects.equals(this.displayName, other.displayName) && java.util.Objects.equals(this.realName, other.realName) && java.util.Objects.equals(this.phone, other.phone) && java.util.Objects.equals(this.statusId, other.statusId) && java.util.Objects.equals(this.statusName, other.statusName) && java.util.Objects.equals(this.avatarVersion, other.avatarVersion);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash starts from the id and folds in the other six fields with the factor 31. With
        // id 2 and all other fields null, the result is 2 * 31^6 = 1775007362, which still fits in
        // an int.
        int result = java.util.Objects.hashCode(id);
        result = 31 * result + java.util.Objects.hashCode(displayName);
        result = 31 * result + java.util.Objects.hashCode(realName);
        result = 31 * result + java.util.Objects.hashCode(phone);
        result = 31 * result + java.util.Objects.hashCode(statusId);
        result = 31 * result + java.util.Objects.hashCode(statusName);
        result = 31 * result + java.util.Objects.hashCode(avatarVersion);
        return result;
    }

    public Long id() {
        return id;
    }

    public String phone() {
        return phone;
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

    @Override
    public final String toString() {
        return "UserSearchResponse[id=" + id + ", displayName=" + displayName + ", realName=" + realName
                + ", phone=" + phone + ", statusId=" + statusId + ", statusName=" + statusName
                + ", avatarVersion=" + avatarVersion + "]";
    }
}
