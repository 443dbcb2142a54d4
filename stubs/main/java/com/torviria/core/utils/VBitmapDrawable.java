// Stand-in for the vendor UI library's bitmap drawable (no registry serves that library): the platform's
// BitmapDrawable does the work.
package com.torviria.core.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class VBitmapDrawable extends BitmapDrawable {

    public VBitmapDrawable(Bitmap bitmap) {
        super(Resources.getSystem(), bitmap);
    }
}
