// Stand-in for TSnackbar (not served here): a message bar laid over the top of the window that
// holds the given view; it removes itself after its duration and then tells the Callback.
package com.lc.tsnackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TSnackbar {

    private static final int LENGTH_INDEFINITE = -2;
    private static final int LENGTH_SHORT = -1;
    private static final int LENGTH_LONG = 0;

    public abstract static class Callback {
        public static final int DISMISS_EVENT_TIMEOUT = 2;

        public void onDismissed(TSnackbar snackbar, int event) {
        }
    }

    private final ViewGroup parent;
    private final TextView barView;
    private final int duration;
    private Callback callback;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration, Prompt prompt) {
        this.parent = parent;
        this.duration = duration;
        Context context = parent.getContext();
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        barView = new TextView(context);
        barView.setText(text);
        barView.setTextColor(0xFFFFFFFF);
        barView.setGravity(Gravity.CENTER);
        barView.setPadding(padding, padding, padding, padding);
        barView.setBackgroundColor(prompt.getBackgroundColor());
    }

    /**
     * duration: -1 short (1.5 s), 0 long (2.75 s), -2 until removed, or a time in ms.
     */
    public static TSnackbar make(View view, CharSequence text, int duration, Prompt prompt) {
        return new TSnackbar(findParent(view), text, duration, prompt);
    }

    public TSnackbar setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        parent.addView(barView, lp);
        if (duration != LENGTH_INDEFINITE) {
            long delay = duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration;
            barView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss(Callback.DISMISS_EVENT_TIMEOUT);
                }
            }, delay);
        }
    }

    private void dismiss(int event) {
        parent.removeView(barView);
        if (callback != null) {
            callback.onDismissed(this, event);
        }
    }

    /**
     * The window's content frame above the view, else the outermost frame layout above it.
     */
    private static ViewGroup findParent(View view) {
        ViewGroup fallback = null;
        View current = view;
        while (current != null) {
            if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content) {
                    return (ViewGroup) current;
                }
                fallback = (ViewGroup) current;
            }
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        return fallback;
    }
}
