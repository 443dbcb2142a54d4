package arrange;

import android.content.Context;

import com.torviria.core.utils.VPixelUtils;

import breakpoint.BreakPointConfig;

import responsive.grid.ColumnLayoutParams;

/**
 * Lays a breakpoint's columns out over a width.
 */
public abstract class ArrangeStrategy {
    protected Context context;

    public void init(Context context) {
        this.context = context;
    }

    /**
     * @param width  the width in dp
     * @param config the breakpoint
     * @return the column grid over that width
     */
    public abstract ColumnLayoutParams arrange(int width, BreakPointConfig config);

    protected ColumnLayoutParams layout(int width, BreakPointConfig config, int columns,
                                        int marginLeft, int marginRight) {
        return new ColumnLayoutParams(context.getResources().getDisplayMetrics().density,
                VPixelUtils.dp2Px(context, width), config.getLevel(), columns, config.getGutter(),
                marginLeft, marginRight, config.getCardMargin());
    }
}
