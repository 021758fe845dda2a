package unnamed;

/** Updates itself when told. */
public interface Updatable {
    void update();
}
