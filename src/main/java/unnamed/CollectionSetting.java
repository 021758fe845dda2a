package unnamed;

/** A data collection setting; DataCollectionStatus compares them by identity. */
public enum CollectionSetting {
}
