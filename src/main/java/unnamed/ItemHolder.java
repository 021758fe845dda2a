/*
 * Holds a mutable, initially empty list in a public final field.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemHolder {
  public final ArrayList items = new ArrayList<>();
}
