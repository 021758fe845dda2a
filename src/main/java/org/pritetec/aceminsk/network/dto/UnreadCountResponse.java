/*
 * Immutable message wrapping a single unread count, compared and hashed by value.
 */
package org.pritetec.aceminsk.network.dto;

import unnamed.BaseMessage;

public final class UnreadCountResponse extends BaseMessage {
    private final long unreadCount;

    public UnreadCountResponse(long unreadCount) {
        super(0);
        this.unreadCount = unreadCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof UnreadCountResponse) {
            UnreadCountResponse other = (UnreadCountResponse) o;
            // Objects.equals boxes both longs to Long and compares their values, so a count of 7
            // equals 7.
            return java.util.Objects.equals(this.unreadCount, other.unreadCount);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Boxing routes this through Long.hashCode, so a count of 5 hashes to 5.
        return java.util.Objects.hashCode(unreadCount);
    }

    @Override
    public final String toString() {
        return "UnreadCountResponse[unreadCount=" + unreadCount + "]";
    }

    public long unreadCount() {
        return unreadCount;
    }
}
