/*
 * Single callback that receives the RefreshLayout whose header was triggered.
 */
package refresh;

import refreshapi.RefreshLayout;

public interface HeaderListener {
    void onHeaderTriggered(RefreshLayout refreshLayout);
}
