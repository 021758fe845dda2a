package unnamed;

import java.util.Objects;

/** Throwing helpers for failed checks. */
public final class Checks {
    private Checks() {
    }

    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
