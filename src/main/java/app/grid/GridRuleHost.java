package app.grid;

import android.content.res.Configuration;

import responsive.grid.ResponsiveState;

/**
 * 用于设置布局的更新规则，例如指定何种arrangeMode，需要更新的布局宽度等信息
 **/
public interface GridRuleHost {
    /**
     * 传递当前更新的宽度值信息
     * value[0]表示指定为当前更新的宽度值，value[1]表示指定为当前更新的高度值
     *
     * @param value     指定的宽度值
     * @param newConfig 当前的configuration
     * @param state     当前点的状态信息
     * @return 返回是否更新成功
     */
    boolean filterBreakPoint(int[] value, Configuration newConfig, ResponsiveState state, Object parent);
    /**
     * Passes one size. GridRuleController uses it as both width and height and does not force an
     * update.
     */
    boolean filterWidth(int value, Configuration newConfig, ResponsiveState state, Object parent);

    /**
     * 获取GridRule信息
     */
    GridRule getGridRule();

    /**
     * 设置GridRule
     */
    void setGridRule(GridRule gridRule);
}
