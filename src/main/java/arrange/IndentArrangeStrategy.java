package arrange;

import breakpoint.BreakPointConfig;

import responsive.grid.ColumnLayoutParams;

/**
 * Lays the columns out as the spring strategy does, then indents the content by whole columns
 * on each side: one at level 4, two at level 8. The columns keep their width and fewer are left.
 */
public class IndentArrangeStrategy extends ArrangeStrategy {

    @Override
    public ColumnLayoutParams arrange(int width, BreakPointConfig config) {
        int columns = config.getColumnCount();
        int indentColumns = config.getLevel() == 8 ? 2 : config.getLevel() == 4 ? 1 : 0;
        float columnWidth = (width - config.getMarginLeft() - config.getMarginRight()
                - config.getGutter() * (columns - 1)) / (float) columns;
        int indent = Math.round(indentColumns * (columnWidth + config.getGutter()));
        return layout(width, config, columns - 2 * indentColumns, config.getMarginLeft() + indent,
                config.getMarginRight() + indent);
    }
}
