/*
 * Describes a named shape whose kind, fixed by the constructor used, decides which layout node
 * create builds and how toString renders. Kind 0 is a rectangle whose size field holds a
 * ResultSource. Kind 1 is a general shape whose size field holds a SizeSource. The size field is
 * typed Object so that it can hold either.
 */
package unnamed;

public final class ShapeModel implements ViewFactory {
    public final byte kind;

    public final String name;

    public final Object size;

    public final boolean hidden;

    public final ResultHolder position;

    public final ListWrapper cornerRadius;

    public ShapeModel(String name, ListWrapper listWrapper, ListWrapper listWrapper2, SizeSource sizeSource, boolean hidden) {
        // The five-argument list-based constructor marks the shape as kind 1.
        this.kind = 1;

        this.name = name;
        this.cornerRadius = listWrapper;
        // The second list wrapper is stored in position, the first in cornerRadius.
        this.position = listWrapper2;
        this.size = sizeSource;
        this.hidden = hidden;
    }

    public ShapeModel(String name, ResultHolder resultHolder, ResultSource resultSource, ListWrapper listWrapper, boolean hidden) {
        // The ResultHolder-based constructor marks the shape as kind 0, the rectangle variant.
        this.kind = 0;

        this.name = name;
        this.position = resultHolder;
        this.size = resultSource;
        this.cornerRadius = listWrapper;
        this.hidden = hidden;
    }

    @Override
    public final LayoutNode create(LayoutContext layoutContext, Constraints constraints, LayerHost layerHost) {
        // The constraints are not passed on; each node gets the context, the layer host and this
        // model.
        switch (this.kind) {
            case 0: {
                return new RectangleLayoutNode(layoutContext, layerHost, this);
            }
            default: {
                return new ShapeLayoutNode(layoutContext, layerHost, this);
            }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0: {
                // Only rectangles print their position and size; other kinds use Object's default
                // text.
                return "RectangleShape{position=" + this.position + ", size=" + ((ResultHolder) this.size) + "}";
            }
            default: {
                return super.toString();
            }
        }
    }
}
