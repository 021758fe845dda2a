/*
 * Computing this task gets a list from the provider and returns the source's transformer applied
 * to the config's key and that list.
 */
package unnamed;

import java.util.List;

public final class ListTransformTask extends AbstractTask implements Computation {
  public final TransformSource source;
  public final ListProvider provider;
  public final TransformConfig config;

  public ListTransformTask(TransformSource source, ListProvider provider, TransformConfig config) {
    super(0);
    this.source = source;
    this.provider = provider;
    this.config = config;
  }

  @Override
  public final Object compute() {
    Transformer transformer = source.transformer;
    // Dereferences the transformer, so a null transformer throws NullPointerException before the
    // provider is asked for the list.
    transformer.getClass();
    List list = provider.get();
    return transformer.transform(config.params.key, list);
  }
}
