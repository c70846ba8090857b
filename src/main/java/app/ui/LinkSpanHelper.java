package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import si.solretro.mymetrakey.R;

/**
 * Generic helper for creating clickable span links in TextView.
 */
public final class LinkSpanHelper {

    /**
     * Sets up a clickable span in a TextView where specific part of text becomes clickable.
     *
     * @param textView The TextView to apply the span to
     * @param fullText The full text including the link part
     * @param underlinedPart The portion of text that should be clickable
     * @param clickListener Callback invoked when the link is clicked
     * @param bold Whether the link should be bold
     */
    public static void applyClickableSpan(
            TextView textView,
            String fullText,
            String underlinedPart,
            Function0<Unit> clickListener,
            boolean bold
    ) {
        int idx = StringsKt.indexOf(fullText, underlinedPart, 0, false);
        // When the part is not found, the TextView is left untouched and no span is set.
        if (idx < 0) return;

        int len = underlinedPart.length();
        SpannableString ss = new SpannableString(fullText);
        ClickableSpan cs = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Cancels pending input events such as a long press, so the click is not handled
                // twice.
                widget.cancelPendingInputEvents();
                clickListener.invoke();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                if (bold) {
                    Context ctx = textView.getContext();
                    Typeface boldTypeface = ResourcesCompat.getFont(ctx, R.font.open_sans_bold);
                    ds.setTypeface(boldTypeface);
                }
                // Replaces the link colour with the TextView's default text colour. The underline
                // applied by super stays.
                ds.setColor(textView.getTextColors().getDefaultColor());
            }
        };
        // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge is not covered. Index 10 with a
        // length of 5 spans characters 10 to 14.
        ss.setSpan(cs, idx, idx + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        // Without a movement method, taps never reach the ClickableSpan.
        textView.setMovementMethod(new LinkMovementMethod());
    }
}
