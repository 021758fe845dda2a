/*
 * Request body naming, by numeric id, the hall for attachHall.
 */
package org.pritetec.aceminsk.network.dto;

public record AttachHallRequest(long hallId) {
}
