/*
 * Shows a goods item's detail pictures. initData requests the image list for the stored gid, and
 * the success callback parses the JSON and appends one inflated image row per entry to llMain.
 * setGid must be called before initData, because the query string is built from gid when the
 * request is made. llMain is bound when the view is created and unbound when it is destroyed, so a
 * response that arrives after that is dropped.
 */
package com.gallevik.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gallevik.app.R;
import com.gallevik.model.GoodsDetailImages;
import com.gallevik.utils.API;
import com.gallevik.utils.HttpUtils;
import com.google.gson.Gson;
import com.libs.http.RequestListener;

import java.util.List;

public class GoodsDetailImageFragment extends BaseFragment {
    @Bind(R.id.ll_main)
    LinearLayout llMain;
    private  String gid;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    @Override
    protected void onCreateViewLS(Bundle savedInstanceState) {
        super.onCreateViewLS(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_goods_detail_image, null);
        setContentView(view);
        ButterKnife.bind(this, view);
    }
    @Override
    protected void onDestroyViewLS() {
        super.onDestroyViewLS();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        getImageParmes();
    }

    public void getImageParmes() {
        // The gid is put straight into the query string, so a null gid is sent as the text "null".
        HttpUtils.doGet(API.goodsMapsApi + "?gid=" + this.gid, new RequestListener() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String response) {
                // The response may arrive after the view was unbound or the fragment detached, and
                // is then discarded instead of being added to a missing layout.
                if (llMain == null || getActivity() == null) {
                    return;
                }
                GoodsDetailImages imagesInfo = new Gson().fromJson(response, GoodsDetailImages.class);
                List<GoodsDetailImages.DataBean> data = imagesInfo.getData();
                for (int i = 0; i < data.size(); i++) {
                    GoodsDetailImages.DataBean dataBean = data.get(i);
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.goodsdetailimageitem, null);
                    ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
                    // Each URL is a fixed host prefix plus the entry's filepath, and fitCenter
                    // scales the picture to fit inside its ImageView.
                    Glide.with(getActivity()).load("http://images.example"+ dataBean.getFilepath()).fitCenter().into(imageView);
                    llMain.addView(view);
                }
            }


            @Override
            public void onError(String errorMsg) {
            }
        }, true);
    }

}
