// The host's view of the app under Robolectric: lets the app's threads run and reads what the screen shows.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.vivo.smartremote.utils.HeavyWorkerThread;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Texts of visible views in tree order, the showing dialog and popup, the intents the app started and the
 * services it bound.
 */
public final class Screen {

    private Screen() {
    }

    /**
     * Lets the app's worker thread and the main looper run until both have been quiet for a while, with at least
     * 3 s of app time passing (the app's fallbacks wait up to 1 s).
     */
    public static void settle() {
        int quiet = 0;
        for (int round = 0; round < 300 && (round < 30 || quiet < 10); round++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            boolean idle = HeavyWorkerThread.getLooper().getQueue().isIdle()
                    && shadowOf(Looper.getMainLooper()).isIdle();
            quiet = idle ? quiet + 1 : 0;
        }
    }

    /** Visible texts under root in tree order; a Button's text is given as [text]. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            texts.add(view instanceof Button || view.isClickable() ? "[" + text + "]" : text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The visible view showing exactly text under root, or null. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first visible text under root that holds links, or null. */
    public static TextView linkText(View root) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) root).getText();
            if (text.getSpans(0, text.length(), ClickableSpan.class).length > 0) {
                return (TextView) root;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = linkText(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks each link of text in order. */
    public static void clickLinks(TextView text) {
        Spanned spanned = (Spanned) text.getText();
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            span.onClick(text);
        }
    }

    /** The showing dialog, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The showing popup list, or null. */
    public static ListPopupWindow popup() {
        ListPopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    /** The intents the app has started since the last call, in order. */
    public static List<Intent> startedActivities() {
        List<Intent> intents = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null;
                intent = shadowOf(app).getNextStartedActivity()) {
            // Robolectric hands the most recent first.
            intents.add(0, intent);
        }
        return intents;
    }

    /** Clicks the item at position of the showing popup list. */
    public static void clickPopupItem(int position) {
        popup().performItemClick(position);
        settle();
    }

    /** What the screen shows: the activity's texts, then the dialog's and the popup's. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder();
        out.append("Screen: ").append(texts(activity.getWindow().getDecorView())).append('\n');
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("Dialog: ").append(texts(dialog.getWindow().getDecorView())).append('\n');
        }
        ListPopupWindow popup = popup();
        if (popup != null) {
            out.append("Popup: ").append(texts(popup.getListView())).append('\n');
        }
        return out.toString();
    }
}
