/*
 * Carries one event from the server as the signed-in user sees it, and toEvent turns it into the
 * app's ReservationRecord by copying fields one at a time. Most fields keep their meaning under a
 * new name, such as place becoming location and maxPlayers becoming capacity. A few response
 * fields feed more than one record field.
 */
package org.pritetec.aceminsk.network.dto;

import java.time.LocalDateTime;

import unnamed.Reservation;
import unnamed.ReservationRecord;

/**
 * An event as the server sends it, seen by the signed-in user: myRoster is MAIN, RESERVE or null,
 * the flags say what this user may do with it. startTime is a Minsk local date-time (ISO).
 */
public record EventResponse(
        long id,
        String type,
        String title,
        String status,
        Long hallId,
        String place,
        String startTime,
        int durationMinutes,
        String description,
        double minSkill,
        double maxSkill,
        int minPlayers,
        int maxPlayers,
        double price,
        int mainCount,
        int reserveCount,
        Long organizerId,
        String organizerName,
        Long organizerAvatarVersion,
        String organizerStatus,
        String organizerStatusName,
        String myRoster,
        boolean curator,
        boolean organizer,
        boolean canCancel,
        boolean canManagePlayers,
        boolean canRemoveOrganizers,
        boolean started,
        boolean rosterFrozen
) {
    /**
     * Each call builds a new ReservationRecord; the response record itself is immutable and stays
     * unchanged.
     */
    public Reservation toEvent() {
        ReservationRecord e = new ReservationRecord();
        e.id = id;
        e.title = title;
        e.status = status;
        e.type = myRoster;
        // joined is true when the user is on either roster, MAIN or RESERVE, and false when
        // myRoster is null.
        e.joined = myRoster != null;
        e.hallId = hallId;
        e.location = place;
        // Parsed as an ISO local date-time with no zone or offset; a null or differently formatted
        // startTime throws, and the whole conversion fails with it.
        e.startTime = LocalDateTime.parse(startTime);
        e.durationMinutes = durationMinutes;
        e.description = description;
        e.skillMin = minSkill;
        e.skillMax = maxSkill;
        e.minPlayers = minPlayers;
        e.capacity = maxPlayers;
        e.price = price;
        e.mainCount = mainCount;
        e.organizerId = organizerId;
        e.organizerName = organizerName;
        e.organizerAvatarVersion = organizerAvatarVersion;
        e.organizerStatus = organizerStatus;
        e.organizerStatusName = organizerStatusName;
        e.curator = curator;
        e.organizer = organizer;
        e.canCancel = canCancel;
        e.paid = canManagePlayers;
        e.canRemoveOrganizers = canRemoveOrganizers;
        e.started = started;
        e.active = started;
        e.rosterFrozen = rosterFrozen;
        return e;
    }
}
