// Stand-in for the vendor UI library's themed check box (no registry serves it).
package com.torviria.widget.selection;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.torviria.core.utils.VThemeIconUtils;

/**
 * A check box tinted with the app's check-box colour.
 */
public class VCheckBox extends AppCompatCheckBox {

    public VCheckBox(Context context) {
        this(context, null);
    }

    public VCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = VThemeIconUtils.getThemeColor("torviria.checkbox.background_color", 0xFF456FFF);
        CompoundButtonCompat.setButtonTintList(this, ColorStateList.valueOf(color));
    }
}
