package unnamed;

/** A key/value pair of a PairSetHeader. */
public final class HeaderPair {
    public final String key;
    public final String value;

    public HeaderPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
