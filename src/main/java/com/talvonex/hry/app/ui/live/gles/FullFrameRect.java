package com.talvonex.hry.app.ui.live.gles;

import android.opengl.Matrix;

import com.talvonex.hry.app.ui.live.filter.IFilter;

/**
 * A viewport-sized rectangle that is drawn with an {@link IFilter}.
 */
public class FullFrameRect {
    private final Drawable2d mRectDrawable = new Drawable2d();
    public final float[] IDENTITY_MATRIX = new float[16];
    private IFilter mFilter;

    /**
     * Prepares the object.
     *
     * @param program The filter to use.  FullFrameRect takes ownership of it.
     */
    public FullFrameRect(IFilter program) {
        mFilter = program;
        // Set once; drawFrame always passes this matrix, so the rect is drawn with no extra
        // transform.
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
    }

    /**
     * Drops the filter. Its program is only released when {@code doEglCleanup} is true,
     * so the caller can skip the EGL-specific cleanup.
     */
    public void release(boolean doEglCleanup) {
        if (mFilter != null) {
            if (doEglCleanup) {
                mFilter.releaseProgram();
            }
            // After this, getFilter returns null, and drawFrame or changeProgram must not be
            // called.
            mFilter = null;
        }
    }

    public IFilter getFilter() {
        return mFilter;
    }

    /**
     * Changes the program.  The previous program will be released.
     */
    public void changeProgram(IFilter program) {
        // Requires a current filter, so it cannot follow release(); the new filter is owned from
        // here on.
        mFilter.releaseProgram();
        mFilter = program;
    }

    /**
     * Draws a viewport-filling rect, texturing it with the specified texture object
     */
    public void drawFrame(int textureId) {
        mFilter.onDraw(IDENTITY_MATRIX, mRectDrawable.getVertexArray(), 0,
                mRectDrawable.getVertexCount(), mRectDrawable.getCoordsPerVertex(),
                mRectDrawable.getVertexStride(), mRectDrawable.getTexCoordArray(),
                textureId, mRectDrawable.getTexCoordStride());
    }
}
