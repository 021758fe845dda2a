package unnamed;

/** Short name kept by the event screens: throws NullPointerException. */
public final class c2 {
    private c2() {
    }

    public static void f(String message) {
        Checks.nullPointer(message);
    }
}
