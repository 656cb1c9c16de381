/*
 * Singleton entrance key that compares equal by type, with a fixed hash and the string "Entrance".
 * serializer() returns the value of serializerLazy$delegate. That delegate is created in the
 * static block by WeatherUtils.createStrategy, in PUBLICATION mode, from an
 * EntranceSerializerSupplier.
 */
package unnamed;

@Serializable2
public final class TutorialNavKeyEntrance implements LogSource {

  public static final  TutorialNavKeyEntrance INSTANCE;

  public static final Lazy serializerLazy$delegate;

  static {
    TutorialNavKeyEntrance tutorialNavKeyEntrance = new TutorialNavKeyEntrance();
    INSTANCE = tutorialNavKeyEntrance;
    LazyMode publication = LazyMode.PUBLICATION;
    EntranceSerializerSupplier entranceSerializerSupplier = new EntranceSerializerSupplier((byte) 27);
    serializerLazy$delegate = WeatherUtils.createStrategy(publication, entranceSerializerSupplier);
  }

  @Override
  public final boolean equals(Object other) {
    // Every instance of this class equals every other, so an instance made through the constructor
    // still matches INSTANCE.
    if (this != other) {
      return other instanceof TutorialNavKeyEntrance;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // A constant hash keeps all equal instances hashing alike.
    return 1607641203;
  }

  public final Serializer serializer() {
    return (Serializer) serializerLazy$delegate.getValue();
  }

  @Override
  public final String toString() {
    return "Entrance";
  }
}
