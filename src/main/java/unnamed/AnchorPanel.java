/*
 * A camera option of anchor type, built with the shared default ScreenCoordinateEvaluator and an
 * optional configure callback.
 */
package unnamed;

public final class AnchorPanel extends CameraOption {
    public static final ScreenCoordinateEvaluator defaultBuilder = new ScreenCoordinateEvaluator();
    public final AnchorType type;

    public AnchorPanel(CameraConfig cameraConfig, c44 configure) {
        super(defaultBuilder, cameraConfig);
        if (configure != null) {
            // The callback runs before type is assigned, so getType returns null if it is called
            // from inside the callback.
            configure.invoke(this);
        }
        this.type = AnchorType.ANCHOR;
    }

    @Override
    public final AnchorType getType() {
        return this.type;
    }
}
