// Stand-in for the vendor UI library's consent-page listener (no registry serves it).
package com.torviria.widget.privacycompliance;

public interface f_2 {

    /** a: the user agreed. */
    void a();

    /** b: a vendor option of the page (its name and state); VPrivacyComplianceView shows no options. */
    void b(String option, boolean checked);

    /** c: the user disagreed. */
    void c();
}
