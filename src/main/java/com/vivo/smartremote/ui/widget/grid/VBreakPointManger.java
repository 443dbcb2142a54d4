/*
 * Each level carries a code that doubles from one level to the next, 1 up to 16, and codes map
 * back to levels through a lookup.
 */
package com.vivo.smartremote.ui.widget.grid;

import java.util.Arrays;

/**
 * Holds the breakpoint levels that the grid containers pass to their children.
 */
public final class VBreakPointManger {

    private VBreakPointManger() {
    }

    public enum Level {
        MIN(1),
        SMALL(2),
        MEDIUM(4),
        LARGE(8),
        MAX(16);

        private int code;

        private Level(int code) {
            this.code = code;
        }

        /**
         * Scans the five levels in order; an unmatched code such as 0 or 3 gives SMALL, never
         * null.
         */
        public static Level fromCode(int code) {
            return Arrays.stream(values())
                    .filter(level -> level.code == code)
                    .findFirst().orElse(SMALL);
        }
    }
}
