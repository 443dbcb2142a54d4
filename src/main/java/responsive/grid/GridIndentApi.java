package responsive.grid;

/**
 * The page indent of a grid container: how far its content sits from the window edges, written
 * into its padding (indent type 0) or margins (type 1).
 */
public interface GridIndentApi {

    int getGridIndent();

    void resetIndent();

    boolean isSystemIndentSupport();

    void setGridIndent(boolean isGridIndent);

    void setGridIndentListener(GridIndentListener gridIndentListener);

    int getIndentType();

    void setIndentType(int indentType);

    void setIndentStyle(int indentStyle);

    void setCardStyle(boolean isCardStyle);

    int getCustomDefaultIndent();

    void setCustomDefaultIndent(int customDefaultIndent);

    int getOffset();

    void setOffset(int offset);

    int getFoldPageMargin();

    void setFoldPageMargin(int foldPageMargin);

    void setFullColumn(boolean useFullColumn);

    void setSplitScreen(boolean splitScreen);

    void setLeftSplitScreen(boolean isLeftSplit);

    /** The indent beside a display cutout: the larger of the status bar and the navigation bar. */
    int getCalculateBarHeight();

    boolean getIsDisplayCutout();

    void setUseDisplayCutout(boolean isUseDisplayCutout);
}
