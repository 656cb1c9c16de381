/*
 * Key made of a group key and an optional group offset; equality, hash code and string form all
 * follow only those two fields.
 */
package unnamed;

/**
 * コンポーズのスタックトレースのフレームを表すクラス
 *
 * @property groupKey コンポーズ関数の位置を示すgroupKey
 * @property groupOffset グループのオフセット
 */
public final class StackTraceFrameKey {
    public final int groupKey;
    public final Integer groupOffset;

    public StackTraceFrameKey(int groupKey, MapParser info,  Integer groupOffset) {
        this.groupKey = groupKey;
        this.groupOffset = groupOffset;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StackTraceFrameKey)) {
            return false;
        }
        StackTraceFrameKey other = (StackTraceFrameKey) obj;
        if (this.groupKey != other.groupKey) {
            return false;
        }
        if (!Equality.areEqual(null, null)) {
            return false;
        }
        return Equality.areEqual(this.groupOffset, other.groupOffset);
    }

    @Override
    public final int hashCode() {
        // Hash is 31 * (31 * groupKey + 0) + offset hash, with a null offset counting 0: groupKey
        // 7 and no offset give 7 * 31 * 31 = 6727.
        int result = Integer.hashCode(this.groupKey);
        int result2 = result * 31;
        int h22 = 0;
        int result3 = (result2 + h22) * 31;
        Integer num = this.groupOffset;
        int h3 = num != null ? num.hashCode() : 0;
        return result3 + h3;
    }


    @Override
    public final String toString() {
        // The text names the frame ComposeStackTraceFrame and always shows sourceInfo=null.
        return "ComposeStackTraceFrame(groupKey=" +
                this.groupKey +
                ", sourceInfo=" +
                null +
                ", groupOffset=" +
                this.groupOffset +
                ")";
    }

}
