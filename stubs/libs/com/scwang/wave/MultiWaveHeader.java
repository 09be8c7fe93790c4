// Stand-in for MultiWaveHeader (not served here): a view filled from the bottom up to the given
// progress, with two overlapping sine waves along the top of the fill.
package com.scwang.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class MultiWaveHeader extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float progress = 1f;

    public MultiWaveHeader(Context context) {
        this(context, null);
    }

    public MultiWaveHeader(Context context, AttributeSet attrs) {
        // The attrs reach only View, and the colors and waves are fixed and still here, unlike
        // MultiWaveHeader, which reads its wave and color attributes and animates its waves.
        super(context, attrs);
        backPaint.setColor(0x5548A1F8);
        frontPaint.setColor(0x9948A1F8);
    }

    /**
     * 0 is empty, 1 is full.
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(1, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float amplitude = 8 * getResources().getDisplayMetrics().density;
        float level = getHeight() - (getHeight() - amplitude) * progress;
        drawWave(canvas, backPaint, level, amplitude, 0.5f);
        drawWave(canvas, frontPaint, level, amplitude, 0f);
    }

    private void drawWave(Canvas canvas, Paint paint, float level, float amplitude, float phase) {
        int width = getWidth();
        path.reset();
        path.moveTo(0, getHeight());
        for (int x = 0; x <= width; x += 4) {
            double angle = 2 * Math.PI * ((double) x / width + phase);
            path.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        path.lineTo(width, getHeight());
        path.close();
        canvas.drawPath(path, paint);
    }
}
