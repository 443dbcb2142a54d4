/*
 * Forwards GridRuleHost calls to the GridContainer returned by getGridContainer, and each call
 * does nothing, returning false or null, when that container is null. filterBreakPoint goes to
 * onIndentArrayChanged, and filterWidth goes to onResponsiveUpdate. setGridRule attaches the
 * listener from getBreakPointChangeListener, which is null unless overridden, before handing the
 * rule to the container. setGridRuleOrDefault replaces a null rule with one built from default
 * builder settings.
 */
package app.grid;

import android.content.res.Configuration;

import breakpoint.BreakPointChangeListener;

import responsive.grid.GridContainer;
import responsive.grid.ResponsiveState;

/**
 * 将GridRuleHost的调用转发给GridContainer的代理
 **/
public interface GridRuleDelegate extends GridRuleHost {
    @Override
    default boolean filterBreakPoint(int[] value, Configuration newConfig, ResponsiveState state, Object parent){
        if(getGridContainer() == null)return false;
        return getGridContainer().onIndentArrayChanged(value,newConfig,state,parent);
    }
    @Override
    default boolean filterWidth(int value, Configuration newConfig, ResponsiveState state, Object parent){
        if(getGridContainer() == null)return false;
        return getGridContainer().onResponsiveUpdate(value,newConfig,state,parent);
    }

    /**
     * 设置GridRule
     */
    @Override
    default void setGridRule(GridRule gridRule) {
        if (getGridContainer() == null || gridRule == null) {
            return;
        }
        gridRule.setBreakPointChangeListener(getBreakPointChangeListener());
        getGridContainer().setGridRule(gridRule);
    }

    /**
     * 设置GridRule，为空时使用默认规则
     */
    default void setGridRuleOrDefault(GridRule gridRule) {
        if (getGridContainer() == null) {
            return;
        }
        setGridRule(gridRule == null ? new GridRule.Builder().build() : gridRule);
    }

    /**
     * 获取断点变化监听
     */
    default BreakPointChangeListener getBreakPointChangeListener() {
        return null;
    }

    /**
     * 获取GridRule信息
     */
    @Override
    default GridRule getGridRule(){
        if(getGridContainer() == null)return null;
        return getGridContainer().getGridRule();
    }

    GridContainer getGridContainer();
}
