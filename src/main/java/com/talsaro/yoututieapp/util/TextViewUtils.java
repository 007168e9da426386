/*
 * Small helpers to read a TextView's text, strike it through, and colour part of a string.
 */
package com.talsaro.yoututieapp.util;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public final class TextViewUtils {

    private TextViewUtils() {
    }

    public static String getText(TextView view) {
        return view.getText().toString();
    }

    public static void strikeThrough(TextView view) {
        // ORs the flag into the current ones so other paint flags stay set.
        view.getPaint().setFlags(view.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /** The text with the characters from start to end in the colour given. */
    public static SpannableString colorSpan(String text, int start, int end, int color) {
        SpannableString span = new SpannableString(text);
        // end is exclusive: colorSpan("Total 12", 6, 8, c) colours "12".
        span.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
