/*
 * Draws a scanner overlay: a translucent black layer over the whole view with a rounded-square
 * window left clear in the middle, and four white L-shaped brackets just inside that window's
 * corners. The constructor fixes every size in pixels through toPx and sets up the three paints.
 * onDraw recomputes the window bounds on each call, but it builds the six paths only when they are
 * still null and then reuses them. The cached shapes therefore keep the position and size from the
 * first draw.
 */
package si.solretro.mymetrakey.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import si.solretro.mymetrakey.utils.DimensionsKt;

public final class CustomQrScannerView extends View {
    /**
     * Side length in pixels of the square window, centred in the canvas.
     */
    public final int cutoutSize;
    /**
     * How far each rounded corner of the window, and of each bracket, bends in from the square's
     * corner.
     */
    public final int cornerSize;
    /**
     * These paths are built lazily in onDraw and are never reset.
     */
    public Path backgroundPath;
    public Path cutoutPath;
    public Path bottomLeftCorner;
    public Path topLeftCorner;
    public Path topRightCorner;
    public Path bottomRightCorner;
    /**
     * Window bounds, reassigned from the canvas size on every draw.
     */
    public float left;
    public float right;
    public float top;
    public float bottom;
    public final Paint backgroundPaint;
    public final Paint cutoutPaint;
    public final Paint cornerPaint;
    /**
     * Inset of the brackets from the window edge.
     */
    public final float cornerStroke;
    /**
     * Distance from the window edge to the free end of each bracket arm.
     */
    public final float cornerOffset;

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);

        // The half-width is integer-divided before the double subtraction. For example, a width of
        // 1080 and a cutoutSize of 570 give left 255 and right 825.
        this.left = (float)(canvas.getWidth() / 2 - cutoutSize / 2D);
        this.right = (float)(canvas.getWidth() / 2 + cutoutSize / 2D);
        this.top = (float)(canvas.getHeight() / 2 - cutoutSize / 2D);
        this.bottom = (float)(canvas.getHeight() / 2 + cutoutSize / 2D);
        if (this.backgroundPath == null) {
            Path backgroundPath  = new Path();
            // The path starts at the implicit origin (0,0) and spans to getRight() and
            // getBottom(), the view's right and bottom edges in its parent's coordinates.
            backgroundPath.lineTo(getRight(), 0f);
            backgroundPath.lineTo(getRight(), getBottom());
            backgroundPath.lineTo(0f, getBottom());
            backgroundPath.lineTo(0f, 0f);
            // Even-odd fill leaves the cutout added below unfilled
            backgroundPath.setFillType(Path.FillType.EVEN_ODD);

            this.backgroundPath = backgroundPath;
        }
        // Each corner of the window is a quadratic curve that uses the square's corner as its
        // control point, starting and ending cornerSize away along the two edges. The contour
        // begins and ends at (left + cornerSize, bottom).
        if (this.cutoutPath == null) {
            Path path = new Path();
            path.moveTo(this.left + cornerSize, this.bottom);
            path.quadTo(this.left, this.bottom, this.left, this.bottom - this.cornerSize);
            path.lineTo(left, top + cornerSize);
            path.quadTo(left, top, left + cornerSize, top);

            path.lineTo(right - cornerSize, top);
            path.quadTo(right, top, right, top + cornerSize);
            path.lineTo(right, bottom - cornerSize);

            path.quadTo(right, bottom, right - cornerSize, bottom);
            path.lineTo(left + cornerSize, bottom);

            this.cutoutPath = path;

            Path backgroundPath = this.backgroundPath;
            if(backgroundPath == null) {
                Intrinsics.throwUninitializedPropertyAccessException("backgroundPath");
                throw null;
            } else {
                // Adding the window to the even-odd background means that area is crossed twice,
                // so filling the background leaves it clear. backgroundPath was built above, so
                // this branch never finds it null on the first pass.
                backgroundPath.addPath(this.cutoutPath);
            }
        }
        if (this.bottomLeftCorner == null) {
            Path path = new Path();
            // Each bracket sits cornerStroke inside the cutout edge. Its straight arm runs from
            // cornerSize + cornerStroke to cornerOffset, so the arm is toPx(15) long.
            path.moveTo(this.left + this.cornerOffset, this.bottom - this.cornerStroke);
            // If toPx scales by 3, cornerStroke is 3, cornerSize 45 and cornerOffset 93. The
            // bottom arm then runs from left+93 to left+48 before curving up.
            path.lineTo(this.left + this.cornerSize + this.cornerStroke, this.bottom - this.cornerStroke);
            path.quadTo(this.left + this.cornerStroke, this.bottom - this.cornerStroke, this.left + this.cornerStroke, this.bottom - this.cornerSize - this.cornerStroke);
            path.lineTo(this.left + this.cornerStroke, this.bottom - this.cornerOffset);
            this.bottomLeftCorner = path;
        }
        if (this.topLeftCorner == null) {
            Path path = new Path();
            // The top-left bracket mirrors the bottom-left one vertically. It runs down the left
            // arm, curves, and then runs right.
            path.moveTo(this.left + this.cornerStroke, this.top + this.cornerOffset);
            path.lineTo(this.left + this.cornerStroke, this.top + this.cornerSize + this.cornerStroke);
            path.quadTo(this.left + this.cornerStroke, this.top + this.cornerStroke, this.left + this.cornerSize + this.cornerStroke, this.top + this.cornerStroke);
            path.lineTo(this.left + this.cornerOffset, this.top + this.cornerStroke);
            this.topLeftCorner = path;
        }
        if (this.topRightCorner == null) {
            Path path = new Path();
            // The right-hand brackets mirror the left ones horizontally, with each offset
            // subtracted from right.
            path.moveTo(this.right - this.cornerOffset, this.top + this.cornerStroke);
            path.lineTo(right - this.cornerSize - this.cornerStroke, this.top + this.cornerStroke);
            path.quadTo(this.right - this.cornerStroke, this.top + this.cornerStroke, this.right - this.cornerStroke, this.top + this.cornerSize + this.cornerStroke);
            path.lineTo(this.right - this.cornerStroke, this.top + this.cornerOffset);
            this.topRightCorner = path;
        }
        if (this.bottomRightCorner == null) {
            Path path = new Path();
            path.moveTo(this.right - this.cornerStroke, this.bottom - this.cornerOffset);
            path.lineTo(this.right - this.cornerStroke, this.bottom - this.cornerSize - this.cornerStroke);
            path.quadTo(this.right - this.cornerStroke, this.bottom - this.cornerStroke, this.right - this.cornerSize - this.cornerStroke, this.bottom - this.cornerStroke);
            path.lineTo(this.right - this.cornerOffset, this.bottom - this.cornerStroke);
            this.bottomRightCorner = path;
        }
        Path path = this.backgroundPath;
        if (path == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backgroundPath");
            throw null;
        } else {
            // Order matters: the dimmed layer with its hole goes down first, then the window, then
            // the brackets on top.
            canvas.drawPath(path, this.backgroundPaint);
            path = this.cutoutPath;
            if (path == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cutoutPath");
                throw null;
            } else {
                // A fully transparent color under the default blend mode leaves the pixels
                // unchanged, so the window shows whatever is drawn beneath this view.
                canvas.drawPath(path, this.cutoutPaint);
                path = this.bottomLeftCorner;
                if (path == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomLeftCorner");
                    throw null;
                } else {
                    canvas.drawPath(path, this.cornerPaint);
                    path = this.topLeftCorner;
                    if (path == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("topLeftCorner");
                        throw null;
                    } else {
                        canvas.drawPath(path, this.cornerPaint);
                        path = this.topRightCorner;
                        if (path == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("topRightCorner");
                            throw null;
                        } else {
                            canvas.drawPath(path, this.cornerPaint);
                            path = this.bottomRightCorner;
                            if (path == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("bottomRightCorner");
                                throw null;
                            } else {
                                canvas.drawPath(path, this.cornerPaint);
                            }
                        }
                    }
                }
            }
        }
    }

    public CustomQrScannerView(Context context, AttributeSet attrs) {
        // Passes 0 as the default style attribute, so only the attributes given in attrs apply.
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Gap added between the end of a bracket's curve and the end of its straight arm.
        int cornerPadding = DimensionsKt.toPx(15);
        // All sizes go through toPx. cornerOffset sums cornerSize, the padding and cornerStroke.
        float strokeWidth = DimensionsKt.toPx(2);
        cutoutSize = DimensionsKt.toPx(190);
        cornerSize = DimensionsKt.toPx(15);
        cornerStroke = DimensionsKt.toPx(1);
        cornerOffset = cornerSize + cornerPadding + cornerStroke;

        Paint backgroundPaint = new Paint();
        // Black at alpha 73 out of 255, so content behind the view stays visible through the dim
        // layer.
        backgroundPaint.setARGB(73, 0, 0, 0);
        this.backgroundPaint = backgroundPaint;

        Paint cutoutPaint = new Paint();
        cutoutPaint.setColor(Color.TRANSPARENT);
        this.cutoutPaint = cutoutPaint;

        Paint cornerPaint = new Paint();
        cornerPaint.setAntiAlias(true);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(strokeWidth);
        // Stroke style outlines the bracket paths with a line toPx(2) wide instead of filling
        // them, and anti-aliasing smooths the curves.
        cornerPaint.setStyle(Paint.Style.STROKE);
        this.cornerPaint = cornerPaint;
    }
}
