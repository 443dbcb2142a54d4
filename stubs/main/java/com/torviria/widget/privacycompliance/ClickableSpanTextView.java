// Stand-in for the vendor UI library's link text view (no registry serves it).
package com.torviria.widget.privacycompliance;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose clickable spans react to taps.
 */
public class ClickableSpanTextView extends TextView {

    public ClickableSpanTextView(Context context) {
        this(context, null);
    }

    public ClickableSpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    /** The colour of links whose spans do not pick their own. */
    public void setDefaultColor(int color) {
        setLinkTextColor(color);
    }
}
