package arrange;

import breakpoint.BreakPointConfig;

import responsive.grid.ColumnLayoutParams;

/**
 * Lays the columns out edge to edge: no page margins, the gutters only between columns.
 */
public class PermutArrangeStrategy extends ArrangeStrategy {

    @Override
    public ColumnLayoutParams arrange(int width, BreakPointConfig config) {
        return layout(width, config, config.getColumnCount(), 0, 0);
    }
}
