/*
 * Wraps a raw monotonic nanosecond reading and orders readings by their saturating difference. A
 * reading of Long.MAX_VALUE or Long.MIN_VALUE is handled through infiniteOf, so differences that
 * involve it become infinite durations instead of overflowing. equals and hashCode use only the
 * raw reading.
 */
package unnamed;

public final class MonotonicTimeMark implements Comparable {
public final long nanos;

public MonotonicTimeMark(long nanos0) {
    super();
    this.nanos = nanos0;
}

public static final MonotonicTimeMark of(long nanos0) {
    return new MonotonicTimeMark(nanos0);
}

// (1 | x - 1) == Long.MAX_VALUE holds only for the saturated readings Long.MAX_VALUE and Long.MIN_VALUE
public static long ofElapsed$kotlin_duration(long v) {
    // The current time is taken relative to MonotonicTimeSource.zero, on the same basis as the
    // stored readings.
    long now = System.nanoTime() - MonotonicTimeSource.zero;
    if((1L | v - 1L) == Long.MAX_VALUE) {
        return DurationUtil.negate(Alignment.infiniteOf(v));
    }
    return Alignment.saturatingDiff(now, v);
}

public static final long differenceBetween$kotlin_duration(long v, long v1) {
    // When v1 is saturated, the result is zero only if v holds the same value; otherwise it is the
    // negated infinity of v1.
    if((v1 - 1L | 1L) == Long.MAX_VALUE) {
        if(v == v1) {
            return 0L;
        }
        return DurationUtil.negate(Alignment.infiniteOf(v1));
    }
    if((1L | v - 1L) == Long.MAX_VALUE) {
        return Alignment.infiniteOf(v);
    }
    return Alignment.saturatingDiff(v, v1);
}

@Override
public int compareTo(Object object0) {
    MonotonicTimeMark other = (MonotonicTimeMark)object0;
    // Ordering comes from comparing differenceBetween with zero.
    return DurationUtil.compare(differenceBetween$kotlin_duration(this.nanos, other.nanos), 0L);
}

@Override
public boolean equals(Object object0) {
    if(object0 instanceof MonotonicTimeMark) {
        if(this.nanos == ((MonotonicTimeMark)object0).nanos) {
            return true;
        }
    }
    return false;
}

@Override
public int hashCode() {
    return Long.hashCode(this.nanos);
}

@Override
public String toString() {
    return "ValueTimeMark(reading=" + this.nanos + ")";
}
}
