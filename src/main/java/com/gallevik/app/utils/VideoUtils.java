/*
 * Points a given VideoView at a fixed path string when constructed; the constructor stores the
 * view and context before calling init, which needs both to be non-null.
 */
package com.gallevik.app.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.widget.VideoView;

public class VideoUtils {

    private String path = "assets/ad/video/V80322-161153.mp4";
    private VideoView mVideoView;

    private Context mContext;

    private AssetManager mAssetManager;


    public VideoUtils (VideoView videoView,Context c){

        mVideoView = videoView;
        mContext = c;

      init();



    }


    private void init(){

        mAssetManager = mContext.getAssets();

        mVideoView.setVideoPath(path);


    }
}
