/*
 * Request body for creating an event; hallId and organizerId are boxed and may be null, unlike the
 * primitive numeric fields.
 */
package org.pritetec.aceminsk.network.dto;

public record EventCreateRequest(
        String type,
        String title,
        Long hallId,
        String address,
        String startTime,
        int durationMinutes,
        String description,
        double minSkill,
        double maxSkill,
        int minPlayers,
        int maxPlayers,
        double price,
        Long organizerId,
        boolean organizerPlays
) {
}
