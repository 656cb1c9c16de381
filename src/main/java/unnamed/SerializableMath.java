/*
 * Random source whose nextInt delegates to RandomSource.DEFAULT; nextLong raises
 * NullPointerException on every call.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableMath extends RandomSource implements Serializable {
    @Override
    public final int nextInt(int i, int j) {
        return RandomSource.DEFAULT.nextInt(i, j);
    }

    @Override
    public final long nextLong(long j, long j2) {
        throw null;
    }
}
