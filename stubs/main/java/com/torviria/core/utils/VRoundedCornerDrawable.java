// Stand-in for the vendor UI library's rounded-corner drawable (no registry serves that library): the platform's
// GradientDrawable does the same work with the same members.
package com.torviria.core.utils;

import android.graphics.drawable.GradientDrawable;

public class VRoundedCornerDrawable extends GradientDrawable {
}
