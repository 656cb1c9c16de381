package unnamed;

public abstract class FloatDefaults {

    /**
     * This is a compile-time constant, so every class that reads it must be recompiled after a
     * change.
     */
    public static final float HALF = 0.5f;
}
