/*
 * Clickable text span that runs the callback held as the value of a map entry when tapped. It
 * draws the linked text in the owning TextView's default text color rather than the theme's link
 * color.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

import androidx.core.content.res.ResourcesCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import si.solretro.mymetrakey.R;

public final class ActionSpan extends ClickableSpan {
    public final Map.Entry<Integer, Function0<Unit>> entry;
    public final TextView textView;
    public final boolean bold;

    public ActionSpan(Map.Entry<Integer, Function0<Unit>> entry, TextView textView) {
        this.entry = entry;
        this.bold = false;
        this.textView= textView;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        if (bold) {
            Context ctx = textView.getContext();
            Typeface boldTypeface = ResourcesCompat.getFont(ctx, R.font.open_sans_bold);
            ds.setTypeface(boldTypeface);
        }
        // The color is read at draw time, so the link follows the TextView's current text color;
        // the underline set by super is kept.
        ds.setColor(textView.getTextColors().getDefaultColor()); // or some other color
    }

    @Override
    public void onClick(View widget) {
        // Cancels the TextView's pending input events so its own click handling does not also fire
        // for this tap.
        widget.cancelPendingInputEvents();
        entry.getValue().invoke();
    }
}
