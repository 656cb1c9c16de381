/*
 * Surface over a SurfaceTexture that records whether it is secure. On release it notifies its
 * SurfaceThread only once, by sending message 2 to that thread's handler. A static synchronized
 * check probes the EGL extensions once and caches whether protected content is supported.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class SecureSurface extends Surface
{
    /**
     * Cached probe result, which is valid only after secureModeChecked is true.
     */
    public static int secureMode;
    public static boolean secureModeChecked;
    public boolean released;
    public final SurfaceThread handler;
    public final boolean secure;
    
    public SecureSurface(final SurfaceThread handler, final SurfaceTexture surfaceTexture, final boolean secure) {
        super(surfaceTexture);
        this.handler = handler;
        this.secure = secure;
    }
    
    /**
     * Synchronized on the class, so the probe runs at most once even when several threads call it.
     * Modes 1 and 2 both count as supported.
     */
    public static synchronized boolean isSecureModeSupported() {
        if (!SecureSurface.secureModeChecked) {
            // 0: unsupported, 1: protected content with surfaceless context, 2: protected content only
            int secureMode;
            try {
                if (ErrorUtils.checkEglExtension("EGL_EXT_protected_content")) {
                    secureMode = ErrorUtils.checkEglExtension("EGL_KHR_surfaceless_context") ? 1 : 2;
                }
                else {
                    secureMode = 0;
                }
            }
            catch (GlErrorException ex) {
                // A GL error is logged and cached as mode 0, so later calls return false without
                // probing again.
                AppUtils.logWarning("Failed to determine secure mode due to GL error: " + ex.getMessage());
                secureMode = 0;
            }
            SecureSurface.secureMode = secureMode;
            SecureSurface.secureModeChecked = true;
        }
        return SecureSurface.secureMode != 0;
    }
    
    @Override
    public final void release() {
        super.release();
        // Locking the shared SurfaceThread makes the check and the message one step, so a second
        // release sends nothing more.
        synchronized (this.handler) {
            if (!this.released) {
                this.handler.handler.sendEmptyMessage(2);
                this.released = true;
            }
        }
    }
}
