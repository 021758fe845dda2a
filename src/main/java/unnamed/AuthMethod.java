package unnamed;

import com.google.android.material.button.MaterialButton;

import java.util.function.Function;

/** The sign-in methods, each with the button that selects it. */
public enum AuthMethod {
    PHONE(binding -> binding.btnMethodCode),
    TELEGRAM(binding -> binding.btnMethodTelegram);

    public final Function<ActivityAuthBinding, MaterialButton> bindButton;

    AuthMethod(Function<ActivityAuthBinding, MaterialButton> bindButton) {
        this.bindButton = bindButton;
    }
}
