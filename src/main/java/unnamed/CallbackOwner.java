package unnamed;

/** A screen that network callbacks report to. */
public interface CallbackOwner {
    void showMessage(int messageRes);

    void showError(int code, String message);
}
