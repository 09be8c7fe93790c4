/*
 * Draws an animated status ring with an icon in its centre. For unknown, a quarter arc spins,
 * driven by mLoadingAnimator. For normal, abnormal and error, an arc grows from 0 to 360 degrees
 * through mFinalAnimatorSet, and once full the view draws a tick, an exclamation mark or a cross.
 * onMeasure builds all geometry relative to the centre, and onDraw translates the canvas there and
 * starts whichever animator is needed. The animators call setCircleProgress and
 * setLoadingProgress, which request a redraw. setStatus resets the ring, so each new status
 * animates from empty.
 */
package com.gallevik.app.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.gallevik.app.utils.DensityUtils;

public class CarStatusView extends View {
    private Paint mNormalPaint;
    private Paint mAbnormalPaint;
    private Paint mUnKnowPaint;
    private Paint mErrorPaint;
    private Status status = Status.unknown;
    private Point center;
    private RectF mCircleRectF;
    private int circleProgress = 0;
    private int loadingProgress = 0;
    private Path mTickPath;
    private int radius = 0;
    /**
     * The 7 is overwritten in initPaint with 2dp converted to pixels; the value also serves as the
     * ring inset and as an offset for the icon shapes.
     */
    private int strokeWidth = 7;
    private ObjectAnimator mLoadingAnimator;
    private AnimatorSet mFinalAnimatorSet;
    private float[] mExclamationPoint;
    private float[] mErrorLine1;
    private float[] mErrorLine2;
    private float[] mSpotPoint;
    /**
     * The ring fill time in milliseconds.
     */
    private int duration = 500;


    public enum Status {
        normal, unknown, abnormal, error,
    }

    public CarStatusView(Context context) {
        this(context, null);
    }

    public CarStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        initAnimator();
        initLoadingAnimator();
    }


    /**
     * All four paints share a round cap, stroke style, antialiasing and width, and differ only in
     * colour.
     */
    private void initPaint() {
        strokeWidth = DensityUtils.dp2px(getContext(), 2);
        center = new Point();
        mTickPath = new Path();
        mCircleRectF = new RectF();
        mExclamationPoint = new float[4];
        mSpotPoint = new float[2];
        mErrorLine1 = new float[4];
        mErrorLine2 = new float[4];
        mNormalPaint = new Paint();
        mNormalPaint.setStrokeCap(Paint.Cap.ROUND);
        mNormalPaint.setColor(Color.parseColor("#00c667"));
        mNormalPaint.setStyle(Paint.Style.STROKE);
        mNormalPaint.setStrokeWidth(strokeWidth);
        mNormalPaint.setAntiAlias(true);

        mUnKnowPaint = new Paint();
        mUnKnowPaint.setStrokeCap(Paint.Cap.ROUND);
        mUnKnowPaint.setColor(Color.parseColor("#247FF5"));
        mUnKnowPaint.setStyle(Paint.Style.STROKE);
        mUnKnowPaint.setStrokeWidth(strokeWidth);
        mUnKnowPaint.setAntiAlias(true);

        mAbnormalPaint = new Paint();
        mAbnormalPaint.setStrokeCap(Paint.Cap.ROUND);
        mAbnormalPaint.setColor(Color.RED);
        mAbnormalPaint.setStyle(Paint.Style.STROKE);
        mAbnormalPaint.setStrokeWidth(strokeWidth);
        mAbnormalPaint.setAntiAlias(true);


        mErrorPaint = new Paint();
        mErrorPaint.setStrokeCap(Paint.Cap.ROUND);
        mErrorPaint.setColor(Color.GRAY);
        mErrorPaint.setStyle(Paint.Style.STROKE);
        mErrorPaint.setStrokeWidth(strokeWidth);
        mErrorPaint.setAntiAlias(true);
    }

    private void initAnimator() {
        // ObjectAnimator finds setCircleProgress from the "circleProgress" name, so renaming that
        // setter stops the ring from filling.
        ObjectAnimator mRingAnimator = ObjectAnimator.ofInt(this, "circleProgress", 0, 360);
        mRingAnimator.setDuration(duration);
        // A null interpolator gives linear progress, so the ring fills at a constant rate.
        mRingAnimator.setInterpolator(null);


        mFinalAnimatorSet = new AnimatorSet();
        mFinalAnimatorSet.playSequentially(mRingAnimator);
    }

    private void initLoadingAnimator() {
        // Drives setLoadingProgress through the "loadingProgress" name. It runs once, not
        // repeating; onDraw restarts it each time it has finished.
        mLoadingAnimator = ObjectAnimator.ofInt(this, "loadingProgress", 1, 360);
        mLoadingAnimator.setDuration(500);
        mLoadingAnimator.setInterpolator(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the view is measured square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        // Every shape below is relative to this centre, because onDraw translates the canvas to
        // it.
        center.set((getMeasuredWidth() / 2), (getMeasuredHeight() / 2));
        // Inset by the stroke width so the stroke is not clipped. For example, a 100px view with a
        // 6px stroke gives centre (50,50) and a rect from (-44,-44) to (44,44).
        mCircleRectF.set(-center.x + strokeWidth, -center.y + strokeWidth,
                center.x - strokeWidth,
                center.y - strokeWidth);
        mTickPath.reset();
        // Tick goes from (-x/2, stroke) down to (-stroke, y/2), then up to (x/2, -y/2); with
        // centre 50 and stroke 6 that is (-25,6), (-6,25), (25,-25), since y grows downward.
        mTickPath.moveTo(-center.x / 2, 0 + strokeWidth);
        mTickPath.lineTo(0 - strokeWidth, center.y / 2);
        mTickPath.lineTo(center.x / 2, -center.y / 2);

        // The exclamation bar runs from half the radius above the centre to one stroke width below
        // it.
        mExclamationPoint[0] = 0;
        mExclamationPoint[1] = -center.y / 2;
        mExclamationPoint[2] = 0;
        mExclamationPoint[3] = 0 + strokeWidth;

        mSpotPoint[0] = 0;
        // The dot sits two stroke widths below the bar's end, leaving a visible gap.
        mSpotPoint[1] = mExclamationPoint[3] + strokeWidth * 2;

        // The cross arms are a fixed ±15px and do not scale with the view size.
        mErrorLine1[0] = -15;
        mErrorLine1[1] = -15;
        mErrorLine1[2] = 15;
        mErrorLine1[3] = 15;

        mErrorLine2[0] = 15;
        mErrorLine2[1] = -15;
        mErrorLine2[2] = -15;
        mErrorLine2[3] = 15;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(center.x, center.y);

        // Arcs start at 90 degrees, the bottom of the circle, because angles run clockwise from 3
        // o'clock.
        switch (status) {
            case normal://绿色
                canvas.drawArc(mCircleRectF, 90, circleProgress, false, mNormalPaint);
                // The animation starts only while the ring is incomplete and no run is in
                // progress; once it reaches 360 it stays full and the icon is drawn.
                if (circleProgress < 360 && !mFinalAnimatorSet.isRunning()) {
                    mFinalAnimatorSet.start();
                }

                if (circleProgress == 360) {
                    canvas.drawPath(mTickPath, mNormalPaint);
                }
                break;
            case unknown://深蓝色
                // The start angle moves with loadingProgress while the sweep stays at 90, which
                // rotates a quarter arc.
                canvas.drawArc(mCircleRectF, loadingProgress, 90, false, mUnKnowPaint);
                // Restarting on every draw once a run ends keeps the spinner looping for as long
                // as the status stays unknown.
                if (!mLoadingAnimator.isRunning()) {
                    mLoadingAnimator.start();
                }
                break;
            case abnormal://红色
                canvas.drawArc(mCircleRectF, 90, circleProgress, false, mAbnormalPaint);
                if (circleProgress < 360 && !mFinalAnimatorSet.isRunning()) {
                    mFinalAnimatorSet.start();
                }

                if (circleProgress == 360) {
                    canvas.drawLines(mExclamationPoint, mAbnormalPaint);
                    canvas.drawPoints(mSpotPoint, mAbnormalPaint);
                }
                break;
            case error://灰色
                canvas.drawArc(mCircleRectF, 90, circleProgress, false, mErrorPaint);
                if (circleProgress < 360 && !mFinalAnimatorSet.isRunning()) {
                    mFinalAnimatorSet.start();
                }
                if (circleProgress == 360) {
                    canvas.drawLines(mErrorLine1, mErrorPaint);
                    canvas.drawLines(mErrorLine2, mErrorPaint);
                }
                break;
        }
    }

    /**
     * postInvalidate lets the animator request a redraw without needing to be on the UI thread.
     */
    public void setCircleProgress(int progress) {
        circleProgress = progress;
        postInvalidate();
    }

    public void setLoadingProgress(int loadingProgress) {
        this.loadingProgress = loadingProgress;
        postInvalidate();
    }

    public void setStatus(Status status) {
        // Setting the same status again is ignored, so a running fill is not reset; a change
        // empties the ring so the new status animates from zero, while loadingProgress keeps its
        // value.
        if (this.status != status) {
            circleProgress = 0;
            this.status = status;
            postInvalidate();
        }
    }
}
