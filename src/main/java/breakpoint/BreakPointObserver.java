package breakpoint;

import com.vivo.smartremote.ui.widget.grid.VBreakPointManger;

/**
 * 监听断点
 */
public interface BreakPointObserver {

    /**
     * 断点发生切换时回调
     *
     * @param level  当前断点等级
     * @param column 当前列数
     * @param gutter 列间距
     * @param gridItemWidth 列宽
     */
    void onBreakPointSwitched(VBreakPointManger.Level level, int column, int gutter, int gridItemWidth);

    /**
     * 列数发生变化时回调
     *
     * @param windowWidth  窗口宽度
     * @param windowHeight 窗口高度
     */
    void onColumnChanged(int windowWidth, int windowHeight);

    /**
     * 断点宽度或者列数发生变化时回调
     *
     * @param level  断点等级
     * @param column 当前列数
     * @param gutter 列间距
     * @param gridItemWidth 列宽
     */
    void onBreakPointChanged(VBreakPointManger.Level level, int column, int gutter, int gridItemWidth);
}
