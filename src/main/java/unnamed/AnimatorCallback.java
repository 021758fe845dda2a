package unnamed;

/** The start, end and cancellation of an animation. */
public interface AnimatorCallback {
    void onStart();

    void onEnd();

    void onCancel();
}
