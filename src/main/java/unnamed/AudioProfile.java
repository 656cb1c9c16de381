/*
 * Pairs an audio format code with a maximum channel count and, optionally, a set of channel masks,
 * and compares profiles by value. When masks are given, they determine the channel count. The
 * static DEFAULT uses the SDK level to pick which form to build.
 */
package unnamed;

import android.os.Build;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class AudioProfile {
    public static final AudioProfile DEFAULT;
    public final j25 channelMasks;
    public final int format;
    public final int maxChannelCount;

    static {
        AudioProfile audioProfile;
        // Below SDK 33 the default carries only a count of 10; from 33 on it carries the masks
        // uec.m(i) returns for i from 1 to 10 and derives its count from them.
        if (Build.VERSION.SDK_INT < 33) {
            audioProfile = new AudioProfile(2, 10);
        } else {
            i25 builder = new i25(4);
            for (int i = 1; i <= 10; i++) {
                builder.a(uec.m(i));
            }
            audioProfile = new AudioProfile(2, builder.f());
        }
        DEFAULT = audioProfile;
    }

    public AudioProfile(int format, Set channelMasks) {
        this.format = format;
        j25 r = j25.r(channelMasks);
        this.channelMasks = r;
        Iterator iterator = r.t_2();
        int maxChannelCount = 0;
        while (iterator.hasNext()) {
            // The count is the largest number of set bits in any mask: masks 0b11 and 0b111111
            // give 6, and an empty set gives 0.
            maxChannelCount = Math.max(maxChannelCount, Integer.bitCount(((Integer) iterator.next()).intValue()));
        }
        this.maxChannelCount = maxChannelCount;
    }

    public AudioProfile(int format, int maxChannelCount) {
        this.format = format;
        this.maxChannelCount = maxChannelCount;
        // Masks stay null in this form, and equals, hashCode and toString all accept that.
        this.channelMasks = null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioProfile)) {
            return false;
        }
        AudioProfile audioProfile = (AudioProfile) obj;
        return this.format == audioProfile.format && this.maxChannelCount == audioProfile.maxChannelCount && Objects.equals(this.channelMasks, audioProfile.channelMasks);
    }

    public int hashCode() {
        // With format 2 and count 10, this prefix is (2*31 + 10)*31 = 2232, to which the masks'
        // hash, or 0, is added.
        int i = ((this.format * 31) + this.maxChannelCount) * 31;
        j25 masks = this.channelMasks;
        return i + (masks == null ? 0 : masks.hashCode());
    }

    public String toString() {
        int i = this.format;
        int i2 = this.maxChannelCount;
        String valueOf = String.valueOf(this.channelMasks);
        StringBuilder sb = new StringBuilder(valueOf.length() + 75);
        sb.append("AudioProfile[format=");
        sb.append(i);
        sb.append(", maxChannelCount=");
        sb.append(i2);
        sb.append(", channelMasks=");
        sb.append(valueOf);
        sb.append("]");
        return sb.toString();
    }
}
