/*
 * Request body naming an event's organizer and whether that organizer also plays.
 */
package org.pritetec.aceminsk.network.dto;

public record OrganizerRequest(long organizerId, boolean organizerPlays) {
}
