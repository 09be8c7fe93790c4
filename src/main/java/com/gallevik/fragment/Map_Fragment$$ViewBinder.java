/*
 * Connects Map_Fragment's layout to its fields and its click handler. bind looks up each view by
 * id in source, casts seven of them into target fields, and attaches listeners to six views that
 * all forward to target.setOnClicks. unbind clears those seven field references but leaves the
 * listeners on the views. bind must run after the fragment's layout is inflated, because
 * findRequiredView fails when an id is absent from source.
 */
package com.gallevik.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.gallevik.app.R;

public class Map_Fragment$$ViewBinder<T extends Map_Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each listener is attached right after its
        // lookup, before the variable is overwritten.
        View view;
        // The quoted text only names the field or method in the error raised when this id is
        // missing from the layout.
        view = finder.findRequiredView(source, R.id.loading_ly, "field 'loadingLy'");
        target.loadingLy = finder.castView(view, R.id.loading_ly, "field 'loadingLy'");
        view = finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
        target.bmapView = finder.castView(view, R.id.bmapView, "field 'bmapView'");
        view = finder.findRequiredView(source, R.id.map_layout, "field 'mapLayout'");
        target.mapLayout = finder.castView(view, R.id.map_layout, "field 'mapLayout'");
        view = finder.findRequiredView(source, R.id.my_loaction, "field 'myLoaction' and method 'setOnClicks'");
        target.myLoaction = finder.castView(view, R.id.my_loaction, "field 'myLoaction'");
        // DebouncingOnClickListener drops a click that follows too closely on one already handled,
        // so a double tap reaches setOnClicks once; setOnClicks tells the six sources apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.setOnClicks(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sslk, "field 'sslk' and method 'setOnClicks'");
        target.sslk = finder.castView(view, R.id.sslk, "field 'sslk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.setOnClicks(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.find, "field 'find' and method 'setOnClicks'");
        target.find = finder.castView(view, R.id.find, "field 'find'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.setOnClicks(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_sslk, "field 'imgSslk'");
        target.imgSslk = finder.castView(view, R.id.img_sslk, "field 'imgSslk'");
        // The navigation, history and car-location views have no field, so they are looked up only
        // to receive the click listener.
        view = finder.findRequiredView(source, R.id.navigation, "method 'setOnClicks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.setOnClicks(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.history_guiji, "method 'setOnClicks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.setOnClicks(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.car_location, "method 'setOnClicks'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.setOnClicks(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared; the click listeners stay attached to views that are being
        // discarded with the layout.
        target.loadingLy = null;
        target.bmapView = null;
        target.mapLayout = null;
        target.myLoaction = null;
        target.sslk = null;
        target.find = null;
        target.imgSslk = null;
    }

}
