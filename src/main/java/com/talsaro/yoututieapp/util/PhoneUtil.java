package com.talsaro.yoututieapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.RatingBar;

public final class PhoneUtil {

    private static final long COUNTDOWN_MILLIS = 60000L;

    private PhoneUtil() {
    }

    /** Opens the dialler with the number filled in. */
    public static void callPhone(Context context, String phoneNumber) {
        IntentUtils.startActivity(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    /** A 0..1 score shown on the bar's stars. */
    public static void setStarRating(float score, RatingBar bar) {
        bar.setRating(score * bar.getNumStars());
    }

    /** The exchange number shown to the user: the record number without the user's id. */
    public static String buildExchangeNumber(String recordNumber, String userId) {
        return recordNumber == null ? "" : recordNumber.replace(userId, "");
    }

    /**
     * After an SMS code is sent the button waits 60 s before it can ask again: disabled in the
     * waiting colours, counting seconds, then enabled in the normal colours with its own text.
     */
    public static void startCountdown(Activity activity, final Button button, int waitTextColor,
                                       int waitBackgroundRes, final int textColor, final int backgroundRes) {
        final CharSequence text = button.getText();
        button.setEnabled(false);
        button.setTextColor(waitTextColor);
        button.setBackgroundResource(waitBackgroundRes);
        new CountDownTimer(COUNTDOWN_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(text);
                button.setTextColor(textColor);
                button.setBackgroundResource(backgroundRes);
            }
        }.start();
    }
}
