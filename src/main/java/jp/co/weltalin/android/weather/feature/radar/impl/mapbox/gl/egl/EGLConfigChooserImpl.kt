/*
 * Picks the EGL framebuffer configuration for a GLSurfaceView. It asks EGL for every config that
 * can render OpenGL ES 3, then returns the first one whose red, green, blue and alpha channels are
 * each 8 bits. It throws EGLConfigChooserException when nothing matches either step.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.gl.egl

import android.opengl.EGLExt
import android.opengl.GLSurfaceView
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLDisplay

class EGLConfigChooserImpl : GLSurfaceView.EGLConfigChooser {
    class EGLConfigChooserException(message: String) : Exception(message)

    /**
     * One-element out-parameter reused by every attribute query; each call overwrites it, so the
     * value is read right after the call.
     */
    private val attribBuffer = IntArray(1)

    private fun getConfigAttrib(egl: EGL10, display: EGLDisplay, config: EGLConfig?, attribute: Int): Int {
        /**
         * A failed query yields 0, which can never pass the 8-bit colour check below.
         */
        return if (egl.eglGetConfigAttrib(display, config, attribute, attribBuffer)) attribBuffer[0] else 0
    }

    override fun chooseConfig(egl: EGL10, display: EGLDisplay): EGLConfig {
        val v = IntArray(1)
        // With a null array and size 0 this call only writes the number of matching configs into
        // v.
        egl.eglChooseConfig(display, configAttributes, null, 0, v)

        val numConfigs = v[0]

        if (numConfigs <= 0) {
            throw EGLConfigChooserException("No configs match configSpec")
        }

        val configs = arrayOfNulls<EGLConfig>(numConfigs)
        // Second call fills an array sized exactly to the count from the first call.
        egl.eglChooseConfig(display, configAttributes, configs, numConfigs, v)

        // The first match in the order EGL returns wins; later matching configs are ignored.
        val bestConfig = configs.firstOrNull { config ->
            val d = getConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE)
            val s = getConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE)
            if (!((d >= 0) && (s >= 0))) return@firstOrNull false
            val r = getConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE)
            val g = getConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE)
            val b = getConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE)
            val a = getConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE)
            (r == 8) && (g == 8) && (b == 8) && (a == 8)
        }

        return bestConfig ?: throw EGLConfigChooserException("Cannot find configure satisfied arguments.")
    }

    companion object {
        /**
         * EGL_NONE terminates the list; only ES3 renderability is required here, and colour sizes
         * are checked after the query.
         */
        private val configAttributes = intArrayOf(
            EGL10.EGL_RENDERABLE_TYPE, EGLExt.EGL_OPENGL_ES3_BIT_KHR,
            EGL10.EGL_NONE
        )
    }
}
