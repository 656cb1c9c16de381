/*
 * Holds a vector image as a tree of groups and path elements, with its intrinsic size, viewport
 * and alpha, and renders it onto a Canvas. drawTree walks groups depth first, combining each
 * group's matrix with its parent's and scaling viewport units to pixels. Clip elements narrow the
 * canvas clip, while full paths are optionally trimmed, then filled and stroked. One matrix, two
 * paths, one PathMeasure and two lazy Paints are reused for every element, so a tree must not be
 * drawn from two threads at once.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.Shader;

public final class VectorTree {
    /**
     * Shared by every tree; a new Matrix starts as identity, so changing it would affect all
     * users.
     */
    public static final Matrix IDENTITY_MATRIX = new Matrix();
    public final Matrix currentMatrix;
    public String name;
    public final Path clipPath;
    public final VectorGroup rootGroup;
    public final Path renderPath;
    /**
     * Name lookup passed to the root group when copying; a copy also registers itself here under
     * its name.
     */
    public final ReferenceMap namedGroups;
    public float baseWidth;
    public float baseHeight;
    public float viewportWidth;
    public float viewportHeight;
    /**
     * On a 0 to 255 scale; getAlpha and setAlpha convert to and from 0 to 1.
     */
    public int rootAlpha;
    public Boolean autoMirrored;
    /**
     * Created on first fill or stroke and reused afterwards; flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public Paint fillPaint;
    public Paint strokePaint;
    public PathMeasure pathMeasure;

    public VectorTree() {
        this.namedGroups = new ReferenceMap(0);
        this.currentMatrix = new Matrix();
        this.baseWidth = 0.0f;
        this.baseHeight = 0.0f;
        this.viewportWidth = 0.0f;
        this.viewportHeight = 0.0f;
        this.rootAlpha = 255;
        this.name = null;
        this.autoMirrored = null;
        this.rootGroup = new VectorGroup();
        this.renderPath = new Path();
        this.clipPath = new Path();
    }

    /**
     * Copies sizes, viewport, alpha, name and mirroring, plus both scratch paths. It rebuilds the
     * root group from the other root with this tree's own namedGroups. Paints and the PathMeasure
     * are left null for drawTree to recreate.
     */
    public VectorTree(VectorTree vectorTree) {
        this.namedGroups = new ReferenceMap(0);
        this.currentMatrix = new Matrix();
        this.baseWidth = 0.0f;
        this.baseHeight = 0.0f;
        this.viewportWidth = 0.0f;
        this.viewportHeight = 0.0f;
        this.rootAlpha = 255;
        this.name = null;
        this.autoMirrored = null;
        this.rootGroup = new VectorGroup(vectorTree.rootGroup, this.namedGroups);
        this.renderPath = new Path(vectorTree.renderPath);
        this.clipPath = new Path(vectorTree.clipPath);
        this.baseWidth = vectorTree.baseWidth;
        this.baseHeight = vectorTree.baseHeight;
        this.viewportWidth = vectorTree.viewportWidth;
        this.viewportHeight = vectorTree.viewportHeight;
        this.rootAlpha = vectorTree.rootAlpha;
        this.name = vectorTree.name;
        String otherName = vectorTree.name;
        if (otherName != null) {
            this.namedGroups.put(otherName, this);
        }
        this.autoMirrored = vectorTree.autoMirrored;
    }

    public float getAlpha() {
        return getRootAlpha() / 255.0f;
    }

    public int getRootAlpha() {
        return this.rootAlpha;
    }

    /**
     * Truncates: 0.5 gives 127.5, stored as 127, so getAlpha then returns about 0.498.
     */
    public void setAlpha(float alpha) {
        setRootAlpha((int) (alpha * 255.0f));
    }

    public void setRootAlpha(int alpha) {
        this.rootAlpha = alpha;
    }

    /**
     * Renders one group and its subtree into width by height pixels. The save here and the restore
     * at the end confine clips added by this group's clip elements to its later children.
     */
    public final void drawTree(VectorGroup group, Matrix parentMatrix, Canvas canvas, int width, int height) {
        float pathScale;
        // localMatrix becomes parent times groupMatrix, so a point passes through this group's
        // transform first and then its ancestors'.
        group.localMatrix.set(parentMatrix);
        group.localMatrix.preConcat(group.groupMatrix);
        canvas.save();
        for (int index = 0; index < group.children.size(); index++) {
            VectorNode child = (VectorNode) group.children.get(index);
            if (child instanceof VectorGroup) {
                drawTree((VectorGroup) child, group.localMatrix, canvas, width, height);
            } else if (child instanceof VectorElement) {
                VectorElement element = (VectorElement) child;
                // A 24-unit viewport drawn at 48 by 72 gives scaleX 2, scaleY 3 and minScale 2.
                float scaleX = width / this.viewportWidth;
                float scaleY = height / this.viewportHeight;
                float minScale = Math.min(scaleX, scaleY);
                Matrix pathMatrix = this.currentMatrix;
                pathMatrix.set(group.localMatrix);
                // The viewport scale is applied after the group transforms, so group translations
                // stay in viewport units.
                pathMatrix.postScale(scaleX, scaleY);
                Matrix groupMatrix = group.localMatrix;
                float[] unitVectors = {0.0f, 1.0f, 1.0f, 0.0f};
                // mapVectors ignores translation. pathScale is the absolute cross product of the
                // two mapped unit vectors over the longer length. Uniform scale 2 maps them to
                // (0,2) and (2,0): |0·0 − 2·2| / 2 = 2. A transform that collapses an axis gives
                // 0, and the element is skipped.
                groupMatrix.mapVectors(unitVectors);
                float firstLength = (float) Math.hypot(unitVectors[0], unitVectors[1]);
                float secondLength = (float) Math.hypot(unitVectors[2], unitVectors[3]);
                float crossProduct = (unitVectors[0] * unitVectors[3]) - (unitVectors[1] * unitVectors[2]);
                float maxLength = Math.max(firstLength, secondLength);
                if (maxLength > 0.0f) {
                    pathScale = Math.abs(crossProduct) / maxLength;
                } else {
                    pathScale = 0.0f;
                }
                if (pathScale != 0.0f) {
                    Path path = this.renderPath;
                    path.reset();
                    PathNode[] pathNodes = element.pathData;
                    if (pathNodes != null) {
                        PathParser.toPath(pathNodes, path);
                    }
                    Path targetPath = this.clipPath;
                    targetPath.reset();
                    // Clip elements only add their transformed path to the canvas clip; fill type
                    // 0 is non-zero winding, anything else even-odd.
                    if (element instanceof VectorPathParser) {
                        targetPath.setFillType(element.fillType == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                        targetPath.addPath(path, pathMatrix);
                        canvas.clipPath(targetPath);
                    } else {
                        VectorFullPath fullPath = (VectorFullPath) element;
                        float trimStart = fullPath.trimPathStart;
                        // Trims only when the range is not the full 0 to 1. The offset shifts both
                        // ends modulo 1: start 0.5, end 1.0 and offset 0.25 give 0.75 and 0.25. On
                        // a 100-long path, segments 75–100 and 0–25 are joined.
                        if (trimStart != 0.0f || fullPath.trimPathEnd != 1.0f) {
                            float trimOffset = fullPath.trimPathOffset;
                            float start = (trimStart + trimOffset) % 1.0f;
                            float end = (fullPath.trimPathEnd + trimOffset) % 1.0f;
                            PathMeasure measure = this.pathMeasure;
                            if (measure == null) {
                                measure = new PathMeasure();
                                this.pathMeasure = measure;
                            }
                            measure.setPath(path, false);
                            float length = this.pathMeasure.getLength();
                            float startDistance = start * length;
                            float endDistance = end * length;
                            path.reset();
                            if (startDistance > endDistance) {
                                PathMeasure wrapMeasure = this.pathMeasure;
                                wrapMeasure.getSegment(startDistance, length, path, true);
                                wrapMeasure.getSegment(0.0f, endDistance, path, true);
                            } else {
                                this.pathMeasure.getSegment(startDistance, endDistance, path, true);
                            }
                            path.rLineTo(0.0f, 0.0f);
                        }
                        targetPath.addPath(path, pathMatrix);
                        PrefStore fillColor = fullPath.fillColor;
                        // A fill is drawn only when there is a shader or a non-zero color.
                        if (((Shader) fillColor.shader) != null || fillColor.color != 0) {
                            if (this.fillPaint == null) {
                                Paint paint = new Paint(1);
                                this.fillPaint = paint;
                                paint.setStyle(Paint.Style.FILL);
                            }
                            Paint fill = this.fillPaint;
                            Shader shader = (Shader) fillColor.shader;
                            if (shader != null) {
                                // The shader gets the full path matrix so gradients follow the
                                // path's transform, and fillAlpha becomes the paint alpha.
                                shader.setLocalMatrix(pathMatrix);
                                fill.setShader(shader);
                                fill.setAlpha(Math.round(fullPath.fillAlpha * 255.0f));
                            } else {
                                fill.setShader(null);
                                fill.setAlpha(255);
                                int color = fillColor.color;
                                float fillAlpha = fullPath.fillAlpha;
                                PorterDuff.Mode mode = VectorUtils.DEFAULT_MODE;
                                // Without a shader, fillAlpha scales the color's own alpha and
                                // keeps its RGB: 0x80FF0000 at 0.5 becomes 0x40FF0000.
                                fill.setColor(((((int) (Color.alpha(color) * fillAlpha)) << 24) & (-16777216)) | (color & 16777215));
                            }
                            fill.setColorFilter(null);
                            targetPath.setFillType(fullPath.fillType == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                            canvas.drawPath(targetPath, fill);
                        }
                        PrefStore strokeColor = fullPath.strokeColor;
                        if (((Shader) strokeColor.shader) != null || strokeColor.color != 0) {
                            if (this.strokePaint == null) {
                                Paint paint = new Paint(1);
                                this.strokePaint = paint;
                                paint.setStyle(Paint.Style.STROKE);
                            }
                            Paint stroke = this.strokePaint;
                            // Join and cap are set only when given, so a null keeps what the
                            // shared stroke paint had from earlier elements.
                            Paint.Join join = fullPath.strokeLineJoin;
                            if (join != null) {
                                stroke.setStrokeJoin(join);
                            }
                            Paint.Cap cap = fullPath.strokeLineCap;
                            if (cap != null) {
                                stroke.setStrokeCap(cap);
                            }
                            stroke.setStrokeMiter(fullPath.strokeMiterLimit);
                            Shader strokeShader = (Shader) strokeColor.shader;
                            if (strokeShader != null) {
                                strokeShader.setLocalMatrix(pathMatrix);
                                stroke.setShader(strokeShader);
                                stroke.setAlpha(Math.round(fullPath.strokeAlpha * 255.0f));
                            } else {
                                stroke.setShader(null);
                                stroke.setAlpha(255);
                                int color = strokeColor.color;
                                float strokeAlpha = fullPath.strokeAlpha;
                                PorterDuff.Mode mode = VectorUtils.DEFAULT_MODE;
                                // Same alpha blending as the fill, using strokeAlpha.
                                stroke.setColor(((((int) (Color.alpha(color) * strokeAlpha)) << 24) & (-16777216)) | (color & 16777215));
                            }
                            stroke.setColorFilter(null);
                            // Width 2 with minScale 2 and pathScale 1 draws a 4-pixel stroke.
                            stroke.setStrokeWidth(fullPath.strokeWidth * (minScale * pathScale));
                            canvas.drawPath(targetPath, stroke);
                        }
                    }
                }
            }
        }
        canvas.restore();
    }
}
