/*
 * Maps LifecycleEvent ordinals to switch case numbers 1 to 3, leaving other events at 0. Each
 * entry is guarded by NoSuchFieldError, so a missing constant keeps 0 instead of failing class
 * initialization.
 */
package unnamed;

public abstract class LifecycleEventSwitchMap {
  public static final int[] $SwitchMap$unnamed$LifecycleEvent;

  static {
    int[] map = new int[LifecycleEvent.values().length];
    try {
      map[LifecycleEvent.ON_START.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {}
    try {
      map[LifecycleEvent.ON_STOP.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {}
    try {
      map[LifecycleEvent.ON_DESTROY.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {}
    $SwitchMap$unnamed$LifecycleEvent = map;
  }
}
