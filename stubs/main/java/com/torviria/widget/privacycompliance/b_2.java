// Stand-in for the vendor UI library's consent-dialog factory (no registry serves it).
package com.torviria.widget.privacycompliance;

import android.app.Activity;
import android.graphics.drawable.Drawable;

/**
 * Holds its builder.
 */
public final class b_2 {

    private b_2() {
    }

    /** Builder of the consent dialog d_2. */
    public static class i_2 {

        private final Activity activity;
        private String agreeText;
        private String disagreeText;
        private CharSequence text;
        private Drawable icon;

        public i_2(Activity activity) {
            this.activity = activity;
        }

        /** x: the agree button's text. */
        public i_2 x(String agreeText) {
            this.agreeText = agreeText;
            return this;
        }

        /** w: the disagree button's text. */
        public i_2 w(String disagreeText) {
            this.disagreeText = disagreeText;
            return this;
        }

        /** y: the consent text; its clickable spans react to taps. */
        public i_2 y(CharSequence text) {
            this.text = text;
            return this;
        }

        /** v: the icon above the text. */
        public i_2 v(Drawable icon) {
            this.icon = icon;
            return this;
        }

        /** a: builds the dialog. */
        public d_2 a() {
            return new d_2(activity, icon, text, agreeText, disagreeText);
        }
    }
}
