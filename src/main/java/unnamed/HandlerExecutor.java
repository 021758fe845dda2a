package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

/** 1: runs tasks on the handler's thread (PushService's main-thread refresh before API 28). */
public final class HandlerExecutor implements Executor {
    public final Handler handler;
    public final byte kind;

    public HandlerExecutor(Handler handler, byte kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}
