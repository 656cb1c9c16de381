/*
 * Renders a bitmap for a request and publishes it. The loader looks up data for the request, stops
 * if the returned text is empty, waits on the view, and sizes the render from the view's pixels.
 * It renders through f4d, then records the request, size and style in holder.weugcState and builds
 * a preview from that state.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.view.View

class ThumbnailLoader(val holder: ThumbnailLoaderHolder, val request: nxc, val job: yf5) : suspend (vy1) -> Unit {

    override suspend fun invoke(scope: vy1) {
        val view: View = holder.c
        val context: Context = holder.a

        val result = holder.f.h(request.a)
        // An empty first field means there is nothing to draw, so the run ends before job.T() is
        // called.
        if (result.a.length == 0) {
            return
        }
        val image = result.b
        job.T()
        // Wait for the view before its size is read.
        rv6.m(view)

        val darkMode = request.c.a(context)
        val density = context.resources.displayMetrics.density
        val scale = cj4.h(context)
        // Pixels are divided by density and multiplied by cj4.h; for example, a view 300 px wide
        // at density 2.0 and scale 1.5 gives 225.
        val width = (view.width / density * scale).toInt()
        val height = (view.height / density * scale).toInt()

        // If the lookup fails, n1d.d is used as the style.
        val style = holder.e.e(image, request.b.c, "f35e848e").getOrNull() ?: n1d.d

        val lines = rg5.l(u6(17, null, holder))
        val renderer = i4d(context, style, lines, cj4.h(context))
        renderer.a(darkMode)

        // The size argument scales 52 by the same factor, giving 78 at a scale of 1.5.
        val bitmap: Bitmap? = eb5.C(pm6.a, f4d(renderer, width, height, request.b, image, 52.0f * scale, null))
        // A null bitmap ends the run before weugcState is changed.
        if (bitmap == null) {
            return
        }
        ja6.P.b1(context, holder.k.value.toInt(), 0, bitmap)

        holder.weugcState.a = request.a.a
        holder.weugcState.b = request.a.c
        holder.weugcState.g = request.b
        holder.weugcState.f = request.c
        holder.weugcState.h = vg1.A(lya(width, height))
        holder.weugcState.p = q92.s(q92.h(wa6.Companion))
        val state = holder.weugcState
        state.q = 0L
        state.m = darkMode
        state.i = q92.s(style.b)
        holder.weugcState.j = q92.s(style.a)

        val target = k6d()
        val previewId = holder.previewId
        val viewId = rv6.B(view)
        val viewIds = vg1.A(qw2(viewId))
        val currentState = holder.weugcState
        val options = ks0.g()
        l4d.g(currentState, options)
        val preview = gl0.W(target, context, previewId, null, viewIds, options, 36)
        preview.c(by0(holder, 13))
    }
}
