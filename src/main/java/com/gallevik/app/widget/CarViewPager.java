/*
 * A ViewPager subclass that only forwards its two constructors, so it can be created from code or
 * XML and behaves as a plain ViewPager.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CarViewPager extends ViewPager {
    public CarViewPager(@NonNull Context context) {
        super(context);
    }

    public CarViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
