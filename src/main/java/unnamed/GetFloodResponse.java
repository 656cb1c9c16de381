/*
 * Serializable response holding one FloodResultSet. equals compares the result set, and hashCode
 * uses the hash of its data.
 */
package unnamed;

@Serializable2
public final class GetFloodResponse {
   public static final FloodResponseCompanion Companion = new FloodResponseCompanion();
   public final FloodResultSet resultSet;

   public GetFloodResponse(int seenFields, FloodResultSet resultSet) {
      // Bit 0 of the seen-fields mask marks the result set as present. Masks 1 or 3 pass; masks 0
      // or 2 report the missing field against the serializer's descriptor.
      if(1 == (seenFields & 1)) {
         this.resultSet = resultSet;
      } else {
         FieldPresence.throwMissing(seenFields, 1, FloodResponseSerializer.INSTANCE.descriptor());
         throw null;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof GetFloodResponse)) {
         return false;
      } else {
         return Checks.equal(this.resultSet, ((GetFloodResponse)other).resultSet);
      }
   }

   @Override
   public final int hashCode() {
      return this.resultSet.data.hashCode();
   }

   @Override
   public final String toString() {
      return "GetFloodResponse(resultSet=" + this.resultSet + ")";
   }
}
