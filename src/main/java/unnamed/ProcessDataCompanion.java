package unnamed;

/** ProcessData's companion; it has no members. */
public final class ProcessDataCompanion {
}
