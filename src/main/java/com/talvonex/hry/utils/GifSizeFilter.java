/*
 * A Matisse picker filter that applies only to GIF items. It reads just the image bounds through
 * the content resolver and compares them, and the item's byte size, with the limits given at
 * construction. Null accepts the item; an IncapableCause rejects it with a dialog message.
 */
package com.talvonex.hry.utils;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.InputStream;
import java.util.EnumSet;
import java.util.Set;

/** Refuses GIFs smaller than minWidth x minHeight or bigger than maxSize bytes. */
public class GifSizeFilter extends Filter {
    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSize) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSize;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return EnumSet.of(MimeType.GIF);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        if (!needFiltering(context, item)) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(item.getContentUri())) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return new IncapableCause(IncapableCause.DIALOG, "无法读取该 GIF");
        }
        // With limits of 100x100, a 120x80 GIF fails on its height alone.
        if (options.outWidth < minWidth || options.outHeight < minHeight || item.size > maxSize) {
            // maxSize is divided twice by K with integer division, so the shown figure rounds
            // down.
            return new IncapableCause(IncapableCause.DIALOG, "GIF 尺寸需至少 " + minWidth + "x" + minHeight
                    + "，且不超过 " + maxSize / K / K + "M");
        }
        return null;
    }
}
