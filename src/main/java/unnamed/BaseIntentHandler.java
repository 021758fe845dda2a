package unnamed;

/**
 * Declares no members of its own; all behavior comes from BaseIntentHandler2.
 */
public final class BaseIntentHandler extends BaseIntentHandler2 {
}
