/*
 * Mutable holder for grid position, offsets, scale, velocity and a flag. Scale starts at 1.
 */
package unnamed;

public final class LayoutState {
    public int colIndex;
    public int rowIndex;
    public float offsetX;
    public float offsetY;
    public float scale = 1f;
    public float velocity;
    public boolean flagged;
}
