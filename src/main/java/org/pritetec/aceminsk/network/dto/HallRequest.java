package org.pritetec.aceminsk.network.dto;

/** The capacity is sent as typed; the server checks that it is a positive number. */
public record HallRequest(String name, String capacity) {
}
