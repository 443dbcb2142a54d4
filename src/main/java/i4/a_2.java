package i4;

import android.view.View;

/**
 * A page whose title bar blurs as its content scrolls: a() the scrolling view, b() its BaseActivity scroll mode,
 * c() the layout that wraps it and reports nested scrolls, d() the view that gets the title and navigation bar
 * padding.
 */
public interface a_2 {
    View a();

    int b();

    View c();

    View d();
}
