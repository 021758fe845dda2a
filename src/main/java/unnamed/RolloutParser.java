/*
 * Reads a rollout record from a JSON string into a RolloutInfo, and holds a shared encoder whose
 * static setup registers RolloutEncoder for this class and for RolloutInfo.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RolloutParser {
    public static final ConfiguredEncoder codec;

    static {
        EncoderConfig config = new EncoderConfig();
        config.register(RolloutParser.class, RolloutEncoder.INSTANCE);
        config.register(RolloutInfo.class, RolloutEncoder.INSTANCE);
        codec = new ConfiguredEncoder(config, (byte) 29);
    }

    public static RolloutInfo parseRollout(String json) throws JSONException {
        JSONObject object = new JSONObject(json);

        // Each getter throws JSONException when its key is missing, so all five fields are
        // required.
        String rolloutId = object.getString("rolloutId");
        String parameterKey = object.getString("parameterKey");
        String parameterValue = object.getString("parameterValue");
        String variantId = object.getString("variantId");
        long templateVersion = object.getLong("templateVersion");

        // Values longer than 256 characters are cut to their first 256; a 300-character value
        // keeps characters 0 to 255.
        if (parameterValue.length() > 256) {
            parameterValue = parameterValue.substring(0, 256);
        }

        return new RolloutInfo(
                rolloutId,
                parameterKey,
                parameterValue,
                variantId,
                templateVersion
        );
    }
}
