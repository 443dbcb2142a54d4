package responsive.grid;

/**
 * The window a container is shown in: its size in pixels, its window status (1 portrait, 2
 * portrait split screen, 16 landscape, 32 landscape split screen), the device status (the
 * ScreenHelper screen type) and the column grid of the window's breakpoint.
 */
public class ResponsiveState {
    public static final int WINDOW_PORTRAIT = 1;
    public static final int WINDOW_PORTRAIT_SPLIT = 2;
    public static final int WINDOW_LANDSCAPE = 16;
    public static final int WINDOW_LANDSCAPE_SPLIT = 32;

    public final int windowStatus;
    public final int deviceStatus;
    private final int width;
    private final int height;
    private final ColumnLayoutParams gridLayout;

    public ResponsiveState(int width, int height, int windowStatus, int deviceStatus,
                           ColumnLayoutParams gridLayout) {
        this.width = width;
        this.height = height;
        this.windowStatus = windowStatus;
        this.deviceStatus = deviceStatus;
        this.gridLayout = gridLayout;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ColumnLayoutParams getGridLayout() {
        return gridLayout;
    }

    @Override
    public String toString() {
        return "ResponsiveState{" + width + "x" + height + ", window=" + windowStatus + ", device="
                + deviceStatus + "}";
    }
}
