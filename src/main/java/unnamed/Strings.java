package unnamed;

public final class Strings {
    private Strings() {
    }

    /** Whether both are null or equal. */
    public static boolean equal(String a, String b) {
        return Checks.areEqual(a, b);
    }
}
