/*
 * Immutable request carrying a new display name and real name for a user, with value-based equals,
 * hashCode and toString.
 */
package org.pritetec.aceminsk.network.dto;

import unnamed.BaseMessage;

public final class UserUpdateRequest extends BaseMessage {
    private final String displayName;
    private final String realName;

    /**
     * Either name may be null; nothing here checks, trims or defaults them.
     */
    public UserUpdateRequest(String displayName, String realName) {
        super(0);
        this.displayName = displayName;
        this.realName = realName;
    }

    public String displayName() {
        return displayName;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof UserUpdateRequest) {
            UserUpdateRequest other = (UserUpdateRequest) o;
            // Null matches only null, so a request with a null realName differs from one with an
            // empty string.
            return java.util.Objects.equals(this.displayName, other.displayName) && java.util.Objects.equals(this.realName, other.realName);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // With both fields null the hash is 0, because Objects.hashCode(null) is 0 and 31 * 0 + 0
        // stays 0.
        int result = java.util.Objects.hashCode(displayName);
        result = 31 * result + java.util.Objects.hashCode(realName);
        return result;
    }

    public String realName() {
        return realName;
    }

    @Override
    public final String toString() {
        return "UserUpdateRequest[displayName=" + displayName + ", realName=" + realName + "]";
    }
}
