/*
 * ImageSpan that centres its drawable vertically on the surrounding line of text. getSize reports
 * the drawable's width and rewrites the line's font metrics so the line makes room around the
 * image. draw then shifts the canvas so the drawable sits midway between the line's top and
 * bottom.
 */
package com.talvonex.hry.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class AdminImageSpan  extends ImageSpan {


    public AdminImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);



    }

    public AdminImageSpan(Context context, Bitmap b) {
        super(context, b);

    }
    public AdminImageSpan(Drawable b) {
        super(b);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        try {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();

            if (fm != null) {

                // Example: a 40 px drawable and a 20 px font give centerY 20 - 5 = 15 and ascent
                // -20 - 5 = -25, so the line spans the full 40 px, raised by a quarter of the font
                // height.
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;

                int drHeight = rect.bottom - rect.top;

                int centerY = drHeight / 2 - fontHeight / 4;

                fm.ascent = -drHeight / 2 -fontHeight / 4;
                fm.descent = centerY;

                fm.top = fm.ascent;
                fm.bottom = centerY;


            }

            // The span width is the bounds' right edge, which equals the drawable width when its
            // bounds start at 0.
            return rect.right;

        } catch (Exception e) {

            // Any failure, such as a drawable that cannot be obtained, falls back to a fixed 20 px
            // width.
            return 20;

        }
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        try {
            Drawable d = getDrawable();

            // save and restore keep the translation from affecting whatever is drawn after this
            // span.
            canvas.save();

            //计算y方向的位移

            int transY = 0;
            // Example: a line from top 0 to bottom 60 and a drawable whose bounds end at 40 give
            // transY (60 - 40) / 2 + 0 = 10, leaving 10 px above and below.
            transY = ((bottom - top) - d.getBounds().bottom) / 2 + top;


            canvas.translate(x, transY);
            d.draw(canvas);

            canvas.restore();
        } catch (Exception e) {
        }
    }
}
