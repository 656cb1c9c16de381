/*
 * Holds one address component: a name, its kana reading, and an optional level and code. It is
 * built either by a deserializer that reports which fields it read, or as the all-empty EMPTY
 * constant. Equality, hashing and the text form use all four fields.
 */
package unnamed;

@SerializableClass
public final class AddressElement {
   public static final AddressElementCompanion Companion = new AddressElementCompanion();
   public static final AddressElement EMPTY = new AddressElement();
   public final String name;
   public final String kana;
   public final String level;
   public final String code;

   /**
    * seenFields is a bitmask of the fields found in the input. Bits 1 and 2 (name and kana) are
    * required, so both bits of 3 must be set or throwMissingFields runs. Bit 4 supplies level and
    * bit 8 supplies code, and each is left null when its bit is absent. For example, 7 sets name,
    * kana and level and leaves code null.
    */
   public AddressElement(int seenFields, String name, String kana, String level, String code) {
      super();
      if (3 != (seenFields & 3)) {
         Boxing.throwMissingFields(seenFields, 3, AddressElementSerializer.INSTANCE.getDescriptor());
         throw null;
      } else {
         this.name = name;
         this.kana = kana;
         if ((seenFields & 4) == 0) {
            this.level = null;
         } else {
            this.level = level;
         }

         if ((seenFields & 8) == 0) {
            this.code = null;
         } else {
            this.code = code;
         }
      }
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o instanceof AddressElement) {
         AddressElement other = (AddressElement)o;
         if (!Checks.areEqual(this.name, other.name)) {
            return false;
         } else if (!Checks.areEqual(this.kana, other.kana)) {
            return false;
         } else if (!Checks.areEqual(this.level, other.level)) {
            return false;
         } else {
            return Checks.areEqual(this.code, other.code);
         }
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      int result = HashUtils.addHash(this.name.hashCode() * 31, this.kana, 31);
      String level = this.level;
      // A null level or code adds 0, so those two may be null here, while name.hashCode() needs
      // name to be non-null.
      int hash = (result + (level == null ? 0 : level.hashCode())) * 31;
      String code = this.code;
      return hash + (code != null ? code.hashCode() : 0);
   }

   @Override
   public final String toString() {
      return StringFormat.finish(
         StringFormat.startBuilder("AddressElement(name=", this.name, ", kana=", this.kana, ", level="), this.level, ", code=", this.code, ")"
      );
   }

   /**
    * EMPTY uses empty strings rather than null for level and code, so it does not equal a
    * deserialized element that lacked them.
    */
   public AddressElement() {
      this.name = "";
      this.kana = "";
      this.level = "";
      this.code = "";
   }
}
