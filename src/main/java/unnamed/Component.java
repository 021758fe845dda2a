package unnamed;

/** Marker type that BaseComponent implements. */
public interface Component {
}
