/*
 * ViewPager subclass that only passes both constructors through, so it can be created from XML or
 * code.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class MyCarGalleryView extends ViewPager {
    public MyCarGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCarGalleryView(Context context) {
        super(context);
    }
}
