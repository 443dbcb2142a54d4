/*
 * Image view whose background shows a flag in one of two states, normal (mode 1) or active (mode
 * 2); any other mode clears it. The first state set on an empty background is drawn statically,
 * and later switches between the two states play an animated transition. flagActive remembers the
 * current state.
 */
package com.vivo.smartremote.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.vivo.smartremote.R;

import drawable.StyledDrawableLoader;

public class FlagImageView extends AppCompatImageView {

    private boolean flagActive = false;
    public FlagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Example: on a fresh view, setFlagMode(2) sets the static active drawable and sets flagActive
     * to true; a following setFlagMode(1) starts the animated drawable back to normal, and
     * repeating setFlagMode(1) returns early without change.
     */
    public void setFlagMode(int flagMode) {
        switch (flagMode) {
            case 1:
                if (getBackground() == null) {
                    // 正常旗帜
                    setBackground(StyledDrawableLoader.loadDrawable(getContext(), R.style.OS2_2, 6));
                } else if (flagActive) {
                    AnimatedVectorDrawable nomalFlagAvd = StyledDrawableLoader.loadAnimatedDrawable(getContext(), R.style.OS2_2, 3);
                    setBackground(nomalFlagAvd);
                    nomalFlagAvd.start();
                } else {
                    return;
                }
                flagActive = false;
                break;
            case 2:
                if (getBackground() == null) {
                    // 激活旗帜
                    setBackground(StyledDrawableLoader.loadDrawable(getContext(), R.style.OS2_2, 5));
                } else if (flagActive) {
                    return;
                } else {
                    AnimatedVectorDrawable activeFlagAvd = StyledDrawableLoader.loadAnimatedDrawable(getContext(), R.style.OS2_2, 4);
                    setBackground(activeFlagAvd);
                    activeFlagAvd.start();
                }
                flagActive = true;
                break;
            default:
                setBackground(null);
                break;
        }
    }
}
