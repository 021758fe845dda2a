package unnamed;

/** Describes ProcessData's serialized fields. */
public final class ProcessDataSerializer {
    public static final ProcessDataSerializer INSTANCE = new ProcessDataSerializer();

    /** The field names, one a bit of the seen-fields mask. */
    public String[] getDescriptor() {
        return new String[]{"pid", "uuid"};
    }
}
