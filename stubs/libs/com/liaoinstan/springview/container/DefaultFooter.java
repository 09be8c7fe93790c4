// Stand-in for SpringView's DefaultFooter (not served here): the line shown at the bottom of a
// SpringView while it loads more.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class DefaultFooter extends TextView {

    public DefaultFooter(Context context) {
        super(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFF2F2F2);
        setText("正在加载...");
    }
}
