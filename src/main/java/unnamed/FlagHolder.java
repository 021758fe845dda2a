/*
 * Plain mutable holder for paging counters and two boolean flags.
 */
package unnamed;

public final class FlagHolder {
    public boolean hasNext;
    public int pageCount;
    public int pageIndex;
    public boolean loading;
}
