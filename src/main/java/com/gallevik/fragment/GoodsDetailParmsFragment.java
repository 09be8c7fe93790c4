/*
 * Lists a goods item's parameters as label and value rows. initData reads the GoodsInfo given
 * through setInfo and inflates one row per present field into llMain, which must already be bound.
 * The four fields are checked in a fixed order, and a null field or an empty spec list adds no
 * row. No request is made, since all values come from the info object, so setInfo must be called
 * before initData.
 */
package com.gallevik.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gallevik.app.R;
import com.gallevik.model.GoodsInfo;
import com.gallevik.model.GuigeInfo;

import java.util.List;

public class GoodsDetailParmsFragment extends BaseFragment {
    @Bind(R.id.ll_main)
    LinearLayout llMain;

    /**
     * Set from outside; getParmesInfo uses it without a null check.
     */
    GoodsInfo info;

    public GoodsInfo getInfo() {
        return info;
    }

    public void setInfo(GoodsInfo info) {
        this.info = info;
    }

    @Override
    protected void onCreateViewLS(Bundle savedInstanceState) {
        super.onCreateViewLS(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_goods_detail_parms, null);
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
        getParmesInfo();
    }

    public void getParmesInfo() {
        // Each block inflates the same two-TextView row, sets a fixed label and the field's text,
        // and appends the row, so rows stack in the order of these checks.
        if (info.getPpname() != null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.good_detail_parms_item, null);
            TextView name = (TextView) view.findViewById(R.id.tv_name);
            TextView content = (TextView) view.findViewById(R.id.tv_content);
            name.setText("品牌");
            content.setText(info.getPpname());
            llMain.addView(view);
        }
        if (info.getZlname() != null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.good_detail_parms_item, null);
            TextView name = (TextView) view.findViewById(R.id.tv_name);
            TextView content = (TextView) view.findViewById(R.id.tv_content);
            name.setText("种类");
            content.setText(info.getZlname());
            llMain.addView(view);
        }
        // getGg() must return a list, not null; an empty list skips the row.
        if (info.getGg().size() > 0) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.good_detail_parms_item, null);
            TextView name = (TextView) view.findViewById(R.id.tv_name);
            TextView content = (TextView) view.findViewById(R.id.tv_content);
            name.setText("规格");
            List<GuigeInfo> gg = info.getGg();
            String neirong="";
            for(int i = 0;i<gg.size();i++){
                GuigeInfo guigeInfo = gg.get(i);
                // Every name gets a leading comma, so names "S" and "M" build ",S,M", and
                // substring(1) below trims it to "S,M"; the size check above ensures there is a
                // comma to remove.
                neirong = neirong+","+guigeInfo.getGgmc();
            }

            content.setText(neirong.substring(1));
            llMain.addView(view);
        }
        if (info.getBzxx() != null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.good_detail_parms_item, null);
            TextView name = (TextView) view.findViewById(R.id.tv_name);
            TextView content = (TextView) view.findViewById(R.id.tv_content);
            name.setText("其他");
            content.setText(info.getBzxx());
            llMain.addView(view);
        }
    }

}
