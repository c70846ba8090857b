/*
 * Splits a minute count into days, hours and remaining minutes, appends each nonzero part, then
 * appends the "left" label.
 */
package app.ui;

import android.content.Context;

import si.solretro.mymetrakey.R;

/**
 * Formats a number of minutes as a localized "time left" label.
 */
public final class DurationFormatter {

    public static String formatRemainingTime(Context ctx, int minutesLeft) {
        StringBuilder sb = new StringBuilder();

        int days = minutesLeft / (24 * 60);
        if (days > 0) {
            sb.append(ctx.getString(R.string.msg_day_abreviated, days)).append(" ");
        }
        minutesLeft = minutesLeft % (24 * 60);

        int hours = minutesLeft / 60;
        if (hours > 0) {
            sb.append(ctx.getString(R.string.msg_hour_abreviated, hours)).append(" ");
        }
        minutesLeft = minutesLeft % 60;

        // The minute part is also shown when every part is zero, so 0 gives a zero-minute label
        // rather than the bare "left" text; 1500 gives one day and one hour with no minute part.
        if (minutesLeft > 0 || (minutesLeft == 0 && days == 0 && hours == 0)) {
            sb.append(ctx.getString(R.string.msg_minute_abreviated, minutesLeft)).append(" ");
        }
        sb.append(ctx.getString(R.string.msg_left));
        return sb.toString();
    }

}
