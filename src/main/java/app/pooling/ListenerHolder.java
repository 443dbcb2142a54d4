/*
 * Per-view holder whose dispose checks a listener list; the list starts empty and nothing here
 * adds to it, so dispose returns without any effect.
 */
package app.pooling;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

final class ListenerHolder {
    private final ArrayList listeners = new ArrayList<>();

    public ListenerHolder() {}

    public final void dispose() {
        int lastIndex = CollectionsKt.getLastIndex(this.listeners);
        if (-1 < lastIndex) {
            throw null;
        }
    }
}
