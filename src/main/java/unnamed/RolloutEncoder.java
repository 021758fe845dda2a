/*
 * Holds one shared instance, INSTANCE, and has no other members.
 */
package unnamed;

/** Encodes rollouts. */
public final class RolloutEncoder {
    public static final RolloutEncoder INSTANCE = new RolloutEncoder();
}
