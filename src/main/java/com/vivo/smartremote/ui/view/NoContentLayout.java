/*
 * Empty-state view that inflates a fixed layout of icon, tip texts and buttons, plays the icon's
 * animated drawable after construction, and shifts its content block up by half the title view
 * height. Callers then configure it through null-guarded setters for text, visibility, background
 * color and the common button's listener. The child view fields are protected, so subclasses can
 * reach them.
 */
package com.vivo.smartremote.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.smartremote.R;
import com.vivo.smartremote.utils.ViewAnimUtils;

/**
 * 无内容布局
 */
public class NoContentLayout extends RelativeLayout {
    protected Context context = null;
    protected ImageView iconView = null;
    protected TextView tipsView = null;
    protected TextView leftBtn = null;
    protected TextView rightBtn = null;
    protected TextView tipsSubView = null;
    protected TextView commonBtn = null;
    protected RelativeLayout contentLayout = null;

    public NoContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
        initViews();
    }

    private void initContext(Context context) {
        this.context = context;
        // Neither focusable nor clickable, so touches that hit no child are not consumed by this
        // view.
        setFocusable(false);
        setClickable(false);
    }

    private void playIconAnimation() {
        // Posted rather than run directly, so the animation starts from the view's message queue
        // after the constructor has returned.
        post(new Runnable() {
            @Override
            public void run() {
                ViewAnimUtils.startAnimatedDrawable(iconView);
            }
        });
    }

    private void initViews() {
        // Fields are filled from the inflated layout; each setter below does nothing when its view
        // id was not found there.
        LayoutInflater.from(context).inflate(R.layout.no_content_layout, this);
        iconView = findViewById(R.id.icon_iv);
        tipsView = findViewById(R.id.tips_tv);
        leftBtn = findViewById(R.id.left_btn);
        rightBtn = findViewById(R.id.right_btn);
        tipsSubView = findViewById(R.id.tips_sub_tv);
        contentLayout = findViewById(R.id.no_content_relativelayout);
        commonBtn = findViewById(R.id.tv_common_btn);
        playIconAnimation();
        // The margin is negative half the title height: for example, a 168 px title height gives a
        // top margin of -84, pulling the content up. Requires contentLayout to be found, since
        // setTopMargin reads its layout params directly.
        setTopMargin(-(int)(getResources().getDimension(R.dimen.f_titleview_height)/2));
    }

    /**
     * Takes a resolved color int and applies it to the content block rather than to this view.
     */
    public void setBackGroundColor(int color) {
        if(null != contentLayout){
            contentLayout.setBackgroundColor(color);
        }
    }
    public void setCommonBtnOnClickListener(View.OnClickListener onClickListener) {
        if (null != commonBtn) {
            commonBtn.setOnClickListener(onClickListener);
        }
    }

    public void setCommonBtnText(String commonBtnTxt) {
        if (null != commonBtn ) {
            commonBtn.setText(commonBtnTxt);
        }
    }

    /**
     * Accepts the View visibility constants VISIBLE, INVISIBLE or GONE, as do the other visibility
     * setters.
     */
    public void setCommonBtnVisible(int vivisible) {
        if (null != commonBtn) {
            commonBtn.setVisibility(vivisible);
        }
    }

    public void setIconVisible(int viviiable) {
        if (null != iconView) {
            iconView.setVisibility(viviiable);
        }
    }

    public void setLeftBtnText(String leftBtnTxt) {
        if (null != leftBtn) {
            leftBtn.setText(leftBtnTxt);
        }
    }

    public void setLeftBtnVisible(int visible) {
        if (null != leftBtn) {
            leftBtn.setVisibility(visible);
        }
    }

    public void setRightBtnText(String rBtnTxt) {
        if (null != rightBtn) {
            rightBtn.setText(rBtnTxt);
        }
    }

    public void setRightBtnVisible(int visible) {
        if (null != rightBtn) {
            rightBtn.setVisibility(visible);
        }
    }

    public void setTipsVisible(int visible) {
        if (null != tipsView) {
            tipsView.setVisibility(visible);
        }
    }

    /**
     * Changes the existing params object in place and does not request layout itself; if the
     * params are of none of the three checked types, the margin is left unchanged.
     */
    public void setTopMargin(int margin){
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();

        // 检查LayoutParams的类型并设置topMargin
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = margin;
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).topMargin = margin;
        } else if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).topMargin = margin;
        }
    }
}
