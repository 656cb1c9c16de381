package unnamed;

/**
 * Combines EventSource and LayoutNode and declares nothing of its own.
 */
public interface SessionEventSource extends EventSource, LayoutNode {
}
