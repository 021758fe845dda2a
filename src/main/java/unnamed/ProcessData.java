/*
 * Value type pairing a process id with a uuid string. One constructor serves a serializer and
 * checks that both fields were read. The other builds the value directly.
 */
package unnamed;

public final class ProcessData {

  public static final ProcessDataCompanion Companion = new ProcessDataCompanion();
  public final int pid;
  public final String uuid;

  /** Deserialization constructor; both fields must have been read. */
  public ProcessData(int seenFields, int pid, String uuid) {
    // Both low bits of seenFields must be set. For example, seenFields 1 gives 1 & 3 = 1, which is
    // not 3, so the missing-field report runs.
    if (3 != (seenFields & 3)) {
      BaseIntentHandler.throwMissingFieldException(seenFields, 3, ProcessDataSerializer.INSTANCE.getDescriptor());
      // If the helper returns, throw null still aborts construction with a NullPointerException.
      throw null;
    }
    this.pid = pid;
    this.uuid = uuid;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ProcessData)) {
      return false;
    }
    ProcessData other = (ProcessData) o;
    if (pid != other.pid) {
      return false;
    }
    if (!Strings.equal(uuid, other.uuid)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = Integer.hashCode(pid) * 31;
    // Calls uuid.hashCode directly, so a null uuid throws here.
    return uuid.hashCode() + result;
  }

  @Override
  public final String toString() {
    return "ProcessData(pid=" + pid + ", uuid=" + uuid + ")";
  }

  public ProcessData(int pid, String uuid) {
    this.pid = pid;
    this.uuid = uuid;
  }
}
