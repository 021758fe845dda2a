/*
 * Request body carrying a single attendance value as a string.
 */
package org.pritetec.aceminsk.network.dto;

public record AttendanceRequest(String attendance) {
}
