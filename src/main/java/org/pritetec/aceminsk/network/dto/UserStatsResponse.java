/*
 * Immutable message holding two counters, games played and upcoming games, compared and hashed by
 * value.
 */
package org.pritetec.aceminsk.network.dto;

import unnamed.BaseMessage;

public final class UserStatsResponse extends BaseMessage {
    private final long gamesPlayed;
    private final long upcomingGames;

    /**
     * Both counts are taken as is, and negative values are not rejected.
     */
    public UserStatsResponse(long gamesPlayed, long upcomingGames) {
        super(0);
        this.gamesPlayed = gamesPlayed;
        this.upcomingGames = upcomingGames;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof UserStatsResponse) {
            UserStatsResponse other = (UserStatsResponse) o;
            // Objects.equals boxes each long, so this is a plain value comparison of both
            // counters.
            return java.util.Objects.equals(this.gamesPlayed, other.gamesPlayed) && java.util.Objects.equals(this.upcomingGames, other.upcomingGames);
        }
        return false;
    }

    public long gamesPlayed() {
        return gamesPlayed;
    }

    @Override
    public final int hashCode() {
        // For 3 games played and 2 upcoming, the hash is 3 * 31 + 2 = 95.
        int result = java.util.Objects.hashCode(gamesPlayed);
        result = 31 * result + java.util.Objects.hashCode(upcomingGames);
        return result;
    }

    @Override
    public final String toString() {
        return "UserStatsResponse[gamesPlayed=" + gamesPlayed + ", upcomingGames=" + upcomingGames + "]";
    }

    public long upcomingGames() {
        return upcomingGames;
    }
}
