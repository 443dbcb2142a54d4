package com.vivo.smartremote.ui.widget.grid;

import java.util.Arrays;

public enum VBreakPointManger$Level {
    /**
     * Each code is a distinct power of two.
     */
    MIN(1),
    SMALL(2),
    MEDIUM(4),
    LARGE(8),
    MAX(16);

    private int code;

    private VBreakPointManger$Level(int code) {
        this.code = code;
    }

    /**
     * An unknown code, such as 0 or 3, falls back to SMALL and never to null.
     */
    public static VBreakPointManger$Level fromCode(int code) {
        return (VBreakPointManger$Level) Arrays.stream(values())
                .filter((level) -> {
                    return level.code == code;
                }).findFirst().orElse(SMALL);
    }
}
