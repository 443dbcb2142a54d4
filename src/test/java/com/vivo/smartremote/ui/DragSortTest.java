/*
 * Enters edit mode with a long press, moves cards by calling ItemTouchCallback.onMove directly,
 * and then presses Done. Done must keep the new order on screen and upload it. The upload is read
 * back through a sort-info callback on the companion. A second move followed by Back asks to
 * discard the change, and OK restores the saved order. A partial swipe must end with the card's
 * alpha back at 1.
 */
package com.vivo.smartremote.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.smartremote.R;
import com.vivo.vhome.standin.CompanionInstaller;

import host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import app.drag.DragListener;
import app.drag.ItemTouchCallback;
import app.remote.SmartRemote;
import app.remote.SortInfoCallback;

/** A dragged card keeps its place, and the order is saved and uploaded; Back after a move asks first. */
@RunWith(RobolectricTestRunner.class)
public class DragSortTest {

    /**
     * A fresh callback wraps the grid's adapter, which must implement DragListener, and the move
     * skips touch events entirely. Span count 2 is set before the move.
     */
    private static void drag(MainActivity activity, int from, int to) {
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        ItemTouchCallback callback = new ItemTouchCallback((DragListener) grid.getAdapter());
        callback.setSpanCount(2);
        // Both positions need bound view holders; findViewHolderForAdapterPosition returns null
        // for a position that is not laid out.
        callback.onMove(grid, grid.findViewHolderForAdapterPosition(from), grid.findViewHolderForAdapterPosition(to));
        Screen.settle();
    }

    /**
     * Keeps only the four device names, in the order the screen lists them.
     */
    private static List<String> cards(MainActivity activity) {
        List<String> names = List.of("Living room AC", "Bedroom TV", "Set-top box", "Desk fan");
        return Launch.screen(activity).stream().filter(names::contains).collect(Collectors.toList());
    }

    @Test
    public void dragSavesAndUploadsTheOrder() throws Exception {
        SmartRemote companion = CompanionInstaller.companion().install();
        companion.refresh();
        MainActivity activity = Launch.main();
        Launch.longClick(activity, "Living room AC");
        // Moving index 0 to 2 turns AC, TV, Set-top, Fan into TV, Set-top, AC, Fan, as asserted
        // after Done.
        drag(activity, 0, 2);
        Launch.click(activity, "Done");
        assertEquals(List.of("Bedroom TV", "Set-top box", "Living room AC", "Desk fan"), cards(activity));
        String[] uploaded = new String[1];
        companion.registerCallback(new String[]{"ir_remote_sortinfo"}, new SortInfoCallback.SortInfoCallbackStub() {
            @Override
            public void onSortInfo(int resultCode, String json) {
                uploaded[0] = json;
            }
        });
        // If either id were missing, indexOf would give -1, so this only holds when both appear
        // and ir_1002 comes first.
        assertTrue(uploaded[0], uploaded[0].indexOf("ir_1002") < uploaded[0].indexOf("ir_1001"));

        // Another move, then Back: asked to discard, the saved order stays.
        Launch.longClick(activity, "Desk fan");
        // Moving Fan from 3 to 0 would put it first; discarding it must leave the order saved
        // above.
        drag(activity, 3, 0);
        activity.onBackPressed();
        assertTrue(Launch.dialog().contains("Discard the changes?"));
        Launch.click(activity, "OK");
        assertEquals(List.of("Bedroom TV", "Set-top box", "Living room AC", "Desk fan"), cards(activity));
        assertTrue(Launch.screen(activity).contains("[More]"));

        // A swipe released part way leaves the card opaque.
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        RecyclerView.ViewHolder card = grid.findViewHolderForAdapterPosition(0);
        ItemTouchCallback callback = new ItemTouchCallback((DragListener) grid.getAdapter());
        // Draws a swipe at half the card's width to the left while still active, then clears it;
        // clearView must restore full alpha.
        callback.onChildDraw(new Canvas(), grid, card, -card.itemView.getWidth() / 2f, 0,
                ItemTouchHelper.ACTION_STATE_SWIPE, true);
        callback.clearView(grid, card);
        assertEquals(1f, card.itemView.getAlpha(), 0f);
    }
}
