/*
 * Scroll view that caps its measured height at maxHeight, read from the maxHeight attribute or,
 * when that is 0 or absent, set to half the screen height.
 */
package com.vivo.smartremote.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.vivo.smartremote.R;
import com.vivo.smartremote.utils.ScreenUtils;

public class MaxHeightScrollView extends ScrollView {
    private int maxHeight;

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.MaxHeightScrollView);
        maxHeight = a.getLayoutDimension(R.styleable.MaxHeightScrollView_maxHeight,
                maxHeight);
        a.recycle();
        // Example: with no attribute and a 2400 px screen, maxHeight becomes 1200; a match_parent
        // or wrap_content value reads as negative and disables the cap.
        if (maxHeight == 0) {
            maxHeight = ScreenUtils.getScreenHeight(getContext()) / 2;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int spec = heightMeasureSpec;
        if (maxHeight > 0) {
            // The parent's height spec is replaced, not combined, with an AT_MOST spec of
            // maxHeight.
            spec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, spec);
    }
}
