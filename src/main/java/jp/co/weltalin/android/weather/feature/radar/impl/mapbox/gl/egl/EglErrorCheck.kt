/*
 * Reads the pending EGL error once per call and maps its code to an EglError entry, falling back
 * to UNKNOWN when no entry matches; any result other than EGL_SUCCESS is logged and then thrown as
 * a RuntimeException naming logTag, prompt and the error.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox.gl.egl

import javax.microedition.khronos.egl.EGL10
import logging.ErrorLogger

private class EglErrorCheck(
    private val egl: EGL10,
    private val logTag: String,
    private val prompt: String
) : () -> Unit {
    override fun invoke() {
        val error = egl.eglGetError().let { status ->
            EGLUtil.Checker.EglError.entries.firstOrNull { it.value == status } ?: EGLUtil.Checker.EglError.UNKNOWN
        }
        if (error != EGLUtil.Checker.EglError.EGL_SUCCESS) {
            "$logTag::$prompt: EGL error: ${error.name}".let { s ->
                ErrorLogger.log(s)
                throw RuntimeException(s)
            }
        }
    }
}
