/*
 * Serializable holder of one result list with value equality. The constructor that takes a seen
 * bitmask builds it from decoded data and requires bit 0, the list, to be set.
 */
package unnamed;

import java.util.List;

/**
 * 地点情報を含むJSONを表すデータモデル
 */
@SerializableModel
public final class ResultSet3 {
    public final List result;

    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof ResultSet3))
            return false;
        ResultSet3 other = (ResultSet3) object;
        if (!Intrinsics.areEqual(this.result, other.result))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // result must be non-null for hashCode.
        return this.result.hashCode();
    }

    @Override
    public final String toString() {
        // Prints as ResultSet(...), not as the class name.
        StringBuilder sb = new StringBuilder("ResultSet(result=");
        sb.append(this.result);
        sb.append(')');
        return sb.toString();
    }

    public static final ResultSetCompanion Companion = new ResultSetCompanion();

    /**
     * One lazily built serializer for the list, created by DefaultProvider on first use with
     * publication-mode laziness.
     */
    public static final LazyValue[] childSerializers;

    static {
        DefaultProvider provider = new DefaultProvider((byte) 14);
        childSerializers = new LazyValue[]{
                LazyFactory.create(LazyMode.PUBLICATION, provider)
        };
    }

    public ResultSet3(List list, int seen) {
        // With seen 1 or 3 the list is kept. With seen 0 or 2 the mask goes to throwMissingFields
        // with required mask 1, and throw null is reached only if that call returns.
        if (1 == (seen & 1)) {
            this.result = list;
        } else {
            BundleValidator.throwMissingFields(seen, 1, ResultSetSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }
}
