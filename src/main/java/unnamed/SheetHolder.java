package unnamed;

/** A shown sheet as the save callbacks know it: they close it once the server has answered. */
public interface SheetHolder {
    void dismiss();
}
