package com.vivo.smartremote.utils;

import android.content.res.ColorStateList;
import android.view.View;

import com.torviria.core.utils.VRoundedCornerDrawable;

public abstract class RoundedDrawableUtils {
    // 圆角半径
    public static final int cornerRadius = ScreenUtils.dpToPx(3);
    // 描边宽度
    public static final int strokeWidth = ScreenUtils.dpToPx(1);

    /**
     * 创建圆角Drawable（描边宽度为0）
     *
     * @param view 目标View
     * @param radius 统一圆角半径
     * @param radii 各角半径
     * @param color 填充及描边颜色
     * @return {@link VRoundedCornerDrawable}
     */
    public static VRoundedCornerDrawable createRoundedDrawable(View view, float radius, float[] radii, int strokeWidth, ColorStateList color) {
        return createRoundedDrawableWithStroke(view, radius, radii, 0, color, color);
    }

    /**
     * 创建带描边的圆角Drawable
     *
     * @param view 目标View
     * @param radius 统一圆角半径，大于0时优先使用
     * @param radii 各角半径
     * @param strokeWidth 描边宽度
     * @param fillColor 填充颜色
     * @param strokeColor 描边颜色
     * @return {@link VRoundedCornerDrawable}
     */
    public static VRoundedCornerDrawable createRoundedDrawableWithStroke(View view, float radius, float[] radii, int strokeWidth, ColorStateList fillColor, ColorStateList strokeColor) {
        if (view == null) {
            return null;
        }

        VRoundedCornerDrawable roundedDrawable = new VRoundedCornerDrawable();
        roundedDrawable.setColor(fillColor);
        // 设置描边颜色
        roundedDrawable.setStroke(strokeWidth, strokeColor);
        // A size is set only once the view has been laid out.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            roundedDrawable.setSize(view.getWidth(), view.getHeight());
        }
        // A positive radius wins over radii; with radius 0 or less and null or empty radii, no
        // corner radius is set.
        if (radius > 0) {
            roundedDrawable.setCornerRadius(radius);
        } else if (radii != null && radii.length > 0) {
            roundedDrawable.setCornerRadii(radii);
        }
        return roundedDrawable;
    }
}
