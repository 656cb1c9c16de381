package unnamed;

/**
 * 32-bit MurmurHash3 with the SDK's seed: mixKey mixes one 4-byte block, finish the last partial
 * block's mix with the length; VariantResolver.hashToBucket runs the block loop over UTF-8 text.
 */
public final class Murmur3Hasher implements HashAlgorithm {

    public static int mixKey(int k) {
        k *= 0xcc9e2d51;
        k = Integer.rotateLeft(k, 15);
        return k * 0x1b873593;
    }

    public static HashValue finish(int h, int length) {
        h ^= length;
        h ^= h >>> 16;
        h *= 0x85ebca6b;
        h ^= h >>> 13;
        h *= 0xc2b2ae35;
        h ^= h >>> 16;
        return new HashValue(h);
    }

    @Override
    public HashValue hashBytes(byte[] bytes) {
        int h = HashDefaults.defaultSeed;
        int i = 0;
        for (; i + 4 <= bytes.length; i += 4) {
            int k = (bytes[i] & 0xff) | (bytes[i + 1] & 0xff) << 8 | (bytes[i + 2] & 0xff) << 16 | (bytes[i + 3] & 0xff) << 24;
            h = Integer.rotateLeft(h ^ mixKey(k), 13) * 5 - 430675100;
        }
        int k = 0;
        for (int shift = 0; i < bytes.length; i++, shift += 8) {
            k |= (bytes[i] & 0xff) << shift;
        }
        return finish(h ^ mixKey(k), bytes.length);
    }
}
