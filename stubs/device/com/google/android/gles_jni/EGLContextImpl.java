// Stand-in for the device's EGL context (Android's native gles_jni class): the JVM has no GPU.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    /** EGL10 makes its EGL_NO_CONTEXT through this constructor. */
    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        // Gives null, unlike Android's class, which returns its GL object.
        return null;
    }
}
