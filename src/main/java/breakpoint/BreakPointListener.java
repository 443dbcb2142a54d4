package breakpoint;

import com.vivo.smartremote.ui.widget.grid.VBreakPointManger;

/**
 * Enter and exit get the same arguments: breakpoint level, column count, gutter and column width.
 */
public interface BreakPointListener {
    /**
     * 进入断点时回调
     *
     * @param level  断点等级
     * @param column 当前列数
     * @param gutter 列间距
     * @param gridItemWidth 列宽
     */
    void onBreakPointEnter(VBreakPointManger.Level level, int column, int gutter, int gridItemWidth);

    /**
     * 离开断点时回调
     *
     * @param level  断点等级
     * @param column 当前列数
     * @param gutter 列间距
     * @param gridItemWidth 列宽
     */
    void onBreakPointExit(VBreakPointManger.Level level, int column, int gutter, int gridItemWidth);
}
