/*
 * Immutable message describing a status entry with an id, a display name, a system flag and
 * permission strings. Every field takes part in equals, hashCode and toString, so two responses
 * match only when all four agree.
 */
package org.pritetec.aceminsk.network.dto;

import java.util.List;

import unnamed.BaseMessage;

public final class StatusResponse extends BaseMessage {
    private final String id;
    private final String displayName;
    private final boolean system;
    private final List<String> permissions;

    /**
     * Values are stored as given, without null checks and without copying the list.
     */
    public StatusResponse(String id, String displayName, boolean system, List<String> permissions) {
        super(0);
        this.id = id;
        this.displayName = displayName;
        this.system = system;
        this.permissions = permissions;
    }

    public String displayName() {
        return displayName;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof StatusResponse) {
            StatusResponse other = (StatusResponse) o;
            // The flag is compared with ==; the reference fields use Objects.equals, which treats
            // two nulls as equal.
            return this.system == other.system && java.util.Objects.equals(this.id, other.id) && java.util.Objects.equals(this.displayName, other.displayName) && java.util.Objects.equals(this.permissions, other.permissions);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. With system true and every
        // other field null, the result is 1231 * 31^3 = 36672721.
        int result = Boolean.hashCode(system);
        result = 31 * result + java.util.Objects.hashCode(id);
        result = 31 * result + java.util.Objects.hashCode(displayName);
        result = 31 * result + java.util.Objects.hashCode(permissions);
        return result;
    }

    public String id() {
        return id;
    }

    public List<String> permissions() {
        return permissions;
    }

    public boolean system() {
        return system;
    }

    @Override
    public final String toString() {
        return "StatusResponse[id=" + id + ", displayName=" + displayName + ", system=" + system
                + ", permissions=" + permissions + "]";
    }
}
