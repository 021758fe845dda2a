package unnamed;

/** The action ActionClickListener runs for selector 0. */
public interface ClickAction {
    void perform();
}
