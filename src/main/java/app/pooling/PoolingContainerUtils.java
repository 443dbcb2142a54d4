/*
 * Static helpers that mark a view as a pooling container through a view tag and dispose the
 * listener holders attached to views. Both dispose methods fetch each view's ListenerHolder from a
 * tag, creating and storing one on first access, and call dispose on it. disposeChildren walks the
 * view itself and all of its descendants, while disposeGroupChildren visits only direct children.
 */
package app.pooling;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;
import androidx.core.view.ViewKt;
import androidx.customview.poolingcontainer.R;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public abstract class PoolingContainerUtils {
    private static final int isPoolingTag = R.id.is_pooling_container_tag;
    private static final int listenerHolderTag = R.id.pooling_container_listener_holder_tag;

    public static final void disposeChildren(View view) {
        // A null view makes this check throw before any traversal starts.
        Intrinsics.checkNotNullParameter(view, "<this>");
        Iterator it = ViewKt.getAllViews(view).iterator();
        while (it.hasNext()) {
            getListenerHolder((View) it.next()).dispose();
        }
    }

    public static final void disposeGroupChildren(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "<this>");
        Iterator it = ViewGroupKt.getChildren(viewGroup).iterator();
        while (it.hasNext()) {
            getListenerHolder((View) it.next()).dispose();
        }
    }

    /**
     * Creating and storing the holder on first access means later calls for the same view get the
     * same holder.
     */
    private static final ListenerHolder getListenerHolder(View view) {
        ListenerHolder listenerHolder = (ListenerHolder) view.getTag(listenerHolderTag);
        if (listenerHolder == null) {
            listenerHolder = new ListenerHolder();
            view.setTag(listenerHolderTag, listenerHolder);
        }
        return listenerHolder;
    }

    public static final void setPoolingContainer(View view, boolean isPoolingContainer) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Stores a boxed Boolean under its own tag id, separate from the holder tag.
        view.setTag(isPoolingTag, Boolean.valueOf(isPoolingContainer));
    }
}
