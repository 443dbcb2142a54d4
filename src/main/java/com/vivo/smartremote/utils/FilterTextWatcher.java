/*
 * TextWatcher that reports each edit to a FilterCallback in one of two modes. With rejectEmoji
 * set, beforeTextChanged saves the prior text, and afterTextChanged checks only the characters
 * appended past that length, reporting the prior text with isChanged true when they match the
 * emoji pattern. Without rejectEmoji, the whole text is passed through normalFilter, and isChanged
 * tells whether anything was removed or trimmed. The watcher never edits the Editable itself; the
 * callback decides what to apply.
 */
package com.vivo.smartremote.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 过滤输入内容
 */
public class FilterTextWatcher implements TextWatcher {
    private FilterCallback callback;
    private boolean rejectEmoji;
    private String lastText = "";      // 上次的文本

    public FilterTextWatcher(boolean rejectEmoji, FilterCallback callback) {
        this.rejectEmoji = rejectEmoji;
        this.callback = callback;
    }

    public static String normalFilter(String input) {
        String result;
        try {
            // Deletes every character outside the allowed class, then trims the result; any
            // exception yields an empty string.
            Pattern pattern = Pattern.compile("[^a-zA-Z-0-9一-龥\u00a5" +
                    "|?:#$/!{}()~<>'.,;+=_*￥$@%\\[\\]\"&\\^《》：；”“’‘【】{}—" +
                    "—，。%(\\…)(\\\\)！]");
            Matcher matcher = pattern.matcher(input);
            result = matcher.replaceAll("");
            result = result.trim();
        } catch (Exception e) {
            LogUtils.logLongVerbose("FilterTextWatcher", "[normalFilter] ex:" + e.getMessage());
            result = "";
        }
        return result;
    }

    public boolean containsEmoji(String source) {
        if (TextUtils.isEmpty(source)) {
            // Empty or null input counts as a match.
            return true;
        }
        Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]");
        Matcher matcher = pattern.matcher(source);
        return matcher.find();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.lastText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s == null) {
            return;
        }
        String text = s.toString();
        if (text == null) {
            return;
        }
        if (rejectEmoji) {
            int newLength = text.length();
            int oldLength = lastText.length();
            // Only the tail past the old length is checked. For example, old "ab" and new "abc"
            // checks just "c". A deletion or same-length edit skips the check and is reported as
            // the new text with isChanged false.
            if (newLength > oldLength) {
                String newText = text.substring(oldLength, newLength);
                if (containsEmoji(newText)) {
                    if (callback != null) {
                        // Handing back lastText lets the callback restore the text as it was
                        // before this edit.
                        callback.onTextFiltered(lastText, true);
                    }
                    return;
                }
            }
            if (callback != null) {
                callback.onTextFiltered(text, false);
            }
            return;
        }
        if (callback != null) {
            String filtered = normalFilter(text);
            // isChanged is true when filtering removed or trimmed any character.
            callback.onTextFiltered(filtered, !TextUtils.equals(filtered, text));
        }
    }

    public interface FilterCallback {
        /** 文字过滤结果
         * @param text 过滤后的文字
         * @param isChanged 是否被修改
         */
        void onTextFiltered(String text, boolean isChanged);
    }
}
