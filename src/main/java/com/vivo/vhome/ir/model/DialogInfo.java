/*
 * Carries the settings for building one dialog: texts, list items, a custom view, icon and theme
 * resource ids, three button listeners and flags for cancelling, sliding and finishing the
 * activity. It stores values only through plain getters and setters that do no checks, and it
 * inherits flag mode, order id and item type from BaseInfo. The defaults are -1 for the icon id
 * and -2 for the theme id. Cancelable, cancel on touch outside and cancel on slide down start
 * true, and the other flags start false.
 */
package com.vivo.vhome.ir.model;

import android.content.DialogInterface;
import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * 弹框信息类
 */
public class DialogInfo extends BaseInfo {
    private String title;
    private String subTitle;
    private String neutralText;
    private String mainMsg;
    private String subMsg;
    private String iconMessage;
    private View customView;
    /**
     * Defaults to -1, not 0, and keeps that value until setMessageIconResId is called.
     */
    private int messageIconResId = -1;
    private String negText;
    private String posText;
    private String vigourMessageFirst;
    private String vigourCheckBoxMessage;
    /**
     * items is a flat String array and itemList is a list of CharSequence arrays. The class keeps
     * both, and setting one leaves the other as it was.
     */
    private String[] items;
    private List<CharSequence[]> itemList;
    /**
     * Defaults to -2, which differs from the -1 default of the icon id.
     */
    private int themeResId = -2;
    /**
     * All three listeners are kept by reference and stay null unless set; no default listener is
     * filled in here.
     */
    private DialogInterface.OnClickListener positiveButtonListener;
    private DialogInterface.OnClickListener negativeButtonListener;
    private DialogInterface.OnClickListener neutralButtonListener;
    /**
     * Both activity-finishing flags start false, while the cancel flags below start true.
     */
    private boolean dismissFinishActivity;
    private boolean keyBackFinishActivity;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private boolean isWindowSlide = false;
    private boolean isCancelOnSlideDown = true;

    public View getCustomView() {
        return customView;
    }

    public String getIconMessage() {
        return iconMessage;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<CharSequence[]> getItemList() {
        return itemList;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public String[] getItems() {
        return items;
    }

    public String getMainMsg() {
        return mainMsg;
    }

    public int getMessageIconResId() {
        return messageIconResId;
    }

    public String getNegText() {
        return negText;
    }

    public DialogInterface.OnClickListener getNegativeButtonListener() {
        return negativeButtonListener;
    }

    public DialogInterface.OnClickListener getNeutralButtonListener() {
        return neutralButtonListener;
    }

    public String getNeutralText() {
        return neutralText;
    }

    public String getPosText() {
        return posText;
    }

    public DialogInterface.OnClickListener getPositiveButtonListener() {
        return positiveButtonListener;
    }

    public String getSubMsg() {
        return subMsg;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getThemeResId() {
        return themeResId;
    }

    public String getTitle() {
        return title;
    }

    public String getVigourCheckBoxMessage() {
        return vigourCheckBoxMessage;
    }

    public String getVigourMessageFirst() {
        return vigourMessageFirst;
    }

    public boolean isDismissFinishActivity() {
        return dismissFinishActivity;
    }

    public boolean isKeyBackFinishActivity() {
        return keyBackFinishActivity;
    }

    public boolean isWindowSlide() {
        return isWindowSlide;
    }

    public void setCancelOnSlideDown(boolean cancelOnSlideDown) {
        isCancelOnSlideDown = cancelOnSlideDown;
    }

    public boolean isCancelOnSlideDown() {
        return isCancelOnSlideDown;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    public void setDismissFinishActivity(boolean dismissFinishActivity) {
        this.dismissFinishActivity = dismissFinishActivity;
    }

    public void setIconMessage(String iconMessage) {
        this.iconMessage = iconMessage;
    }

    /**
     * Stores the caller's list by reference, so later edits to that list are visible through
     * getItemList.
     */
    public void setItemList(List<CharSequence[]> itemList) {
        this.itemList = itemList;
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    public void setKeyBackFinishActivity(boolean keyBackFinishActivity) {
        this.keyBackFinishActivity = keyBackFinishActivity;
    }

    public void setMainMsg(String mainMsg) {
        this.mainMsg = mainMsg;
    }

    public void setMessageIconResId(int messageIconResId) {
        this.messageIconResId = messageIconResId;
    }

    public void setNegText(String negText) {
        this.negText = negText;
    }

    public void setNegativeButtonListener(DialogInterface.OnClickListener negativeButtonListener) {
        this.negativeButtonListener = negativeButtonListener;
    }

    public void setNeutralButtonListener(DialogInterface.OnClickListener neutralButtonListener) {
        this.neutralButtonListener = neutralButtonListener;
    }

    public void setNeutralText(String neutralText) {
        this.neutralText = neutralText;
    }

    public void setPosText(String posText) {
        this.posText = posText;
    }

    public void setPositiveButtonListener(DialogInterface.OnClickListener positiveButtonListener) {
        this.positiveButtonListener = positiveButtonListener;
    }

    public void setSubMsg(String subMsg) {
        this.subMsg = subMsg;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setThemeResId(int themeResId) {
        this.themeResId = themeResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVigourCheckBoxMessage(String vigourCheckBoxMessage) {
        this.vigourCheckBoxMessage = vigourCheckBoxMessage;
    }

    public void setVigourMessageFirst(String vigourMessageFirst) {
        this.vigourMessageFirst = vigourMessageFirst;
    }

    public void setWindowSlide(boolean windowSlide) {
        isWindowSlide = windowSlide;
    }

    @Override
    public String toString() {
        // Prints only the title, the three button texts, both messages, the custom view and items.
        // Arrays.toString gives "null" for a null array. subTitle, the icon fields, the theme, the
        // listeners and the flags are left out.
        return "DialogInfo{title='" + title + "', negText='" + negText + "', posText='" + posText + "', neutralText='" + neutralText + "'"
                + ", mainMsg='" + mainMsg + "', subMsg='" + subMsg + "', customView=" + customView + ", items=" + Arrays.toString(items) + "}";
    }
}
