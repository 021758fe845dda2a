package unnamed;

import retrofit2.Call;

/** A callback that shows a fixed message on success, if one is given. */
public class ApiCallback extends BaseCallback {
    public final int successMessage;

    public ApiCallback(CallbackOwner owner) {
        this(owner, 0);
    }

    public ApiCallback(CallbackOwner owner, int successMessage) {
        super(owner);
        this.successMessage = successMessage;
    }

    @Override
    public void onSuccess(Call call, Object result) {
        if (successMessage != 0) owner.showMessage(successMessage);
    }
}
