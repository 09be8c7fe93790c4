package com.gallevik.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its image centre-cropped into the largest circle that fits inside the
 * padding, as used for avatars. The scaleType is not used.
 */
public class CircleImageView extends ImageView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix();
    private Drawable mBitmapSource;
    private Bitmap mBitmap;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || w <= 0 || h <= 0) {
            return;
        }
        // The bitmap is rebuilt only when the image changes, whichever setImage* call changed it.
        // A BitmapDrawable may be reused with a new bitmap inside, so its bitmap is read each draw.
        if (drawable != mBitmapSource || drawable instanceof BitmapDrawable) {
            mBitmapSource = drawable;
            mBitmap = toBitmap(drawable, w, h);
        }
        if (mBitmap == null) {
            return;
        }
        BitmapShader shader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Centre crop: the shorter side fills the view, the longer one is cut evenly.
        float scale = Math.max((float) w / mBitmap.getWidth(), (float) h / mBitmap.getHeight());
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate(getPaddingLeft() + (w - mBitmap.getWidth() * scale) / 2f,
                getPaddingTop() + (h - mBitmap.getHeight() * scale) / 2f);
        shader.setLocalMatrix(mMatrix);
        mPaint.setShader(shader);
        canvas.drawCircle(getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f, Math.min(w, h) / 2f, mPaint);
    }

    private Bitmap toBitmap(Drawable drawable, int w, int h) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Other drawables (shapes, colours) are drawn at their own size, or the view's if they
        // have none. Their bounds are put back, since the ImageView keeps using them.
        int bw = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : w;
        int bh = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : h;
        Bitmap bitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
        Rect bounds = new Rect(drawable.getBounds());
        drawable.setBounds(0, 0, bw, bh);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(bounds);
        return bitmap;
    }
}
