// Stand-in for the vendor UI library's consent-page listener (no registry serves it).
package com.torviria.widget.privacycompliance;

public interface PrivacyComplianceListener {

    /** The user agreed. */
    void onAgree();

    /** A vendor option of the page (its name and state); VPrivacyComplianceView shows no options. */
    void onOptionChanged(String option, boolean checked);

    /** The user disagreed. */
    void onDisagree();
}
