/*
 * Builds one to three centered text buttons inside itemRoot. The buttons list mirrors itemRoot's
 * children in order: index 0 is the left button, the last index is the right one, and a center
 * button exists only when there are three. setButtons picks the count from the label list,
 * rebuilds the buttons only when the count changes, and then fills in text, an index tag and the
 * shared click listener. The deleteStyle and highlight flags are read only while buttons are
 * created, so they must be set before a rebuild to take effect.
 */
package com.vivo.smartremote.ui.widget.funtouch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.smartremote.R;
import com.vivo.smartremote.utils.DimenUtils;
import com.vivo.smartremote.utils.Logger;
import com.vivo.smartremote.utils.TextStyler;

import java.util.ArrayList;

public class VivoMarkupView extends RelativeLayout {
    private Context context = null;
    private LinearLayout itemRoot = null;
    /**
     * Holds the TextViews in creation order; it is cleared and refilled together with itemRoot's
     * children.
     */
    private ArrayList<TextView> buttons = new ArrayList<>();
    /**
     * Both this flag and deleteStyle are consulted only when the first of several buttons is
     * created.
     */
    private boolean highlight = false;
    private boolean deleteStyle;

    public VivoMarkupView(Context context) {
        this(context, null);
    }

    public VivoMarkupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.funtouch_markupview_layout, this);
        itemRoot = (LinearLayout) findViewById(R.id.item_root);
    }

    public void setSingleButton() {
        // Skips the rebuild when the count already matches, which keeps the existing styling;
        // setButtons then overwrites only text, tag and listener.
        if (buttons.size() == 1) {
            return;
        }
        createButtons(1);

    }

    public void setDoubleButton() {
        if (buttons.size() == 2) {
            return;
        }
        createButtons(2);
    }

    public void setTripleButton() {
        if (buttons.size() == 3) {
            return;
        }
        createButtons(3);
    }

    public TextView getLeftButton() {
        if (buttons.size() > 0) {
            return buttons.get(0);
        }
        return null;
    }

    public TextView getCenterButton() {
        if (buttons.size() == 3) {
            return buttons.get(1);
        }
        return null;
    }

    public TextView getRightButton() {
        // This is index 1 with two buttons and index 2 with three; a single button has no right
        // button.
        if (buttons.size() > 1) {
            return buttons.get(buttons.size() - 1);
        }
        return null;
    }

    private void createButtons(int num) {
        // The views and the list are emptied together so they stay in step.
        itemRoot.removeAllViewsInLayout();
        buttons.clear();
        if (num > 0) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            for (int i = 0; i < num; i++) {
                View itemView = layoutInflater.inflate(R.layout.funtouch_markupview_item, null);
                TextView tv = (TextView) itemView.findViewById(R.id.item_tv);
                // Styling depends on position: a lone button, and every button after the first,
                // gets no background and the dark text colors. Only the first of several buttons
                // takes the delete or bottom-button styling.
                if (num == 1) {
                    tv.setBackground(null);
                    tv.setTextColor(getResources().getColorStateList(R.color.btn_black_selector_color_dark, null));
                } else if (i == 0) {
                    if (deleteStyle) {
                        setToDeleteStyle(tv);
                        // The delete style also resets this view's own margins, which requires the
                        // parent to supply RelativeLayout.LayoutParams. The sides use the dialog
                        // content padding; the top margin is 4 dp and the bottom margin 16 dp.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
                        int marginLeftRight = getResources().getDimensionPixelOffset(R.dimen.f_alertdialog_content_padding);
                        int marginTop = DimenUtils.dpToPx(4);
                        int marginBottom = DimenUtils.dpToPx(16);
                        params.setMargins(marginLeftRight, marginTop, marginLeftRight, marginBottom);
                    } else {
                        if (highlight) {
                            tv.setBackgroundResource(R.drawable.bottom_button_bg);
                            tv.setTextColor(getResources().getColorStateList(R.color.btn_sel_selector_color2, null));
                        } else {
                            tv.setBackgroundResource(R.drawable.bottom_button_bg);
                            tv.setTextColor(getResources().getColorStateList(R.color.f_markupview_item_textcolor, null));
                        }
                    }
                } else {
                    tv.setBackground(null);
                    tv.setTextColor(getResources().getColorStateList(R.color.btn_black_selector_color_dark, null));
                }
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Every button after the first gets the item top margin, which leaves a gap
                // between buttons.
                if (i > 0) {
                    itemParams.topMargin = (int) getResources().getDimension(R.dimen.f_alertdialog_item_margin_top);
                }
                itemParams.gravity = Gravity.CENTER_HORIZONTAL;
                // The item view's tag holds its index. setButtons later tags the TextView as well,
                // and that TextView is the view the click listener receives.
                itemView.setTag(i);
                itemRoot.addView(itemView, itemParams);
                buttons.add(tv);
                TextStyler.applyStyle(context, tv, 4);
            }
        }
    }

    public void setToDeleteStyle(TextView tv) {
        Logger.error("TAG", "setToDeleteStyle tv=null " + (tv == null));
        if (tv == null) {
            return;
        }
        tv.setTextColor(getResources().getColorStateList(R.color.f_markupview_item_delete_textcolor, null));
    }

    public void setButtons(ArrayList<String> texts, OnClickListener clickListener) {
        setVisibility(VISIBLE);
        // Only one, two or three labels are handled; any other size just makes the view visible
        // and leaves the old buttons as they were.
        if (texts.size() == 1) {
            setSingleButton();
            TextView mid = getLeftButton();
            if (mid != null) {
                mid.setText(texts.get(0));
                // Tags run 0, 1, 2 from left to right, so a shared listener can tell the buttons
                // apart through View.getTag.
                mid.setTag(0);
                mid.setOnClickListener(clickListener);
            }
        } else if (texts.size() == 2) {
            setDoubleButton();
            TextView left = getLeftButton();
            TextView right = getRightButton();
            if (left != null) {
                left.setText(texts.get(0));
                left.setTag(0);
                left.setOnClickListener(clickListener);
            }
            if (right != null) {
                right.setText(texts.get(1));
                right.setTag(1);
                right.setOnClickListener(clickListener);
            }
        } else if (texts.size() == 3) {
            setTripleButton();
            TextView left = getLeftButton();
            TextView mid = getCenterButton();
            TextView right = getRightButton();
            if (left != null) {
                left.setText(texts.get(0));
                left.setTag(0);
                left.setOnClickListener(clickListener);
            }
            if (mid != null) {
                mid.setText(texts.get(1));
                mid.setTag(1);
                mid.setOnClickListener(clickListener);
            }
            if (right != null) {
                right.setText(texts.get(2));
                right.setTag(2);
                right.setOnClickListener(clickListener);
            }
        }
    }

    public void setButtonsWithStyle(ArrayList<String> texts, boolean deleteStyle, OnClickListener clickListener) {
        // Stored before setButtons so that a rebuild reads the new value; if the count is
        // unchanged, no rebuild happens.
        this.deleteStyle = deleteStyle;
        setButtons(texts, clickListener);
    }

    /**
     * Only stores the flag; it takes effect at the next rebuild of the buttons.
     */
    public void setIsRemoteControl(boolean highlight) {
        this.highlight = highlight;
    }

}
