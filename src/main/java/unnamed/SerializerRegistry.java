package unnamed;

import java.util.HashMap;

public abstract class SerializerRegistry {
  public static final SerializerTable typeAdapters;

  static {
    // Each model class maps to its adapter singleton.
    HashMap serializers = new HashMap<>();

    HashMap deserializers = new HashMap<>();


    serializers.put(SerializerRegistry.class, SelfAdapter.INSTANCE);
    // deserializers stays empty, so these removals change nothing and the table receives
    // serializers only.
    deserializers.remove(SerializerRegistry.class);


    serializers.put(SkModel.class, SkAdapter.INSTANCE);
    deserializers.remove(SkModel.class);


    serializers.put(BaModel.class, BaAdapter.INSTANCE);
    deserializers.remove(BaModel.class);


    serializers.put(YiModel.class, YiAdapter.INSTANCE);
    deserializers.remove(YiModel.class);


    serializers.put(WiModel.class, WiAdapter.INSTANCE);
    deserializers.remove(WiModel.class);


    serializers.put(EModel.class, EAdapter.INSTANCE);
    deserializers.remove(EModel.class);


    serializers.put(HModel.class, HAdapter.INSTANCE);
    deserializers.remove(HModel.class);
    // Copies of both maps are passed in, so later changes to the local maps cannot reach the
    // table.
    typeAdapters = new SerializerTable(
        new HashMap(serializers),
        new HashMap(deserializers),
        (byte) 14
    );
  }

}
