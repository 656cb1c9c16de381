/*
 * Value parameter holding an interval in minutes as a byte, with equality, hashing and a string
 * form over that one value.
 */
package unnamed;

public final class StartLorraraUseCaseParameter {
    public final byte intervalMinute;

    public StartLorraraUseCaseParameter(int i) {
        // Narrowing to byte keeps only the low 8 bits, so values above 127 wrap; for example, 200
        // becomes -56.
        this.intervalMinute = (byte) i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof StartLorraraUseCaseParameter) && this.intervalMinute == ((StartLorraraUseCaseParameter) obj).intervalMinute;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.intervalMinute);
    }

    @Override
    public final String toString() {
        return GradientHelper.appendValue(new StringBuilder("StartLorraraUseCaseParameter(intervalMinute="), this.intervalMinute, ')');
    }
}
