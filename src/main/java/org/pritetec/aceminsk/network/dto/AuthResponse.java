/*
 * Response holding an access token together with its token type.
 */
package org.pritetec.aceminsk.network.dto;

public record AuthResponse(String accessToken, String tokenType) {
}
