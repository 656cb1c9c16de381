/*
 * Builds an ellipse Path from two animated values, size and position, and caches it until a change
 * is signalled. The constructor registers both animations with layer and hands this object to
 * each; a() then clears the cache flag h and invalidates the drawable c. g() rebuilds the path on
 * its next call, and b() collects matching ayb entries into g, so the finished path goes through
 * g.e before it is cached.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class k33 implements ka8, ln0, po5 {

    public final String b;
    public final jk6 c;
    public final vg8 d;
    public final pn0 e;
    public final ab1 f;
    public final Path a = new Path();
    public final rp g = new rp((byte) 2);
    /**
     * True while a holds the current path; g() returns a unchanged until a() resets the flag.
     */
    public boolean h;

    public k33(jk6 drawable, qn0 layer, ab1 shape) {
        this.b = shape.a;
        this.c = drawable;
        pn0 sizeAnimation = shape.c.a();
        this.d = (vg8) sizeAnimation;
        pn0 positionAnimation = shape.b.a();
        this.e = positionAnimation;
        this.f = shape;
        layer.f(sizeAnimation);
        layer.f(positionAnimation);
        sizeAnimation.a(this);
        positionAnimation.a(this);
    }

    @Override
    public final void a() {
        this.h = false;
        this.c.invalidateSelf();
    }

    @Override
    public final void b(List list, List list2) {
        for (int i = 0; i < list.size(); i++) {
            lv1 content = (lv1) list.get(i);
            if (content instanceof ayb) {
                ayb trimPathContent = (ayb) content;
                // Only ayb entries whose c field equals 1 are kept and given this object; others
                // are skipped.
                if (trimPathContent.c == 1) {
                    this.g.a.add(trimPathContent);
                    trimPathContent.c(this);
                }
            }
        }
    }

    @Override
    public final void c(AnimatedValueHolder callback, Object property) {
        // Properties are compared by identity; any other property is ignored.
        if (property == ok6.f) {
            this.d.j(callback);
        } else if (property == ok6.i) {
            this.e.j(callback);
        }
    }

    @Override
    public final void d(no5 keyPath, int i, ArrayList arrayList, no5 keyPath2) {
        k87.g(keyPath, i, arrayList, keyPath2, this);
    }

    @Override
    public final Path g() {
        if (this.h) {
            return this.a;
        }
        Path path = this.a;
        path.reset();
        ab1 shape = this.f;
        // When shape.e is set, the reset, empty path is cached and returned.
        if (shape.e) {
            this.h = true;
            return path;
        }
        PointF size = (PointF) this.d.e();
        // Example: size 100 by 60 gives half sizes 50 and 30 and control offsets near 27.6 and
        // 16.6.
        float halfWidth = size.x / 2.0f;
        float halfHeight = size.y / 2.0f;
        // Bezier control point distance for approximating a quarter ellipse
        float controlX = halfWidth * 0.55228f;
        float controlY = halfHeight * 0.55228f;
        path.reset();
        // Both branches start at the top point; this one runs top, left, bottom, right, the other
        // top, right, bottom, left.
        if (shape.d) {
            path.moveTo(0.0f, -halfHeight);
            float left = -halfWidth;
            float upperControlY = 0.0f - controlY;
            path.cubicTo(0.0f - controlX, -halfHeight, left, upperControlY, left, 0.0f);
            float lowerControlY = controlY + 0.0f;
            path.cubicTo(left, lowerControlY, 0.0f - controlX, halfHeight, 0.0f, halfHeight);
            float rightControlX = controlX + 0.0f;
            path.cubicTo(rightControlX, halfHeight, halfWidth, lowerControlY, halfWidth, 0.0f);
            path.cubicTo(halfWidth, upperControlY, rightControlX, -halfHeight, 0.0f, -halfHeight);
        } else {
            path.moveTo(0.0f, -halfHeight);
            float left = -halfWidth;
            float upperControlY = 0.0f - controlY;
            path.cubicTo(controlX + 0.0f, -halfHeight, halfWidth, upperControlY, halfWidth, 0.0f);
            float lowerControlY = controlY + 0.0f;
            float rightControlX = controlX + 0.0f;
            path.cubicTo(halfWidth, lowerControlY, rightControlX, halfHeight, 0.0f, halfHeight);
            float leftControlX = 0.0f - controlX;
            path.cubicTo(leftControlX, halfHeight, left, lowerControlY, left, 0.0f);
            path.cubicTo(left, upperControlY, leftControlX, -halfHeight, 0.0f, -halfHeight);
        }
        PointF position = (PointF) this.e.e();
        // Built centred on the origin, the ellipse is shifted to the animated position.
        path.offset(position.x, position.y);
        path.close();
        this.g.e(path);
        this.h = true;
        return path;
    }

    @Override
    public final String getName() {
        return this.b;
    }
}
