package org.pritetec.aceminsk.network.dto;

/** createdAt is epoch milliseconds; eventId is null for notices about no event. */
public record NotificationResponse(long id, String type, String title, String body, long createdAt,
                                   boolean read, Long eventId) {
}
