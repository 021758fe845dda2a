package unnamed;

import java.util.ArrayList;

/** A node of a segment, with its margin and the nodes it links to. */
public class DependencyNode implements Dependency {
    public Segment segment;
    public final ArrayList<Dependency> dependencies = new ArrayList<>();
    public int margin;
}
