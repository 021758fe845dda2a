package org.pritetec.aceminsk.network.dto;

/** One player of an event; roster is MAIN or RESERVE, attendance ATTENDED, NO_SHOW or null. */
public record ParticipantResponse(
        long userId,
        String displayName,
        String realName,
        String statusName,
        String roster,
        String attendance,
        String level,
        String levelName,
        boolean organizer,
        boolean me,
        Long avatarVersion
) {
}
