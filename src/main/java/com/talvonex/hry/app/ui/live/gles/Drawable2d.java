/*
 * Keeps a fixed quad and its texture coordinates in direct buffers, plus the counts and strides a
 * draw call needs to read them.
 */
package com.talvonex.hry.app.ui.live.gles;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A full-viewport quad (triangle strip, 2 coords per vertex) with matching texture coordinates.
 */
public class Drawable2d {
    private static final int COORDS_PER_VERTEX = 2;
    private static final int STRIDE = COORDS_PER_VERTEX * 4;
    /**
     * The strip order (bottom-left, bottom-right, top-left, top-right) gives two triangles
     * covering clip space. The texture coordinates list the same corners, so texture (0,0) lands
     * at the bottom-left.
     */
    private final FloatBuffer mVertexArray = toBuffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
    private final FloatBuffer mTexCoordArray = toBuffer(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});

    private static FloatBuffer toBuffer(float[] coords) {
        // The buffer is direct and in native order because GL reads the memory itself. Setting
        // position back to 0 undoes the advance made by put.
        FloatBuffer buffer = ByteBuffer.allocateDirect(coords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(coords).position(0);
        return buffer;
    }

    public FloatBuffer getVertexArray() {
        return mVertexArray;
    }

    public FloatBuffer getTexCoordArray() {
        return mTexCoordArray;
    }

    public int getVertexCount() {
        // 8 floats at 2 per vertex gives 4 vertices, and STRIDE is 2 floats × 4 bytes = 8.
        return mVertexArray.capacity() / COORDS_PER_VERTEX;
    }

    public int getVertexStride() {
        return STRIDE;
    }

    public int getTexCoordStride() {
        return STRIDE;
    }

    public int getCoordsPerVertex() {
        return COORDS_PER_VERTEX;
    }
}
