package breakpoint;

import responsive.grid.ColumnLayoutParams;

/**
 * One width band of a grid rule (minWidth to maxWidth, in dp at the default density) with its
 * config, and the grid last arranged for it.
 */
public class BreakPointEntry {
    private BreakPointConfig config;
    private final int minWidth;
    private final int maxWidth;
    private final String key;
    // The width (dp) the entry was last arranged for, -1 before that.
    private int value = -1;
    private int heightValue = -1;
    private ColumnLayoutParams gridMetrics;

    public BreakPointEntry(BreakPointConfig config, int minWidth, int maxWidth, String key) {
        this.config = config;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.key = key;
    }

    public BreakPointConfig getConfig() {
        return config;
    }

    public void setConfig(BreakPointConfig config) {
        this.config = config;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public String getKey() {
        return key;
    }

    public int getValue() {
        return value;
    }

    /**
     * The grid arranged for the last width, or null before the entry was applied.
     */
    public ColumnLayoutParams getGridMetrics() {
        return gridMetrics;
    }

    public void setWidthResult(int width, ColumnLayoutParams gridMetrics) {
        this.value = width;
        this.gridMetrics = gridMetrics;
    }

    public void setWidthHeightResult(int width, int height, ColumnLayoutParams gridMetrics) {
        setWidthResult(width, gridMetrics);
        this.heightValue = height;
    }

    @Override
    public String toString() {
        return "BreakPointEntry{" + key + " " + minWidth + "-" + maxWidth + ", value=" + value
                + "x" + heightValue + "}";
    }
}
