/*
 * Shows the app's about page: icon, version name, a registration number that opens its record page
 * when tapped, and a button for the open-source statement. It builds on BaseActivity in
 * nested-scroll mode. onCreate sets the layout, fills the views and then runs initToolbar, which
 * hands the scroll view, nested layout and padded content view to the base class so the title bar
 * blurs as the page scrolls.
 */
package com.vivo.smartremote.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torviria.widget.button.VButton;
import com.torviria.widget.scrollbar.VFastNestedScrollView;
import com.vivo.smartremote.R;
import com.vivo.smartremote.utils.AppIconUtils;
import com.vivo.smartremote.utils.IntentUtils;
import com.vivo.smartremote.utils.PackageUtils;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;

public class AboutActivity extends BaseActivity {

    private RelativeLayout scrollContentView;
    private NestedScrollLayout nestedScrollLayout;
    private VFastNestedScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate and before onResume, so the base onResume skips its ResumeGate
        // check and never finishes this page.
        checkOnResume = false;
        // Goes through BaseActivity's override, which inflates the layout into the container below
        // the title bar.
        setContentView(R.layout.activity_about);
        initViews();
        initToolbar();
    }

    @Override
    protected int getNavigationBarHeight() {
        // Zero makes applyContentPadding add no bottom padding for the navigation bar.
        return 0;
    }

    @Override
    protected void initToolbar() {
        // These fields must be assigned before super.initToolbar, which calls the BlurScrollPage
        // getters. getNestedScrollLayout() is used without a null check.
        scrollView = findViewById(R.id.scroll_view);
        nestedScrollLayout = findViewById(R.id.nsl_content);
        scrollView.setScrollBarEnabled(true);
        scrollView.setGridIndent(true);
        scrollContentView = findViewById(R.id.scroll_content_view);
        super.initToolbar();

        titleView.setVToolbarBlureAlpha(0);
    }

    private void initViews() {
        ImageView appIcon = findViewById(R.id.app_icon);
        TextView caseNumberTv = findViewById(R.id.case_number_tv);
        TextView versionName = findViewById(R.id.version_name);
        VButton openSourceButton = findViewById(R.id.open_source_software_statement);

        appIcon.setImageBitmap(AppIconUtils.getAppIcon(this));
        versionName.setText(getString(R.string.current_ver, PackageUtils.getAppVersionName(this)));
        caseNumberTv.setText(getString(R.string.case_number, "粤ICP备17035209号-54A"));
        caseNumberTv.setOnClickListener(view -> IntentUtils.openIcpRecordPage(AboutActivity.this));
        // context is the field that BaseActivity.onCreate sets to this activity.
        openSourceButton.setOnClickListener(view -> IntentUtils.startOpenSourceDeclaration(AboutActivity.this.context));
    }

    @Override
    public View getScrollView() {
        return scrollView;
    }

    @Override
    public int getScrollMode() {
        // Nested-scroll mode casts getScrollView() to NestedScrollView and getNestedScrollLayout()
        // to NestedScrollLayout, so those views must have these types.
        return BaseActivity.MODE_NEST_SCROLL_VIEW;
    }

    @Override
    public View getNestedScrollLayout() {
        return nestedScrollLayout;
    }

    @Override
    public View getPaddedContentView() {
        // This view gets top padding equal to the title height, so the first content is not hidden
        // under the title.
        return scrollContentView;
    }
}
