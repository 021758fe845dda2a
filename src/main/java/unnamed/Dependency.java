package unnamed;

/** Something a DependencyNode depends on. */
public interface Dependency {
}
