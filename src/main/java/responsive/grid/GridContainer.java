package responsive.grid;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import app.grid.GridRule;

/**
 * A view side that follows the responsive state of its window: BaseStateManager binds it to a
 * state, and it matches the state's size against its grid rule.
 */
public interface GridContainer {

    Context getResponsiveContext();

    /** The activity whose window is measured, or null. */
    Activity getResponsiveSubject();

    ResponsiveState getResponsiveState();

    /** A state that takes the place of the measured one from the next bind on. */
    void setCustomResponsiveState(ResponsiveState responsiveState);

    BaseStateManager getBaseStateManager();

    /** The first state, given when the container is bound. */
    void onBindResponsive(ResponsiveState responsiveState);

    /** A new state after a configuration change. */
    void onResponsiveLayout(Configuration configuration, ResponsiveState responsiveState,
                            boolean isForceLayout);

    GridRule getGridRule();

    void setGridRule(GridRule gridRule);

    /**
     * Matches a size against the rule: value[0] is the width and value[1] the height in pixels, or
     * -1 for the window size of responsiveState. Returns whether a breakpoint was applied.
     */
    boolean onIndentArrayChanged(int[] value, Configuration configuration,
                                 ResponsiveState responsiveState, Object obj);

    /** As onIndentArrayChanged, with one value taken as width and height. */
    boolean onResponsiveUpdate(int value, Configuration configuration,
                               ResponsiveState responsiveState, Object obj);
}
