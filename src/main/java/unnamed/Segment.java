package unnamed;

/** A run between its start and end nodes. */
public abstract class Segment {
    public DependencyNode start;
    public DependencyNode end;

    public abstract long length();
}
