/*
 * A hall as the server returns it: a nullable id, its name and its capacity.
 */
package org.pritetec.aceminsk.network.dto;

public record HallResponse(Long id, String name, int capacity) {
}
