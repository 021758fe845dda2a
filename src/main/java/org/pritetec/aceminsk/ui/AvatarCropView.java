/*
 * Shows a bitmap under a dimmed overlay with a circular window, for choosing an avatar crop.
 * onSizeChanged derives the circle and the overlay path from the view size. centerImage scales the
 * bitmap so that it covers the circle. The scale and offset fields hold the image placement, and
 * the matrix is always rebuilt from them as a scale followed by a translation. Touch events go to
 * the pinch and gesture listeners, which receive this view so they can change those fields.
 */
package org.pritetec.aceminsk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import org.pritetec.aceminsk.R;

import unnamed.GestureListener;
import unnamed.ScaleListener;

public class AvatarCropView extends View {

    public final Matrix matrix = new Matrix();
    public Bitmap bitmap;
    /**
     * The smallest scale at which the bitmap still covers the whole crop box; set only by
     * centerImage.
     */
    public float minScale;
    public float scale;
    public float offsetX;
    public float offsetY;

    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint overlayPaint = new Paint();

    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Path clipPath = new Path();
    public final RectF cropRect = new RectF();

    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;

    public AvatarCropView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);

        // An alpha of 170 out of 255 darkens everything outside the circle to about two thirds
        // black.
        overlayPaint.setColor(Color.argb(170, 0, 0, 0));

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        borderPaint.setColor(ctx.getColor(R.color.accent_yellow));
        scaleDetector = new ScaleGestureDetector(ctx, new ScaleListener(this));
        gestureDetector = new GestureDetector(ctx, new GestureListener(this));
    }

    /**
     * If this is called before layout, centerImage returns early because cropRect is still empty,
     * and onSizeChanged centers the image later.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        centerImage();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The padding is 24dp on each side. For example, at 1080x1920 and density 3 the pad is
        // 72px, giving a diameter of 1080 − 144 = 936.
        float pad = 24f * getResources().getDisplayMetrics().density;
        float diameter = Math.min(w, h) - pad * 2f;
        float cx = w / 2f;
        float cy = h / 2f;

        cropRect.set(cx - diameter / 2f, cy - diameter / 2f, cx + diameter / 2f, cy + diameter / 2f);

        clipPath.reset();
        // With EVEN_ODD, the oval lies inside the full rectangle twice, so it stays unfilled and
        // becomes the clear hole in the overlay.
        clipPath.setFillType(Path.FillType.EVEN_ODD);
        clipPath.addRect(0, 0, w, h, Path.Direction.CW);
        clipPath.addOval(cropRect, Path.Direction.CW);

        centerImage();
    }

    public final void centerImage() {
        if (bitmap == null || cropRect.isEmpty()) return;

        float scaleX = cropRect.width() / bitmap.getWidth();
        float scaleY = cropRect.height() / bitmap.getHeight();
        // Taking the larger ratio makes the shorter side fill the circle. For a 2000x1000 bitmap
        // and a 936 circle, the ratios are 0.468 and 0.936, so the scale is 0.936 and the image is
        // 1872x936.
        minScale = Math.max(scaleX, scaleY);
        scale = minScale;

        offsetX = cropRect.centerX() - bitmap.getWidth() * scale / 2f;
        offsetY = cropRect.centerY() - bitmap.getHeight() * scale / 2f;

        matrix.setScale(scale, scale);
        matrix.postTranslate(offsetX, offsetY);
        invalidate();
    }

    /**
     * Keeps the scaled bitmap over the whole crop box by pinning each offset between (box far edge
     * − scaled size) and the box near edge. For example, with left 72, right 1008 and width 1872,
     * offsetX stays within [−864, 72]. If the image is narrower than the box, the near edge wins.
     */
    public final void clampOffset() {
        if (bitmap == null) return;
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;

        offsetX = Math.min(cropRect.left, Math.max(cropRect.right - w, offsetX));
        offsetY = Math.min(cropRect.top, Math.max(cropRect.bottom - h, offsetY));

        matrix.setScale(scale, scale);
        matrix.postTranslate(offsetX, offsetY);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (bitmap != null) {
            // The draw order matters: the bitmap goes first, then the overlay dims everything but
            // the hole, and the border is stroked last on top.
            canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        }

        canvas.drawPath(clipPath, overlayPaint);

        canvas.drawOval(cropRect, borderPaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        scaleDetector.onTouchEvent(e);
        // The gesture detector is fed only while no pinch is in progress, so panning does not
        // fight scaling. Returning true keeps the later MOVE and UP events coming.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(e);
        }
        return true;
    }
}
