package unnamed;

import android.content.Context;

public final class ServiceProvider implements InstanceProvider {
    /**
     * Fixed at construction; selects the branch taken in get().
     */
    public final byte accessBuffer;
    public final Holder dependency;

    public ServiceProvider(Holder dependency, byte accessBuffer) {
        this.accessBuffer = accessBuffer;
        this.dependency = dependency;
    }

    /**
     * Kinds 0 and other values build a new object on each call. Kind 1 returns the components for
     * the held app.
     */
    @Override
    public final Object get() {
        byte kind = this.accessBuffer;
        Holder dependency = this.dependency;
        switch (kind) {
            case 0:
                SourceData resultData = (SourceData) dependency.value;

                return new SourceWrapper(resultData);

            case 1:
                AppInstance app = (AppInstance) dependency.value;
                // Throws NullPointerException if no app is held.
                app.getClass();

                AppComponents instance = AppComponents.instance;
                return AppComponents.forApp(app);

            default:
                Context context = (Context) dependency.value;

                return new ContextService(context);
        }
    }
}
