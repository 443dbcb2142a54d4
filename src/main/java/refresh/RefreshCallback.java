/*
 * Combines the refresh-start, header-trigger and state-change listeners with callbacks for header
 * and footer pulling, release, scrolling and movement (with release flag, percent and heights),
 * header expansion and footer completion, so a single object can receive all of these refresh
 * events.
 */
package refresh;

import refreshapi.RefreshFooter;
import refreshapi.RefreshHeader;

public interface RefreshCallback extends RefreshStartListener, HeaderListener, RefreshStateListener {
    void onHeaderStateChanged(RefreshHeader header, boolean expanded);

    void onFooterPulled(RefreshFooter footer, int offset, int viewHeight);

    void onFooterReleased(RefreshFooter footer, int offset, int viewHeight);

    void onContentScrolled(RefreshHeader header, int offset, int viewHeight);

    void onFooterMoved(RefreshFooter footer, boolean isReleased, float percent, int offset, int footerHeight, int extendHeight);

    void onHeaderScrolled(RefreshHeader header, int offset, int viewHeight);

    void onHeaderMoved(RefreshHeader header, boolean isReleased, float percent, int offset, int headerHeight, int extendHeight);

    void onFooterFinished(RefreshFooter footer, boolean isSuccess);
}
