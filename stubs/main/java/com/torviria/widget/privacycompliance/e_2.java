// Stand-in for the vendor UI library's consent-dialog listener (no registry serves it).
package com.torviria.widget.privacycompliance;

public interface e_2 {

    /** a: the user agreed. */
    default void a() {
    }

    /** c: the user disagreed. */
    default void c() {
    }
}
