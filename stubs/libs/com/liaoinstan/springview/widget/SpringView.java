// Stand-in for SpringView (not served here): a frame around one scrolling view (a ListView or
// RecyclerView from the layout). Pulling down past the top of the content refreshes, pulling up
// past its end loads more; the header or footer shows until onFinishFreshAndLoad().
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SpringView extends FrameLayout {

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private static final int NONE = 0;
    private static final int REFRESH = 1;
    private static final int LOAD = 2;

    private OnFreshListener listener;
    private View header;
    private View footer;
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private int drag = NONE;
    private boolean busy;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(View header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        header.setVisibility(GONE);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setFooter(View footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Ends a refresh or load: hides the header and footer and lets the next pull through.
     */
    public void onFinishFreshAndLoad() {
        busy = false;
        if (header != null) {
            header.setVisibility(GONE);
        }
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                detectDrag(ev.getY() - downY);
                break;
            default:
                break;
        }
        return drag != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drag == NONE) {
                    detectDrag(ev.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (drag == REFRESH && dy >= triggerDistance) {
                    start(header);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else if (drag == LOAD && -dy >= triggerDistance) {
                    start(footer);
                    if (listener != null) {
                        listener.onLoadmore();
                    }
                }
                drag = NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                drag = NONE;
                return true;
            default:
                return true;
        }
    }

    /**
     * A pull down with the content at its top starts a refresh drag; a pull up with the content
     * at its end starts a load drag. Nothing starts while a refresh or load is running.
     */
    private void detectDrag(float dy) {
        View content = getContent();
        if (busy || content == null) {
            return;
        }
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            drag = REFRESH;
        } else if (dy < -touchSlop && !content.canScrollVertically(1)) {
            drag = LOAD;
        }
    }

    private void start(View indicator) {
        busy = true;
        if (indicator != null) {
            indicator.setVisibility(VISIBLE);
            indicator.bringToFront();
        }
    }

    /**
     * The scrolling child: the first child that is not the header or footer.
     */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }
}
