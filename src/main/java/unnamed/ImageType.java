/*
 * A JsonWriter2 fixed to the name "image" that adds no behaviour of its own.
 */
package unnamed;

public final class ImageType extends JsonWriter2 {
    public ImageType() {
        super("image");
    }
}
