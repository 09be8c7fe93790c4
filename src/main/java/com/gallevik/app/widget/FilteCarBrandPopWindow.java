package com.gallevik.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.bean.CarBrandBean;
import com.gallevik.app.utils.AbsViewHolderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup below the brand search bar that lists the brands matching the keyword. It stays
 * unfocusable so the search field keeps the keyboard while the user types.
 */
public class FilteCarBrandPopWindow extends PopupWindow {

    private Context mContext;
    private BrandListAdapter mAdapter;
    private onItemClickListener mListener;

    public FilteCarBrandPopWindow(Activity context) {
        this.mContext = context;
        initPop();
    }

    private void initPop() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_filte_car_brand, null);
        ListView listView = (ListView) view.findViewById(R.id.data_list);
        mAdapter = new BrandListAdapter(mContext, new ArrayList<CarBrandBean>(), R.layout.pop_filte_car_brand_item);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup stays open; the listener decides whether to dismiss it.
                if (mListener != null) {
                    mListener.onItemClick(mAdapter.getItem(position));
                }
            }
        });
        // Outside touch is off, so tapping the backdrop around the list is what dismisses it.
        view.findViewById(R.id.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(view);
    }

    /**
     * Replaces the listed brands; an empty list leaves only the backdrop.
     */
    public void update(List<CarBrandBean> data) {
        mAdapter.update(data);
    }

    public void setListener(onItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * On N and later the height is the space below the anchor, so the popup does not cover it.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom);
        }
        super.showAsDropDown(anchor);
    }

    class BrandListAdapter extends AbsViewHolderAdapter<CarBrandBean> {

        public BrandListAdapter(Context context, List<CarBrandBean> data, int layoutRes) {
            super(context, data, layoutRes);
        }

        @Override
        protected void bindData(int pos, CarBrandBean itemData) {
            ((TextView) getViewFromHolder(R.id.name)).setText(itemData.getName());
        }
    }

    public interface onItemClickListener {
        void onItemClick(CarBrandBean item);
    }
}
