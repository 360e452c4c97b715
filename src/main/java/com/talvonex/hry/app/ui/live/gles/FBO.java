/*
 * Renders an input texture into an off-screen frame buffer and returns the texture attached to
 * that buffer, so later stages draw from a copy of the frame. Call initialize first; before that,
 * and after release, drawFrame passes the input id through unchanged. drawFrame creates the
 * buffers lazily at the input texture's size. It rebuilds them when that size changes, or after
 * updateSurfaceSize or release deleted them.
 */
package com.talvonex.hry.app.ui.live.gles;

import android.content.Context;
import android.opengl.GLES20;

import com.talvonex.hry.app.ui.live.filter.IFilter;

import java.nio.FloatBuffer;

/**
 * Off-screen pass: draws each camera texture into a frame buffer of the texture's size and hands
 * back the frame buffer's texture. All calls must run on the GL thread.
 */
public class FBO {
    private FullFrameRect mFullFrameRect;
    private final int[] mFrameBuffer = new int[1];
    private final int[] mTexture = new int[1];
    private int mWidth;
    private int mHeight;

    /**
     * Builds the GL program at once, so this must run on a thread with a current GL context.
     */
    public void initialize(Context context) {
        mFullFrameRect = new FullFrameRect(new Texture2dFilter());
    }

    /**
     * The buffers are rebuilt at the next frame.
     */
    public void updateSurfaceSize(int width, int height) {
        // Deleting sets mFrameBuffer[0] back to 0, which is what makes drawFrame call
        // createBuffers again.
        deleteBuffers();
    }

    public int drawFrame(int texId, int texWidth, int texHeight) {
        if (mFullFrameRect == null) {
            return texId;
        }
        // Rebuilds on first use and on any size change. Going from 1280x720 to 720x1280, for
        // example, frees the old pair and allocates a new 720x1280 texture.
        if (mFrameBuffer[0] == 0 || texWidth != mWidth || texHeight != mHeight) {
            createBuffers(texWidth, texHeight);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffer[0]);
        // The viewport must match the texture size, or the copy would fill only part of the
        // texture or run past it.
        GLES20.glViewport(0, 0, mWidth, mHeight);
        mFullFrameRect.drawFrame(texId);
        // Binding 0 sends drawing back to the default frame buffer, so the caller's later draws
        // are not captured here.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // This class keeps ownership of the returned id and deletes it on the next rebuild or
        // release, so callers must not delete it.
        return mTexture[0];
    }

    public void release() {
        deleteBuffers();
        if (mFullFrameRect != null) {
            mFullFrameRect.release(true);
            mFullFrameRect = null;
        }
    }

    private void createBuffers(int width, int height) {
        // Any previous pair is freed first, so a resize leaves no buffers behind.
        deleteBuffers();
        mWidth = width;
        mHeight = height;
        GLES20.glGenTextures(1, mTexture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTexture[0]);
        // A null data pointer only reserves storage; the pass in drawFrame fills it.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // Linear filtering without mipmaps, plus clamping, is what GLES 2.0 allows for textures
        // whose sides are not powers of two, which covers most camera sizes.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glGenFramebuffers(1, mFrameBuffer, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, mTexture[0], 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    private void deleteBuffers() {
        // The frame buffer id guards both deletes because the two are created and dropped
        // together. Repeated calls do nothing.
        if (mFrameBuffer[0] != 0) {
            GLES20.glDeleteFramebuffers(1, mFrameBuffer, 0);
            GLES20.glDeleteTextures(1, mTexture, 0);
            mFrameBuffer[0] = 0;
            mTexture[0] = 0;
        }
    }

    /**
     * Draws a 2D texture unchanged.
     */
    private static class Texture2dFilter implements IFilter {
        private static final String VERTEX = "uniform mat4 uMVPMatrix;attribute vec4 aPosition;attribute vec4 aTextureCoord;"
                + "varying vec2 vTextureCoord;void main(){gl_Position=uMVPMatrix*aPosition;vTextureCoord=aTextureCoord.xy;}";
        private static final String FRAGMENT = "precision mediump float;varying vec2 vTextureCoord;uniform sampler2D sTexture;"
                + "void main(){gl_FragColor=texture2D(sTexture,vTextureCoord);}";
        /**
         * The program is created in the field initializer, so constructing the filter needs a
         * current GL context.
         */
        private int mProgram = createProgram();

        private static int loadShader(int type, String source) {
            int shader = GLES20.glCreateShader(type);
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            return shader;
        }

        private static int createProgram() {
            int program = GLES20.glCreateProgram();
            int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, VERTEX);
            int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT);
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, fragmentShader);
            GLES20.glLinkProgram(program);
            // Deleting after linking only flags the shaders; the linked program keeps working.
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
            return program;
        }

        @Override
        public void releaseProgram() {
            GLES20.glDeleteProgram(mProgram);
            mProgram = -1;
        }

        @Override
        public void onDraw(float[] mvpMatrix, FloatBuffer vertexBuffer, int firstVertex, int vertexCount, int coordsPerVertex,
                           int vertexStride, FloatBuffer texCoordBuffer, int textureId, int texCoordStride) {
            GLES20.glUseProgram(mProgram);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mProgram, "uMVPMatrix"), 1, false, mvpMatrix, 0);
            int position = GLES20.glGetAttribLocation(mProgram, "aPosition");
            int texCoord = GLES20.glGetAttribLocation(mProgram, "aTextureCoord");
            GLES20.glEnableVertexAttribArray(position);
            GLES20.glVertexAttribPointer(position, coordsPerVertex, GLES20.GL_FLOAT, false, vertexStride, vertexBuffer);
            GLES20.glEnableVertexAttribArray(texCoord);
            // The texture coordinates are always read as 2 floats per vertex, whatever
            // coordsPerVertex is.
            GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, texCoordStride, texCoordBuffer);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, firstVertex, vertexCount);
            GLES20.glDisableVertexAttribArray(position);
            GLES20.glDisableVertexAttribArray(texCoord);
            // Unbinding the texture and the program leaves no state set for the next user of the
            // context.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glUseProgram(0);
        }
    }
}
