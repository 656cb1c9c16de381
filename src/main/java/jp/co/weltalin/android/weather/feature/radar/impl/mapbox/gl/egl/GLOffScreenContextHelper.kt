/*
 * Builds an offscreen EGL context backed by a width × height pbuffer and makes it current on the
 * calling thread, so GL work can run with no window. initialize has to run first, on the thread
 * that will issue GL calls. release unbinds the thread's surface and context, destroys the pbuffer
 * and context, and terminates the display. hasGLContextOnThisThread compares the thread's current
 * context with the one created here.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.gl.egl

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface
import logging.ErrorLogger

class GLOffScreenContextHelper(
    private val width: Int,
    private val height: Int,
    private val contextFactory: EGLContextFactoryImpl,
    private val configChooser: EGLConfigChooserImpl
) {
    private var egl: EGL10? = null

    private var display: EGLDisplay? = null
    private var context: EGLContext? = null
    private var pbuffer: EGLSurface? = null

    fun initialize() {
        val egl = EGLContext.getEGL() as EGL10
        this.egl = egl

        val display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
        this.display = display

        // The two-element array receives the EGL major and minor version, which are not read
        // afterwards.
        egl.eglInitialize(display, IntArray(2))

        val config = configChooser.chooseConfig(egl, display)
        context = contextFactory.createContext(egl, display, config)

        // The attribute list holds key/value pairs ended by EGL_NONE; the width and height set the
        // size of the offscreen render target.
        pbuffer = egl.eglCreatePbufferSurface(display, config, intArrayOf(
            EGL10.EGL_WIDTH, width,
            EGL10.EGL_HEIGHT, height,
            EGL10.EGL_NONE
        )).also {
            egl.eglMakeCurrent(display, it, it, context)
        }
    }

    fun release() {
        egl?.run {
            hasGLContextOnThisThread("@destroy").apply {
                eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)
                eglDestroySurface(display, pbuffer)
                eglDestroyContext(display, context)
                eglTerminate(display)
            }
        }
    }

    fun hasGLContextOnThisThread(logCommentPrefix: String): Boolean {
        val currentContext = egl?.eglGetCurrentContext()
        // When no context is current, the message is thrown from inside the block passed to
        // ErrorLogger.runOnDebugBuild; whenever that throw does not happen, the comparison below
        // returns false.
        if (currentContext == EGL10.EGL_NO_CONTEXT) {
            "${logCommentPrefix}: CurrentContext is EGL_NO_CONTEXT.".let { message ->
                ErrorLogger.runOnDebugBuild {
                    throw RuntimeException(message)
                }
            }
        }
        val isContextSame = currentContext == context
        if (!isContextSame) {
            ErrorLogger.log("$logCommentPrefix: CurrentContext != myContext")
        }
        return isContextSame
    }
}
