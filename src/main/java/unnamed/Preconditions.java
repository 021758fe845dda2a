/*
 * Static helpers for failed checks: checkState always throws IllegalStateException, and
 * throwParameterIsNull passes fail a message naming the parameter.
 */
package unnamed;

public final class Preconditions {
    private Preconditions() {
    }

    public static void fail(String message) {
        Checks.nullPointer(message);
    }

    public static void checkState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwParameterIsNull(String name) {
        fail("Parameter specified as non-null is null: " + name);
    }
}
