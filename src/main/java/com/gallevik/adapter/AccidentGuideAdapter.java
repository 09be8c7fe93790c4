/*
 * Feeds a list view with accident-guide rows, each an image loaded over the network by Glide
 * beside a caption, taken from two parallel string arrays indexed by row position. getItemViewType
 * picks one of two layouts for each position. getView then inflates a row of that layout or reuses
 * a recycled one, and keeps the bound views in a holder stored as the row's tag. A double row also
 * shows the image at the next index, so that row shows two pictures over one caption.
 */
package com.gallevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gallevik.app.R;

public class AccidentGuideAdapter extends BaseAdapter {

    /**
     * The type values must stay in the range 0 to TYPE_COUNT - 1, because getViewTypeCount reports
     * TYPE_COUNT and the list view keys its recycling on these values.
     */
    private static final int TYPE_SINGLE = 0;
    private static final int TYPE_DOUBLE = 1;
    private static final int TYPE_COUNT = 2;

    /**
     * mStrList sets the row count and gives the captions; mImgList is read at the same positions,
     * and at position + 1 for double rows.
     */
    private String[] mStrList;
    private String[] mImgList;
    private Context mContext;

    public AccidentGuideAdapter(Context context, String[] strList, String[] imgList) {
        mContext = context;
        mStrList = strList;
        mImgList = imgList;
    }


    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Only positions 8 and 30 use the double layout; for example, position 7 gives TYPE_SINGLE
        // and position 8 gives TYPE_DOUBLE.
        switch (position) {
            case 8:
            case 30:
                type = TYPE_DOUBLE;
                break;
            default:
                type = TYPE_SINGLE;
                break;
        }
        return type;
    }

    @Override
    public int getCount() {
        return mStrList.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        View view = null;
        ViewHolderSingle holderSingle;
        ViewHolderDouble holderDouble;
        // The list view hands back only a recycled view of the same type, so the tag cast in each
        // branch finds that branch's holder class.
        switch (getItemViewType(position)) {
            case TYPE_SINGLE: {
                if (contentView == null) {
                    contentView = LayoutInflater.from(mContext).inflate(R.layout.accidentguide_single, null);
                    holderSingle = new ViewHolderSingle(contentView);
                    contentView.setTag(holderSingle);
                } else {
                    holderSingle = (ViewHolderSingle) contentView.getTag();
                }
                Glide.with(mContext).load("http://api.sample-host.example/photo/accidentImages/" + mImgList[position]).fitCenter().into(holderSingle.mSingleImg);
                holderSingle.mSingleTv.setText(mStrList[position]);
                view = contentView;
                break;
            }
            case TYPE_DOUBLE: {
                if (contentView == null) {

                    contentView = LayoutInflater.from(mContext).inflate(R.layout.accidentguide_double, null);
                    holderDouble = new ViewHolderDouble(contentView);
                    contentView.setTag(holderDouble);
                } else {
                    holderDouble = (ViewHolderDouble) contentView.getTag();
                }
                Glide.with(mContext).load("http://api.sample-host.example/photo/accidentImages/" + mImgList[position]).fitCenter().into(holderDouble.mDoubleImg1);
                // The second image comes from the next index, so the double row at position 8
                // shows images 8 and 9 with caption 8.
                Glide.with(mContext).load("http://api.sample-host.example/photo/accidentImages/" + mImgList[position + 1]).fitCenter().into(holderDouble.mDoubleImg2);
                holderDouble.mDoubleTv.setText(mStrList[position]);
                view = contentView;
                break;
            }
        }
        return view;
    }

    static class ViewHolderSingle {
        @Bind(R.id.single_img)
        ImageView mSingleImg;
        @Bind(R.id.single_tv)
        TextView mSingleTv;

        ViewHolderSingle(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolderDouble {
        @Bind(R.id.double_img1)
        ImageView mDoubleImg1;
        @Bind(R.id.double_img2)
        ImageView mDoubleImg2;
        @Bind(R.id.double_tv)
        TextView mDoubleTv;

        ViewHolderDouble(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
