// Stand-in for BadgeView's QBadgeView (not served here): a red count badge drawn over a target
// view (in the target's overlay, in the corner given by the badge gravity).
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

public class QBadgeView extends View {

    private final BadgeDrawable badge = new BadgeDrawable();
    private int gravity = Gravity.END | Gravity.TOP;
    private int number;
    private View target;

    public QBadgeView(Context context) {
        super(context);
    }

    public QBadgeView setBadgeGravity(int gravity) {
        this.gravity = gravity;
        badge.invalidateSelf();
        return this;
    }

    public QBadgeView bindTarget(final View target) {
        this.target = target;
        badge.setBounds(0, 0, target.getWidth(), target.getHeight());
        target.getOverlay().add(badge);
        target.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                badge.setBounds(0, 0, right - left, bottom - top);
            }
        });
        return this;
    }

    /**
     * A positive number shows the badge (above 99 as "99+"); 0 hides it.
     */
    public QBadgeView setBadgeNumber(int number) {
        this.number = number;
        if (target != null) {
            target.invalidate();
        }
        return this;
    }

    /**
     * The animate flag is ignored and the badge simply vanishes, whereas QBadgeView plays its
     * drag-away animation when asked to animate.
     */
    public void hide(boolean animate) {
        setBadgeNumber(0);
    }

    private class BadgeDrawable extends Drawable {
        private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BadgeDrawable() {
            circlePaint.setColor(0xFFE84E40);
            textPaint.setColor(0xFFFFFFFF);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            // A negative number hides the badge as 0 does, while QBadgeView draws a bare dot for
            // it.
            if (number <= 0) {
                return;
            }
            float density = getContext().getResources().getDisplayMetrics().density;
            textPaint.setTextSize(10 * density);
            String text = number > 99 ? "99+" : String.valueOf(number);
            float radius = Math.max(8 * density, textPaint.measureText(text) / 2 + 4 * density);
            Rect bounds = getBounds();
            Rect place = new Rect();
            Gravity.apply(gravity, (int) (radius * 2), (int) (radius * 2), bounds, place, target.getLayoutDirection());
            canvas.drawCircle(place.exactCenterX(), place.exactCenterY(), radius, circlePaint);
            canvas.drawText(text, place.exactCenterX(),
                    place.exactCenterY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            circlePaint.setAlpha(alpha);
            textPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            circlePaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
