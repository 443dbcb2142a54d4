package breakpoint;

/**
 * Told by a GridRule each time it takes a new current breakpoint.
 */
public interface BreakPointChangeListener {

    /**
     * @param breakPointEntry the breakpoint now applied, with its arranged grid metrics
     */
    void onBreakPointChange(BreakPointEntry breakPointEntry);
}
