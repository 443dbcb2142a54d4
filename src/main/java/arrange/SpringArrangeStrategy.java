package arrange;

import breakpoint.BreakPointConfig;

import responsive.grid.ColumnLayoutParams;

/**
 * Keeps the page margins and gutters and stretches the columns over the rest of the width.
 */
public class SpringArrangeStrategy extends ArrangeStrategy {

    @Override
    public ColumnLayoutParams arrange(int width, BreakPointConfig config) {
        return layout(width, config, config.getColumnCount(), config.getMarginLeft(),
                config.getMarginRight());
    }
}
