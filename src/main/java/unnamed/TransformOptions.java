/*
 * Holds a 2D transform description with a label, translation, rotation, scale, pivot and an item
 * list. The mask argument chooses which parameters are replaced by defaults.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TransformOptions {
    public final String label;
    public final float translationX;
    public final float translationY;
    public final float rotation;
    public final float scaleX;
    public final float scaleY;
    public final float pivotX;
    public final float pivotY;
    public final List items;
    public final ArrayList children;

    public TransformOptions(String label, float translationX, float translationY, float rotation, float scaleX, float scaleY, float pivotX, float pivotY, List items, int mask) {
        // Each set mask bit discards the matching argument. For example, mask 48 (16 plus 32)
        // forces scaleX and scaleY to 1 and keeps the other values passed in. Scale defaults to 1
        // and every other number defaults to 0.
        if ((mask & 1) != 0) {
            label = "";
        }
        if ((mask & 2) != 0) {
            translationX = 0.0F;
        }
        if ((mask & 4) != 0) {
            translationY = 0.0F;
        }
        if ((mask & 8) != 0) {
            rotation = 0.0F;
        }
        if ((mask & 16) != 0) {
            scaleX = 1.0F;
        }
        if ((mask & 32) != 0) {
            scaleY = 1.0F;
        }
        if ((mask & 64) != 0) {
            pivotX = 0.0F;
        }
        if ((mask & 128) != 0) {
            pivotY = 0.0F;
        }
        // Bit 256 replaces whatever items were passed with NoItems.INSTANCE.
        if ((mask & 256) != 0) {
            int defaults = DefaultsHolder.VALUE;
            items = NoItems.INSTANCE;
        }
        // children always starts as a new ArrayList, whatever mask is given.
        ArrayList children = new ArrayList();
        this.label = label;
        this.translationX = translationX;
        this.translationY = translationY;
        this.rotation = rotation;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.items = items;
        this.children = children;
    }
}
