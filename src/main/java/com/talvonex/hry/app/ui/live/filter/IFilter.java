package com.talvonex.hry.app.ui.live.filter;

import java.nio.FloatBuffer;

/**
 * A GL program that draws a texture over the given vertices.
 */
public interface IFilter {
    void releaseProgram();

    void onDraw(float[] mvpMatrix, FloatBuffer vertexBuffer, int firstVertex, int vertexCount, int coordsPerVertex,
                int vertexStride, FloatBuffer texCoordBuffer, int textureId, int texCoordStride);
}
