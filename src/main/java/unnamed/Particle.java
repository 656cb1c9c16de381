package unnamed;

/**
 * Mutable holder with no validation of its values: the span of a graph that is in view (its left
 * and right edges and its height).
 */
public final class Particle {
    public float left;
    public float right;
    public float height;
}
