package unnamed;

import java.util.function.Consumer;

/** 1: sets up the listeners of each main screen tab. */
public final class ForEachAction implements Consumer<Object> {
    public final byte kind;

    public ForEachAction(byte kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object item) {
        switch (kind) {
            default:
                ((ScreenTab) item).setupListeners();
                break;
        }
    }
}
