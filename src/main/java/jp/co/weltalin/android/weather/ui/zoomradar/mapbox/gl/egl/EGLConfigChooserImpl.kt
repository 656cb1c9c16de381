/*
 * Picks an EGL configuration for a GLSurfaceView: it asks EGL for every config that can render
 * OpenGL ES 3, then takes the first one with exactly 8 bits in each of red, green, blue and alpha,
 * and throws EGLConfigChooserException when none is found.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox.gl.egl

import android.opengl.EGL14
import android.opengl.GLSurfaceView

import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLDisplay

class EGLConfigChooserImpl : GLSurfaceView.EGLConfigChooser {
  /**
   * Reused one-element buffer that getConfigAttrib fills on every attribute query.
   */
  private val attribValue = IntArray(1)

  class EGLConfigChooserException(message: String) : Exception(message)

  override fun chooseConfig(egl: EGL10, display: EGLDisplay): EGLConfig {
    // 使用するEGLコンフィグの数を取得
    val numConfigs = IntArray(1)
    // With a null config array this call only writes the number of matches into numConfigs, so the
    // array below can be sized exactly.
    egl.eglChooseConfig(display, CONFIG_SPEC, null, 0, numConfigs)

    val numConfigsCount = numConfigs[0]
    if (numConfigsCount <= 0) {
      throw EGLConfigChooserException("No configs match configSpec")
    }

    // コンフィグのリストを取得
    val configs = arrayOfNulls<EGLConfig>(numConfigsCount)
    egl.eglChooseConfig(display, CONFIG_SPEC, configs, numConfigsCount, numConfigs)

    // コンフィグを選択
    var config: EGLConfig? = null
    for (i in 0 until numConfigsCount) {
      val curConfig = configs[i]
      val d = getConfigAttrib(egl, display, curConfig, EGL10.EGL_DEPTH_SIZE)
      val s = getConfigAttrib(egl, display, curConfig, EGL10.EGL_STENCIL_SIZE)
      val r = getConfigAttrib(egl, display, curConfig, EGL10.EGL_RED_SIZE)
      val g = getConfigAttrib(egl, display, curConfig, EGL10.EGL_GREEN_SIZE)
      val b = getConfigAttrib(egl, display, curConfig, EGL10.EGL_BLUE_SIZE)
      val a = getConfigAttrib(egl, display, curConfig, EGL10.EGL_ALPHA_SIZE)

      // Depth and stencil pass at any size, including 0; a failed query yields 0, which makes a
      // colour check fail.
      if (d >= 0 && s >= 0 && r == 8 && g == 8 && b == 8 && a == 8) {
        config = curConfig
        break
      }
    }

    if (config == null) {
      throw EGLConfigChooserException("Cannot find configure satisfied arguments.")
    }

    return config
  }

  private fun getConfigAttrib(egl: EGL10, display: EGLDisplay, config: EGLConfig?, attributes: Int): Int {
    return if (egl.eglGetConfigAttrib(display, config, attributes, attribValue)) {
      attribValue[0]
    } else 0
  }

  companion object {
    private val CONFIG_SPEC = intArrayOf(
      // 64 = EGL_OPENGL_ES3_BIT_KHR
      EGL14.EGL_RENDERABLE_TYPE, 64,
      EGL10.EGL_NONE
    )
  }
}
