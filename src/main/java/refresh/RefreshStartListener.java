/*
 * Single callback that receives the RefreshLayout whose refresh has started.
 */
package refresh;

import refreshapi.RefreshLayout;

public interface RefreshStartListener {
   void onRefreshStart(RefreshLayout refreshLayout);
}
