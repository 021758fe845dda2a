package unnamed;

/** A segment made of other segments; SlackCalculator stops at one. */
public abstract class GroupSegment extends Segment {
}
