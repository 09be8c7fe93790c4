/*
 * A captcha image view with a progress spinner on top. loadImage appends its argument to the
 * verification base URL and loads the result through Universal Image Loader with caching disabled.
 * While a load runs, the spinner is visible and the view takes no clicks. Finishing, failing or
 * cancelling hides the spinner and makes the view clickable again, and a failure also shows a
 * toast about the network.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.gallevik.app.R;
import com.gallevik.app.http.HTTP_HOST;
import com.gallevik.app.utils.T;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageVerCodeView extends RelativeLayout {
    private ImageView mImage;
    private ProgressBar mProgressBar;
    private DisplayImageOptions displayImageOptions;

    public ImageVerCodeView(Context context) {
        super(context);
        init();
    }

    public ImageVerCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageVerCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * All three constructors call this method, so the layout and options are ready however the
     * view is built.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.image_ver_code, this);
        mImage = (ImageView) findViewById(R.id.image);
        mProgressBar = (ProgressBar) findViewById(R.id.progress);
        // Caching is off in memory and on disk, so each load fetches a fresh image from the server
        // instead of reusing the last code.
        displayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .build();
    }

    public void loadImage(String url) {
        // The argument is a suffix appended directly to HTTP_HOST.Verify.IMG_CODE, not a full URL.
        url = HTTP_HOST.Verify.IMG_CODE + url;
        ImageLoader.getInstance().displayImage(url, mImage, displayImageOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                mProgressBar.setVisibility(VISIBLE);
                // The view stops accepting clicks until one of the end callbacks re-enables it.
                setClickable(false);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                mProgressBar.setVisibility(INVISIBLE);
                setClickable(true);
                // A toast is shown only on failure; a cancelled load restores the view silently.
                T.showShort(view.getContext(), "加载图片验证码失败，请检查网络是否可用");
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                mProgressBar.setVisibility(INVISIBLE);
                setClickable(true);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                mProgressBar.setVisibility(INVISIBLE);
                setClickable(true);
            }
        });
    }
}
