// Stand-in for the vendor UI library's consent-dialog listener (no registry serves it).
package com.torviria.widget.privacycompliance;

public interface PrivacyComplianceDialogListener {

    /** The user agreed. */
    default void onAgree() {
    }

    /** The user disagreed. */
    default void onDisagree() {
    }
}
