package breakpoint;

import com.vivo.smartremote.ui.widget.grid.VBreakPointManger;

/**
 * Enter and exit get the same arguments: breakpoint level, width, column count and horizontal
 * margins.
 */
public interface BreakPointListener {
    /**
     * 进入断点时回调
     *
     * @param level  断点等级
     * @param width  当前宽度
     * @param column 当前列数
     * @param margins 当前左右边距
     */
    void onBreakPointEnter(VBreakPointManger.Level level, int width, int column, int margins);

    /**
     * 离开断点时回调
     *
     * @param level  断点等级
     * @param width  当前宽度
     * @param column 当前列数
     * @param margins 当前左右边距
     */
    void onBreakPointExit(VBreakPointManger.Level level, int width, int column, int margins);
}
