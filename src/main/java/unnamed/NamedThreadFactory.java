/*
 * Creates threads through the platform default factory, wrapping each task in a NamedRunnable that
 * holds a reference to this factory, and names each thread from a prefix and a running counter.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public static final ThreadFactory DEFAULT_FACTORY = Executors.defaultThreadFactory();

    public final AtomicLong threadNumber = new AtomicLong();
    public final byte priority;
    public final String namePrefix;
    public final StrictMode.ThreadPolicy threadPolicy;

    public NamedThreadFactory(String namePrefix, int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.namePrefix = namePrefix;
        this.priority = (byte) priority;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public final Thread newThread(Runnable r) {
        NamedRunnable task = new NamedRunnable(this, r, (byte) 7);
        Thread thread = DEFAULT_FACTORY.newThread(task);

        Locale locale = Locale.ROOT;

        // getAndIncrement keeps numbers unique across concurrent calls and starts at 0, so a
        // prefix of Pool gives Pool Thread #0, then Pool Thread #1.
        long threadNumber = this.threadNumber.getAndIncrement();
        String threadName = new StringBuilder(namePrefix)
                .append(" Thread #")
                .append(threadNumber)
                .toString();
        thread.setName(threadName);
        return thread;
    }
}
