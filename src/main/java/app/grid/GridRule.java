package app.grid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import breakpoint.BreakPointChangeListener;
import breakpoint.BreakPointConfig;
import breakpoint.BreakPointEntry;

import responsive.grid.ResponsiveHelper;

/**
 * A responsive grid rule: its breakpoints, where the size it is matched against comes from
 * ("window", "component" or "none") and whether columns follow the width only (update rule 1) or
 * the width and height (2). Setting the current breakpoint tells the listener.
 */
public class GridRule {
    private final List<BreakPointEntry> entries = new ArrayList<>();
    private String reference = "none";
    private int referenceViewId;
    private int updateRule = 1;
    private String arrangeMode = "spring";
    private int gridType;
    private int spacingMode;
    private int ruleId;
    private String tag;
    private BreakPointEntry currentBreakPoint;
    private BreakPointChangeListener breakPointChangeListener;

    /** The breakpoints, by ascending max width. */
    public List<BreakPointEntry> getEntries() {
        return entries;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    /** The view measured for the "component" reference; 0 measures the container itself. */
    public int getReferenceViewId() {
        return referenceViewId;
    }

    public int getUpdateRule() {
        return updateRule;
    }

    public void setUpdateRule(int updateRule) {
        this.updateRule = updateRule;
    }

    /** "spring", "indent" or "permut". */
    public String getArrangeMode() {
        return arrangeMode;
    }

    /** 0 for a plain grid, 1 for a card grid. */
    public int getGridType() {
        return gridType;
    }

    /** 1 takes gutter and margin from ResponsiveHelper.calculateGridSpacing instead of the breakpoint. */
    public int getSpacingMode() {
        return spacingMode;
    }

    public int getRuleId() {
        return ruleId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCurrentBreakPoint(BreakPointEntry currentBreakPoint) {
        this.currentBreakPoint = currentBreakPoint;
        if (breakPointChangeListener != null) {
            breakPointChangeListener.onBreakPointChange(currentBreakPoint);
        }
    }

    public void setBreakPointChangeListener(BreakPointChangeListener breakPointChangeListener) {
        this.breakPointChangeListener = breakPointChangeListener;
    }

    public BreakPointChangeListener getBreakPointChangeListener() {
        return breakPointChangeListener;
    }

    @Override
    public String toString() {
        return "GridRule{reference=" + reference + ", updateRule=" + updateRule + ", arrangeMode="
                + arrangeMode + ", entries=" + entries + "}";
    }

    /**
     * Builds a rule over the default breakpoints: up to 200, 524 and 920 dp, then wider, with
     * levels 1, 2, 4, 8 and 2, 4, 8, 12 columns, as GridDelegate lays out its indent.
     */
    public static class Builder {
        private static final List<Integer> MAX_WIDTHS = Collections.unmodifiableList(
                Arrays.asList(200, 524, 920, Integer.MAX_VALUE));
        private static final int[] LEVELS = {1, 2, 4, 8};
        private static final int[] COLUMNS = {2, 4, 8, 12};
        private static final String[] KEYS = {"min", "small", "medium", "large"};

        private String mode = "none";
        private int rule = 1;

        /** Where the size comes from: "window", "component" or "none". */
        public Builder setMode(String mode) {
            this.mode = mode;
            return this;
        }

        /** 1: columns by width; 2: by width and height. */
        public Builder setRule(int rule) {
            this.rule = rule;
            return this;
        }

        public GridRule build() {
            GridRule gridRule = new GridRule();
            gridRule.setReference(mode);
            gridRule.setUpdateRule(rule);
            for (int i = 0; i < LEVELS.length; i++) {
                // Height bands use the same bounds, and the columns do not change with them.
                BreakPointConfig config = new BreakPointConfig(LEVELS[i], COLUMNS[i],
                        new ArrayList<>(MAX_WIDTHS),
                        new ArrayList<>(Collections.nCopies(MAX_WIDTHS.size(), COLUMNS[i])));
                config.setMargin(ResponsiveHelper.PAGE_MARGIN);
                config.setCardMargin(ResponsiveHelper.CARD_PAGE_MARGIN);
                int minWidth = i == 0 ? 0 : MAX_WIDTHS.get(i - 1) + 1;
                gridRule.getEntries().add(new BreakPointEntry(config, minWidth, MAX_WIDTHS.get(i), KEYS[i]));
            }
            return gridRule;
        }
    }
}
