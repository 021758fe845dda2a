/*
 * Binds a non-null value to the visitor as its toString text, passing the stored flag. A null
 * value binds nothing.
 */
package unnamed;

public final class ToStringConverter extends EventOptions {
  public final boolean flag;

  public ToStringConverter(boolean flag) {
    this.flag = flag;
  }

  @Override
  public final void bindValue(ValueBinder visitor, Object value) {
    if (value == null) {
      return;
    }

    visitor.bind(value.toString(), null, flag);
  }
}
