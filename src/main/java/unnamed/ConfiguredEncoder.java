package unnamed;

/** An encoder built from its configuration; the selector names the kind. */
public final class ConfiguredEncoder {
    public final EncoderConfig config;
    public final byte action;

    public ConfiguredEncoder(EncoderConfig config, byte action) {
        this.config = config;
        this.action = action;
    }
}
