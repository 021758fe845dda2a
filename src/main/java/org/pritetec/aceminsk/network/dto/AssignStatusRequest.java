/*
 * Request body carrying the id of a status to assign.
 */
package org.pritetec.aceminsk.network.dto;

public record AssignStatusRequest(String statusId) {
}
