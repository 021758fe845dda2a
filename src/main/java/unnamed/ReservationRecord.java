package unnamed;

/** The concrete Reservation: an event as the screens show it. */
public final class ReservationRecord extends Reservation {
}
