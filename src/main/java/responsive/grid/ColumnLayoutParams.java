package responsive.grid;

/**
 * The column grid a breakpoint gives a window. Widths and heights are in pixels; the page
 * margins and the column gap are in dp. The layout type is the breakpoint's level code.
 */
public class ColumnLayoutParams {
    private final float density;
    private final int windowWidth;
    private int height;
    private int layoutType;
    private int columnCount;
    private final int columnGap;
    private int marginLeft;
    private int marginRight;
    private final int cardMargin;
    private boolean cardStyle;
    private int breakPointHeight;

    public ColumnLayoutParams(float density, int windowWidth, int layoutType, int columnCount,
                              int columnGap, int marginLeft, int marginRight, int cardMargin) {
        this.density = density;
        this.windowWidth = windowWidth;
        this.layoutType = layoutType;
        this.columnCount = columnCount;
        this.columnGap = columnGap;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.cardMargin = cardMargin;
    }

    /**
     * The width of one column when the grid spans windowWidth pixels: what is left after the
     * page margins (the card margin on both sides in card style) and the gaps, shared out.
     */
    public int calculateColumnWidth(int windowWidth) {
        return columnWidth(windowWidth, cardStyle ? 2 * cardMargin : marginLeft + marginRight);
    }

    private int columnWidth(int windowWidth, int margins) {
        float used = (margins + columnGap * (columnCount - 1)) * density;
        return Math.round((windowWidth - used) / columnCount);
    }

    /** One column's width in this window. */
    public int getGridItemWidth() {
        return calculateColumnWidth(windowWidth);
    }

    /** One column's width in this window with the card margins. */
    public int getCardGridWidth() {
        return columnWidth(windowWidth, 2 * cardMargin);
    }

    public int getWindowWidth() {
        return windowWidth;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public int getColumnGap() {
        return columnGap;
    }

    /** Sets the left and right page margins alike, in dp. */
    public void setPageMargin(int pageMargin) {
        this.marginLeft = pageMargin;
        this.marginRight = pageMargin;
    }

    public void setCardStyle(boolean cardStyle) {
        this.cardStyle = cardStyle;
    }

    /** The height band the columns were chosen by, in pixels. */
    public void setBreakPointHeight(int breakPointHeight) {
        this.breakPointHeight = breakPointHeight;
    }

    @Override
    public String toString() {
        return "ColumnLayoutParams{type=" + layoutType + ", columns=" + columnCount + ", window="
                + windowWidth + "x" + height + ", bandHeight=" + breakPointHeight + "}";
    }
}
