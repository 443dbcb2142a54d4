package refresh;

import com.torviria.widget.smartrefresh.constant.RefreshState;

import refreshapi.RefreshLayout;

/**
 * Single method, so a lambda can observe state transitions.
 */
public interface RefreshStateListener {

    /**
     * 状态改变事件
     *
     * @param oldState 改变之前的状态
     * @param newState 改变之后的状态
     */
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
