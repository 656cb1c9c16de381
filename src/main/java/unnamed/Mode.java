/*
 * Serializable value holding two lists, ids and themeIds, with an empty DEFAULT instance. The
 * three-argument constructor takes a mask of supplied fields: bit 1 for ids and bit 2 for
 * themeIds. equals, hashCode and toString all use both lists.
 */
package unnamed;

import java.util.List;

@Serializable2
public final class Mode {
    public static final SerializerHolder11 Companion = new SerializerHolder11();
    public static final LazyValue[] childSerializers;
    public static final Mode DEFAULT;
    public final List ids;
    public final List themeIds;

    static {
       DefaultValueProvider idsProvider = new DefaultValueProvider((byte)21);
       LazyMode mode = LazyMode.PUBLICATION;
       DefaultValueProvider themeIdsProvider = new DefaultValueProvider((byte)22);
       // One lazy entry per field, in field order, both created with PUBLICATION mode.
       childSerializers = new LazyValue[]{WeatherUtils.lazy(mode, idsProvider), WeatherUtils.lazy(mode, themeIdsProvider)};
       DEFAULT = new Mode();
    }

    // fields whose bit is missing from seenMask fall back to an empty list
    public Mode(int seenMask, List ids, List themeIds) {
       List value;
       // For example, seenMask 2 ignores the ids argument and keeps themeIds, while seenMask 3
       // keeps both.
       if ((seenMask & 1) == 0) {
          value = EmptyListHolder.INSTANCE;
       } else {
          value = ids;
       }

       this.ids = value;
       if ((seenMask & 2) == 0) {
          value = EmptyListHolder.INSTANCE;
       } else {
          value = themeIds;
       }

       this.themeIds = value;
    }

    public Mode() {
       List empty = EmptyListHolder.INSTANCE;
       this.ids = empty;
       this.themeIds = empty;
    }
    
    public final List getIds() {
       return this.ids;
    }

    public final List getThemeIds() {
       return this.themeIds;
    }

    @Override
    public boolean equals(Object other) {
       if (this == other) {
          return true;
       } else if (!(other instanceof Mode)) {
          return false;
       } else {
          Mode mode = (Mode)other;
          if (!EqualityHelper.areEqual(this.ids, mode.ids)) {
             return false;
          } else {
             return EqualityHelper.areEqual(this.themeIds, mode.themeIds);
          }
       }
    }

    @Override
    public int hashCode() {
       // The hash is 31 times the ids hash plus the themeIds hash.
       return this.themeIds.hashCode() + this.ids.hashCode() * 31;
    }

    @Override
    public String toString() {
       return "Mode(ids=" + this.ids + ", themeIds=" + this.themeIds + ")";
    }
}
