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
     * @param width  当前宽度
     * @param column 当前列数
     * @param margins 当前左右边距
     */
    void onBreakPointSwitched(VBreakPointManger.Level level, int width, int column, int margins);

    /**
     * 列数发生变化时回调
     *
     * @param oldColumns 旧的列数
     * @param newColumns 新的列数
     */
    void onColumnChanged(int oldColumns, int newColumns);

    /**
     * 断点宽度或者列数发生变化时回调
     *
     * @param level  断点等级
     * @param width  宽度
     * @param column 当前列数
     * @param margins 当前左右边距
     */
    void onBreakPointChanged(VBreakPointManger.Level level, int width, int column, int margins);
}
