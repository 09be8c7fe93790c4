/*
 * Lists points of interest from a Baidu map search as rows showing a 1-based index, name, address,
 * distance from a current position and a phone icon. The current coordinates are fixed at
 * construction, and getView measures from them to each POI's location. Tapping the phone icon
 * reports the row position to the listener set through setCallPhonoNumber, which is left to act on
 * it.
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

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;
import com.gallevik.app.R;

import java.util.List;

public class PoiAdapter extends BaseAdapter {

    public List<PoiInfo> list;
    public Context context;
    public double mCurrentLantitude;
    public double mCurrentLongitude;
    /**
     * Must be set before any phone icon is tapped, because the click handler calls it without a
     * null check.
     */
    private OnCallPhonoNumber callPhonoNumber;

    public PoiAdapter(List<PoiInfo> list, Context context,double la,double lo) {
        this.list = list;
        this.context = context;
        this.mCurrentLantitude=la;
        this.mCurrentLongitude=lo;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public PoiInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView= LayoutInflater.from(context).inflate(R.layout.poi_lv_item,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }

        // The index is 1-based: position 0 shows "1".
        holder.mNum.setText(""+(position+1));
        holder.mName.setText(list.get(position).name);
        holder.mAddress.setText(list.get(position).address);
        // DistanceUtil gives meters as a double, and the int cast truncates; for example, 152.8 is
        // shown as 152 meters.
        int distance= (int) DistanceUtil.getDistance(new LatLng(mCurrentLantitude,mCurrentLongitude),new LatLng(list.get(position).location.latitude, list.get(position).location.longitude));
        holder.mDistance.setText("距离:"+distance+"米");
        // An empty phoneNum selects the no-phone icon, but the icon gets a click listener either
        // way. A null phoneNum throws here.
        if (!list.get(position).phoneNum.equals(""))
            holder.mPhoneNumber.setBackgroundResource(R.mipmap.map_nearby_tel);
        else
            holder.mPhoneNumber.setBackgroundResource(R.mipmap.map_nearby_tel_none);
        // A fresh listener is attached on every getView, so a recycled view reports the position
        // of the row it now shows.
        holder.mPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhonoNumber.OnCallPhonoNumber(position);
            }
        });
        return convertView;
    }
    public OnCallPhonoNumber getCallPhonoNumber() {
        return callPhonoNumber;
    }

    public void setCallPhonoNumber(OnCallPhonoNumber callPhonoNumber) {
        this.callPhonoNumber = callPhonoNumber;
    }

    public interface OnCallPhonoNumber{
        void OnCallPhonoNumber(int pos);
    }



    static class ViewHolder {
        @Bind(R.id.num)
        TextView mNum;
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.distance)
        TextView mDistance;
        @Bind(R.id.address)
        TextView mAddress;
        @Bind(R.id.phone_number)
        ImageView mPhoneNumber;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
