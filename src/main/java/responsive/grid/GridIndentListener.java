package responsive.grid;

/**
 * Given to GridIndentApi.setGridIndentListener; setting one refreshes the indent.
 */
public interface GridIndentListener {
}
