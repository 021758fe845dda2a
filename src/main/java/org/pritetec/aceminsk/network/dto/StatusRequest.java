/*
 * Immutable message carrying a display name and a list of permission strings. It is set once in
 * the constructor and read through accessors. Equals and hashCode cover both fields, so two
 * requests with matching values behave as the same map key.
 */
package org.pritetec.aceminsk.network.dto;

import java.util.List;

import unnamed.BaseMessage;

public final class StatusRequest extends BaseMessage {
    private final String displayName;
    private final List<String> permissions;

    /**
     * Both arguments are stored as given and the list is not copied here, so later changes to the
     * caller's list show up in equals, hashCode and toString.
     */
    public StatusRequest(String displayName, List<String> permissions) {
        super(0);
        this.displayName = displayName;
        this.permissions = permissions;
    }

    public String displayName() {
        return displayName;
    }

    @Override
    public final boolean equals(Object o) {
        // A null argument fails instanceof and yields false.
        if (o instanceof StatusRequest) {
            StatusRequest other = (StatusRequest) o;
            return java.util.Objects.equals(this.displayName, other.displayName) && java.util.Objects.equals(this.permissions, other.permissions);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // With both fields null the hash is 0.
        int result = java.util.Objects.hashCode(displayName);
        result = 31 * result + java.util.Objects.hashCode(permissions);
        return result;
    }

    public List<String> permissions() {
        return permissions;
    }

    @Override
    public final String toString() {
        return "StatusRequest[displayName=" + displayName + ", permissions=" + permissions + "]";
    }
}
