/**
 * Small working replacement for SeekArc (com.triggertrap.seekarc): a circular progress arc, drawn from 12 o'clock
 * clockwise over a grey full circle; setProgress(0..100) sets how far it reaches and redraws.
 */
package com.triggertrap.seekarc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SeekArc extends View {

    private static final int MAX = 100;

    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private int mProgress;

    public SeekArc(Context context) {
        this(context, null);
    }

    /**
     * The XML attributes are ignored here, while SeekArc itself reads arc widths, colors, angles
     * and max from them. This stub also draws no thumb and ignores touches, unlike SeekArc.
     */
    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(2 * density);
        mArcPaint.setColor(0xffd3d3d4);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(4 * density);
        mProgressPaint.setColor(0xff33b5e5);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float inset = mProgressPaint.getStrokeWidth() / 2;
        float side = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - side) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - side) / 2;
        mArcRect.set(left + inset, top + inset, left + side - inset, top + side - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(mArcRect, -90, 360, false, mArcPaint);
        canvas.drawArc(mArcRect, -90, 360f * mProgress / MAX, false, mProgressPaint);
    }
}
