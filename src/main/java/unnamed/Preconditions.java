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
}
