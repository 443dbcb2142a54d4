package breakpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * What one breakpoint gives the grid: its level code (1, 2, 4 or 8), column count, gutter and
 * page margins (dp). The heights and columns lists are parallel: a window height at or below
 * heights[i] (dp at the default density) gets columns[i] columns.
 */
public class BreakPointConfig implements Cloneable {
    private final int level;
    private int columnCount;
    private List<Integer> heights;
    private List<Integer> columns;
    private int heightValue = -1;
    private int gutter;
    private int marginLeft;
    private int marginRight;
    private int cardMargin;
    private String arrangeMode;
    private String reference;
    private int updateRule;

    public BreakPointConfig(int level, int columnCount, List<Integer> heights, List<Integer> columns) {
        this.level = level;
        this.columnCount = columnCount;
        this.heights = heights;
        this.columns = columns;
    }

    public int getLevel() {
        return level;
    }

    /**
     * The level code of the height band last matched: 1 for the first band, doubling per band;
     * 0 while no height has been matched.
     */
    public int getHeightLevel() {
        int index = heights.indexOf(heightValue);
        return index < 0 ? 0 : 1 << index;
    }

    public List<Integer> getHeights() {
        return heights;
    }

    public List<Integer> getColumns() {
        return columns;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public BreakPointConfig setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        return this;
    }

    public BreakPointConfig setHeightValue(int heightValue) {
        this.heightValue = heightValue;
        return this;
    }

    public int getGutter() {
        return gutter;
    }

    public void setGutter(int gutter) {
        this.gutter = gutter;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    /** Sets the left and right page margins alike. */
    public void setMargin(int margin) {
        this.marginLeft = margin;
        this.marginRight = margin;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public int getCardMargin() {
        return cardMargin;
    }

    public void setCardMargin(int cardMargin) {
        this.cardMargin = cardMargin;
    }

    public BreakPointConfig setArrangeMode(String arrangeMode) {
        this.arrangeMode = arrangeMode;
        return this;
    }

    public BreakPointConfig setReference(String reference) {
        this.reference = reference;
        return this;
    }

    public BreakPointConfig setUpdateRule(int updateRule) {
        this.updateRule = updateRule;
        return this;
    }

    /**
     * A copy whose lists are copies too, so changing it leaves this config as it is.
     */
    @Override
    public BreakPointConfig clone() {
        try {
            BreakPointConfig copy = (BreakPointConfig) super.clone();
            copy.heights = new ArrayList<>(heights);
            copy.columns = new ArrayList<>(columns);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
