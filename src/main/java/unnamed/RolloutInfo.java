/*
 * Carries one rollout as five final values: the rollout and variant ids, the parameter key and
 * value, and the template version.
 */
package unnamed;

/** One rollout as RolloutParser reads it. */
public final class RolloutInfo extends RolloutParser {
    public final String rolloutId;
    public final String parameterKey;
    public final String parameterValue;
    public final String variantId;
    public final long templateVersion;

    /**
     * Each argument is stored as given, with no checks.
     */
    public RolloutInfo(String rolloutId, String parameterKey, String parameterValue, String variantId,
            long templateVersion) {
        this.rolloutId = rolloutId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.variantId = variantId;
        this.templateVersion = templateVersion;
    }
}
