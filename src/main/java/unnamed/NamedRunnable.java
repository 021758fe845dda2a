package unnamed;

import android.os.Process;
import android.os.StrictMode;

/** Runs a task on a new thread of its owner; the selector names the owner. */
public final class NamedRunnable implements Runnable {
    public final Object owner;
    public final Runnable task;
    public final byte action;

    public NamedRunnable(Object owner, Runnable task, byte action) {
        this.owner = owner;
        this.task = task;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            case 7:
                // NamedThreadFactory: its priority and thread policy first
                NamedThreadFactory factory = (NamedThreadFactory) owner;
                Process.setThreadPriority(factory.priority);
                if (factory.threadPolicy != null) {
                    StrictMode.setThreadPolicy(factory.threadPolicy);
                }
                task.run();
                return;
        }
    }
}
