/*
 * Builds the outline of an animated star or polygon as an Android Path from keyframed point count,
 * position, rotation, radii and roundedness. The constructor creates each animation from the shape
 * settings, hands it to the layer and listens to it; a value change clears pathValid and requests
 * a redraw. getPath rebuilds the cached path only while pathValid is false, using the star or
 * polygon builder, then closes it and applies the path modifiers collected by setContents. Inner
 * radius and inner roundedness animations exist only for type 1.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class PolystarContent implements ContentNode, PathContent, KeyPathProvider {
    public final String name;
    public final int type;
    public final AnimatableValue innerRadiusAnimation;
    public final AnimatableValue outerRadiusAnimation;
    public final AnimatableValue innerRoundednessAnimation;
    public final AnimatableValue outerRoundednessAnimation;
    public final AnimatableValue rotationAnimation;
    public final BaseKeyframes positionAnimation;
    public final AnimatableValue pointsAnimation;
    public final LayoutContext lottieDrawable;
    public final boolean reversed;
    public final boolean hidden;
    /**
     * getPath resets and refills this one object, so every caller receives the same instance and
     * sees it change on the next rebuild.
     */
    public final Path path = new Path();
    /**
     * Scratch objects used only when the last rounded polygon edge is measured.
     */
    public final Path tempPath = new Path();
    public final PathMeasure pathMeasure = new PathMeasure();
    public final float[] posTan = new float[2];
    /**
     * Cleared by onValueChanged and set after each rebuild; getPath rebuilds only while it is
     * false.
     */
    public boolean pathValid;
    /**
     * Modifiers collected in setContents, applied to the path after each rebuild.
     */
    public final StateContainer pathModifiers = new StateContainer((byte) 2);

    public PolystarContent(LayoutContext lottieDrawable, LayerHost baseLayer, PolystarSettings polystarShape) {
        this.lottieDrawable = lottieDrawable;
        this.name = polystarShape.name;
        this.type = polystarShape.starType;
        this.hidden = polystarShape.hidden;
        this.reversed = polystarShape.reversed;

        this.pointsAnimation = polystarShape.points.create();
        this.positionAnimation = polystarShape.position.create();
        this.rotationAnimation = polystarShape.rotation.create();
        this.outerRadiusAnimation = polystarShape.outerRadius.create();
        this.outerRoundednessAnimation = polystarShape.outerRoundness.create();

        // inner radius and roundness only exist for type 1
        if (type == 1) {
            this.innerRadiusAnimation = polystarShape.innerRadius.create();
            this.innerRoundednessAnimation = polystarShape.innerRoundness.create();
        } else {
            this.innerRadiusAnimation = null;
            this.innerRoundednessAnimation = null;
        }

        // Each animation is handed to the layer and this object is added as a listener on each;
        // only type 1 registers the inner pair.
        baseLayer.addAnimation(pointsAnimation);
        baseLayer.addAnimation(positionAnimation);
        baseLayer.addAnimation(rotationAnimation);
        baseLayer.addAnimation(outerRadiusAnimation);
        baseLayer.addAnimation(outerRoundednessAnimation);
        if (type == 1) {
            baseLayer.addAnimation(innerRadiusAnimation);
            baseLayer.addAnimation(innerRoundednessAnimation);
        }
        pointsAnimation.addUpdateListener(this);
        positionAnimation.addUpdateListener(this);
        rotationAnimation.addUpdateListener(this);
        outerRadiusAnimation.addUpdateListener(this);
        outerRoundednessAnimation.addUpdateListener(this);
        if (type == 1) {
            innerRadiusAnimation.addUpdateListener(this);
            innerRoundednessAnimation.addUpdateListener(this);
        }
    }

    @Override
    public void onValueChanged() {
        // Invalidating before the redraw request makes the next getPath call rebuild from the new
        // values.
        pathValid = false;
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
        // Only earlier contents that are type 1 PathModifier instances are kept, each with this
        // object as listener; contentsAfter is ignored, and calling this twice adds the same
        // modifiers again.
        for (int i = 0; i < contentsBefore.size(); i++) {
            LayoutNode content = (LayoutNode) contentsBefore.get(i);
            if (content instanceof PathModifier) {
                PathModifier pathModifier = (PathModifier) content;
                if (pathModifier.type == 1) {
                    pathModifiers.items.add(pathModifier);
                    pathModifier.addListener(this);
                }
            }
        }
    }

    @Override
    public void addValueCallback(TypedHolder2 callback, Object property) {
        // Properties are matched by identity; inner callbacks are dropped when those animations
        // are null, and unknown properties are ignored.
        if (property == LottieProperty.POINTS) {
            pointsAnimation.setValueCallback(callback);
        } else if (property == LottieProperty.ROTATION) {
            rotationAnimation.setValueCallback(callback);
        } else if (property == LottieProperty.POSITION) {
            positionAnimation.setValueCallback(callback);
        } else if (property == LottieProperty.INNER_RADIUS && innerRadiusAnimation != null) {
            innerRadiusAnimation.setValueCallback(callback);
        } else if (property == LottieProperty.OUTER_RADIUS) {
            outerRadiusAnimation.setValueCallback(callback);
        } else if (property == LottieProperty.INNER_ROUNDEDNESS && innerRoundednessAnimation != null) {
            innerRoundednessAnimation.setValueCallback(callback);
        } else if (property == LottieProperty.OUTER_ROUNDEDNESS) {
            outerRoundednessAnimation.setValueCallback(callback);
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        MiscUtils.resolve(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        // A valid cache is returned without reading any animation values.
        if (pathValid) {
            return path;
        }

        path.reset();

        // A hidden shape yields an empty path, marked valid so it stays empty until a value
        // changes.
        if (hidden) {
            pathValid = true;
            return path;
        }
        // An index other than 0 or 1 leaves the path empty before it is closed and modified.
        switch (StringBuilders.typeIndex(type)) {
            case 0:
                createStarPath();
                break;
            case 1:
                createPolygonPath();
                break;
        }
        path.close();
        pathModifiers.applyTo(path);
        pathValid = true;
        return path;
    }

    /**
     * Adds 2 * ceil(points) vertices around the origin, alternating inner and outer radius after
     * an outer start straight up from the centre, turned by the rotation. A fractional count makes
     * a smaller last point: e.g. 5.5 gives 12 vertices, and the start point and last vertex use
     * partialPointRadius instead of the outer radius.
     */
    private void createStarPath() {
        float points = (Float) pointsAnimation.getValue();

        AnimatableValue rotationAnim = rotationAnimation;
        double currentAngle = Math.toRadians(
                (rotationAnim == null ? 0D : (Float) rotationAnim.getValue()) - 90);
        // Angle between successive outer tips; reversed negates it so the outline runs the other
        // way round.
        float anglePerPoint = (float) ((Math.PI * 2) / points);

        if (reversed) {
            anglePerPoint *= -1;
        }

        float halfAnglePerPoint = anglePerPoint / 2.0f;
        // Fractional part of the count, e.g. 0.5 for 5.5; the start angle then moves by (1 - 0.5)
        // half steps, a quarter of a point angle.
        float partialPointAmount = (points - (int) points);
        float partialPointRadius = 0;
        if (partialPointAmount != 0) {
            currentAngle += (1f - partialPointAmount) * halfAnglePerPoint;
        }

        float outerRadius = (Float) outerRadiusAnimation.getValue();
        float innerRadius = (Float) innerRadiusAnimation.getValue();
        float innerRoundedness = 0f;
        float outerRoundedness = 0f;

        AnimatableValue innerRoundednessAnim = innerRoundednessAnimation;
        if (innerRoundednessAnim != null) {
            // Roundedness is stored as a percentage and divided by 100, so 100 becomes 1.
            innerRoundedness = (Float) innerRoundednessAnim.getValue() / 100f;
        }

        AnimatableValue outerRoundednessAnim = outerRoundednessAnimation;
        if (outerRoundednessAnim != null) {
            outerRoundedness = (Float) outerRoundednessAnim.getValue() / 100f;
        }

        float x;
        float y;
        float previousX;
        float previousY;
        if (partialPointAmount != 0) {
            partialPointRadius = StringBuilders.lerp(outerRadius, innerRadius, partialPointAmount, innerRadius);
            previousX = (float) (partialPointRadius * Math.cos(currentAngle));
            previousY = (float) (partialPointRadius * Math.sin(currentAngle));
            path.moveTo(previousX, previousY);
            // After a partial start the next step is amount / 2 point angles instead of the usual
            // half.
            currentAngle += anglePerPoint * partialPointAmount / 2f;
        } else {
            previousX = (float) (outerRadius * Math.cos(currentAngle));
            previousY = (float) (outerRadius * Math.sin(currentAngle));
            path.moveTo(previousX, previousY);
            currentAngle += halfAnglePerPoint;
        }

        double numPoints = Math.ceil(points) * 2;
        boolean longSegment = false;

        for (int i = 0; i < numPoints; i++) {
            // longSegment starts false, so the first vertex uses the inner radius and radii
            // alternate from there.
            float radius = longSegment ? outerRadius : innerRadius;
            float dTheta = halfAnglePerPoint;
            // The step after the second-to-last vertex is shortened and the last vertex takes the
            // partial radius, mirroring the partial start; both checks are skipped when
            // partialPointRadius is 0.
            if (partialPointRadius != 0 && i == numPoints - 2) {
                dTheta = anglePerPoint * partialPointAmount / 2f;
            }
            if (partialPointRadius != 0 && i == numPoints - 1) {
                radius = partialPointRadius;
            }

            x = (float) (radius * Math.cos(currentAngle));
            y = (float) (radius * Math.sin(currentAngle));

            // Without roundedness the edges are straight; otherwise each is a cubic whose control
            // points lie along the circle tangent at each end, the radius angle minus 90 degrees.
            if (innerRoundedness == 0 && outerRoundedness == 0) {
                path.lineTo(x, y);
            } else {
                float previousPointAngle = (float) (Math.atan2(previousY, previousX) - Math.PI / 2);
                float previousDx = (float) Math.cos(previousPointAngle);
                float previousDy = (float) Math.sin(previousPointAngle);

                float pointAngle = (float) (Math.atan2(y, x) - Math.PI / 2);
                float dx = (float) Math.cos(pointAngle);
                float dy = (float) Math.sin(pointAngle);

                // The first arm uses the previous vertex's radius and roundedness and the second
                // the current vertex's, each times 0.47829.
                float cp1Length = (longSegment ? innerRadius : outerRadius)
                        * (longSegment ? innerRoundedness : outerRoundedness) * 0.47829f;
                float cp1Dx = previousDx * cp1Length;
                float cp1Dy = cp1Length * previousDy;
                float cp2Length = (longSegment ? outerRadius : innerRadius)
                        * (longSegment ? outerRoundedness : innerRoundedness) * 0.47829f;
                float cp2Dx = dx * cp2Length;
                float cp2Dy = cp2Length * dy;

                // On a fractional star the first and last arms shrink by the fractional amount to
                // fit the smaller partial point.
                if (partialPointAmount != 0) {
                    if (i == 0) {
                        cp1Dx *= partialPointAmount;
                        cp1Dy *= partialPointAmount;
                    } else if (i == numPoints - 1) {
                        cp2Dx *= partialPointAmount;
                        cp2Dy *= partialPointAmount;
                    }
                }

                path.cubicTo(previousX - cp1Dx, previousY - cp1Dy, cp2Dx + x, y + cp2Dy, x, y);
            }

            currentAngle += dTheta;

            longSegment = !longSegment;

            previousX = x;
            previousY = y;
        }

        // The shape is built around the origin and only then moved to the animated position.
        PointF position = (PointF) positionAnimation.getValue();
        path.offset(position.x, position.y);
        path.close();
    }

    /**
     * Places floor(points) corners on the outer radius, the first straight up from the centre
     * turned by the rotation; e.g. 5.7 gives a pentagon with corners 72 degrees apart.
     */
    private void createPolygonPath() {
        int points = (int) Math.floor((Float) pointsAnimation.getValue());

        AnimatableValue rotationAnim = rotationAnimation;
        double currentAngle = Math.toRadians(
                (rotationAnim == null ? 0D : (Float) rotationAnim.getValue()) - 90);

        double anglePerPoint = (float) ((Math.PI * 2) / points);
        float cornerRoundedness = (Float) outerRoundednessAnimation.getValue() / 100f;

        float outerRadius = (Float) outerRadiusAnimation.getValue();
        float x = (float) (outerRadius * Math.cos(currentAngle));
        float y = (float) (outerRadius * Math.sin(currentAngle));

        path.moveTo(x, y);
        currentAngle += anglePerPoint;
        double numPoints = Math.ceil(points);
        for (int i = 0; i < numPoints; i++) {
            float previousX = x;
            float previousY = y;

            x = (float) (outerRadius * Math.cos(currentAngle));
            y = (float) (outerRadius * Math.sin(currentAngle));

            // Rounded corners use cubic edges whose control arms, outerRadius * roundedness * 0.25
            // long, run along the tangent at each end.
            if (cornerRoundedness != 0) {
                float previousAngle = (float) (Math.atan2(previousY, previousX) - Math.PI / 2);
                float previousDx = (float) Math.cos(previousAngle);
                float previousDy = (float) Math.sin(previousAngle);

                float angle = (float) (Math.atan2(y, x) - Math.PI / 2);
                float dx = (float) Math.cos(angle);
                float dy = (float) Math.sin(angle);

                float cpLength = outerRadius * cornerRoundedness * 0.25f;
                float cp1x = previousX - cpLength * previousDx;
                float cp1y = previousY - cpLength * previousDy;

                float cp2x = x + cpLength * dx;
                float cp2y = y + cpLength * dy;
                // The final edge would end on the start point, so it is drawn into tempPath and
                // measured, and the real curve ends on a point taken from that measurement,
                // leaving path.close to join the remaining gap.
                if (i == numPoints - 1) {
                    tempPath.reset();
                    tempPath.moveTo(previousX, previousY);
                    tempPath.cubicTo(cp1x, cp1y, cp2x, cp2y, x, y);

                    pathMeasure.setPath(tempPath, false);
                    // stop just short of the closing point
                    float pathLength = pathMeasure.getLength() * 0.9999f;

                    pathMeasure.getPosTan(pathLength, posTan, null);

                    path.cubicTo(cp1x, cp1y, cp2x, cp2y, posTan[0], posTan[1]);
                } else {

                    path.cubicTo(cp1x, cp1y, cp2x, cp2y, x, y);
                }

                currentAngle += anglePerPoint;
            } else {
                // Without rounding the last corner is skipped because it equals the start point,
                // and path.close draws that edge.
                if (i != numPoints - 1) {
                    path.lineTo(x, y);
                    currentAngle += anglePerPoint;
                }
            }
        }

        PointF position = (PointF) positionAnimation.getValue();
        path.offset(position.x, position.y);
        path.close();
    }
}
