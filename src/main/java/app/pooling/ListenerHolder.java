package app.pooling;

import androidx.activity.result.c_2;

import java.util.ArrayList;

import kotlin.collections.g_2;

/**
 * Per-view listener list, kept in a view tag by PoolingContainerUtils.getListenerHolder.
 */
final class ListenerHolder {
    private final ArrayList listeners = new ArrayList<>();

    public ListenerHolder() {}

    public final void dispose() {
        int lastIndex;
        lastIndex = g_2.a(this.listeners);
        if (-1 < lastIndex) {
            c_2.a(this.listeners.get(lastIndex));
            throw null;
        }
    }
}
