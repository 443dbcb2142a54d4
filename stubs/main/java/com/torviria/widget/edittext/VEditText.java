// Stand-in for the vendor UI library's themed edit text (no registry serves it).
package com.torviria.widget.edittext;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VThemeIconUtils;

/**
 * A filled, rounded field whose corners follow the system corner level and whose outline takes the app's colour.
 */
public class VEditText extends AppCompatEditText {

    private boolean followSystemColor;
    private boolean followSystemFillet;

    public VEditText(Context context) {
        this(context, null);
    }

    public VEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = VPixelUtils.dp2Px(context, 12);
        setPadding(padding, padding, padding, padding);
        applyBackground();
    }

    /** Whether the field's outline takes the app's colour instead of grey. */
    public void setFollowSystemColor(boolean follow) {
        followSystemColor = follow;
        applyBackground();
    }

    /** Whether the field's corners follow the system corner level instead of the default one. */
    public void setFollowSystemFillet(boolean follow) {
        followSystemFillet = follow;
        applyBackground();
    }

    private void applyBackground() {
        GradientDrawable box = new GradientDrawable();
        box.setColor(0x14000000);
        box.setCornerRadius(VThemeIconUtils.getFilletByStyle(getContext(), 0, followSystemFillet));
        int outline = followSystemColor ? VThemeIconUtils.getThemeColor("torviria.button.main_color", 0xFF456FFF)
                : 0xFF999999;
        box.setStroke(VPixelUtils.dp2Px(getContext(), 1), outline);
        setBackground(box);
    }
}
