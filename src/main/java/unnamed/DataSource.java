package unnamed;

/** The items of a StateGroup made from a data source. */
public interface DataSource {
}
