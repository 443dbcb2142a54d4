/*
 * Builds symbol drawables through DrawableTintHelper. A builder is filled with the optional width
 * and height, the sp size converted to pixels, and auto-size always on. Colour, weight and the
 * font limit code are added next, and the helper's factory then builds the drawable in the
 * application context.
 */
package com.vivo.smartremote.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import symbol.DrawableTintHelper;

/**
 * 字符图形化，帮助类
 */
public abstract class SymbolHelperUtils {
    /**
     * 字体压缩方式
     */
    public enum FontLimit {
        ONE(1),
        TWO(2),
        THREE(3),
        FOUR(4),
        FIVE(5),
        SIX(6),
        SEVEN(7);

        private int code;

        FontLimit(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * 创建平台图案Drawable
     *
     * @param width  指定图案宽度，为0时不设置
     * @param height 指定图案高度，为0时不设置
     * @param size   指定图案大小， 单位:sp
     * @param limit  字体压缩方式
     * @param color  指定图案颜色资源ID，为0时不设置
     * @param weight 指定字重，为0时不设置
     * @return 图案Drawable
     */
    public static Drawable createSymbolDrawable(int width, int height, int size, FontLimit limit,
                                                int color, int weight) {
        DrawableTintHelper.Builder builder = buildSymbolBuilder(width, height, size);
        if (color != 0) {
            // A colour resource of 0 means unset. Any other id is resolved against the application
            // and passed with index 0 as a single-colour list.
            builder.setColor(0, ColorStateList.valueOf(ContextCompat.getColor(AppHolder.app, color)));
        }
        // 设置图案字重
        if (weight != 0) {
            builder.setWeight(weight);
        }
        // limit must not be null, because its code, from 1 to 7, is always set.
        builder.setFontLimit(limit.getCode());

        Drawable drawable = (Drawable) DrawableTintHelper.getFactory().build(AppHolder.app, builder);
        return drawable;
    }

    /**
     * 创建图案Builder
     *
     * @param width  指定图案宽度
     * @param height 指定图案高度
     * @param size   指定图案大小， 单位:sp
     * @return DrawableTintHelper.Builder
     */
    private static DrawableTintHelper.Builder buildSymbolBuilder(int width, int height, int size) {
        DrawableTintHelper.Builder builder = new DrawableTintHelper.Builder();
        if (width != 0) {
            builder.setWidth(width);
        }
        if (height != 0) {
            builder.setHeight(height);
        }
        if (size != 0) {
            // The size is converted from sp to pixels and truncated: 14 sp at density 3 and font
            // scale 1.0 gives 42.
            builder.setTextSize((int) ScreenUtils.spToPx(size));
        }
        builder.setAutoSize(true);
        return builder;

    }

}
