/*
 * fail always throws a NullPointerException carrying the given message.
 */
package unnamed;

public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static void fail(String message) {
        Checks.nullPointer(message);
    }
}
