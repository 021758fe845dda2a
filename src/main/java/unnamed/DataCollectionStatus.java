/*
 * Immutable value holding two collection settings and a session sampling rate, with value-based
 * equals, hashCode and toString that all use the same three fields.
 */
package unnamed;

public final class DataCollectionStatus {

  public final CollectionSetting performance;
  public final CollectionSetting crashlytics;
  public final double sessionSamplingRate;

  public DataCollectionStatus(
      CollectionSetting performance, CollectionSetting crashlytics, double sessionSamplingRate) {
    this.performance = performance;
    this.crashlytics = crashlytics;
    this.sessionSamplingRate = sessionSamplingRate;
  }

  @Override
  public final boolean equals(Object o) {
    if (this != o) {
      if (o instanceof DataCollectionStatus) {
        DataCollectionStatus other = (DataCollectionStatus) o;
        // The settings are compared with ==, so they match only when they are the same instance.
        // The rate uses Double.compare, so NaN equals NaN and 0.0 differs from -0.0, which agrees
        // with Double.hashCode below.
        if (performance == other.performance
            && crashlytics == other.crashlytics
            && Double.compare(sessionSamplingRate, other.sessionSamplingRate) == 0) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Calls hashCode on both settings directly, so a null setting makes this throw
    // NullPointerException.
    int result = performance.hashCode() * 31;
    int result1 = (crashlytics.hashCode() + result) * 31;
    return Double.hashCode(sessionSamplingRate) + result1;
  }

  @Override
  public final String toString() {
    return "DataCollectionStatus(performance=" + performance + ", crashlytics=" + crashlytics
        + ", sessionSamplingRate=" + sessionSamplingRate + ")";
  }
}
