/*
 * A permission the server knows, with its string id and description.
 */
package org.pritetec.aceminsk.network.dto;

public record PermissionResponse(String id, String description) {
}
