/*
 * Shows a list of service orders. Each row has the vehicle photo, brand, plate, quoted price,
 * service type, shop, order time and a status label. getView turns the type code lx into a label
 * and picks the status text and colour from valid, zzbj and fkzt. For a payable order it also adds
 * a click that opens AllPayActivity with the order as a Parcelable. setList replaces the data and
 * refreshes the view straight away.
 */
package com.gallevik.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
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
import com.gallevik.model.AllServiceInfo;
import com.gallevik.ui.AllPayActivity;
import com.gallevik.utils.ChhUtils;

import java.util.List;

public class AllServiceAdapter extends BaseAdapter {
	List<AllServiceInfo.DataEntity> list;
	/**
	 * One Bundle serves every pay click, and each click overwrites its "datas" entry before the
	 * activity starts.
	 */
	private Bundle mBundle;
	final Context context;
	
	public List<AllServiceInfo.DataEntity> getList() {
		return list;
	}

	public void setList(List<AllServiceInfo.DataEntity> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public AllServiceAdapter(List<AllServiceInfo.DataEntity> list, Context context) {
		this.list = list;
		this.context = context;
		mBundle = new Bundle();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup viewGroup) {
		ViewHolder holder;
		// All rows share one layout, so any recycled view already carries a ViewHolder tag from an
		// earlier call.
		if (contentView == null) {
			contentView = LayoutInflater.from(context).inflate(R.layout.allservice_lv_item, null);
			holder = new ViewHolder(contentView);
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder)contentView.getTag();
		}
		final AllServiceInfo.DataEntity bean = list.get(position);
		Glide.with(context).load("http://api.sample-host.example/photo"+bean.getPhoto()).fitCenter().into(holder.ivImg);
		holder.tvChexin.setText(bean.getBrand());
		holder.tvChepai.setText("("+bean.getLicenseplatenumber()+")");
		// A null zzbj shows "---" in place of a price, while an empty zzbj shows the currency sign
		// alone.
		if (bean.getZzbj() == null) {
			holder.tvPrice.setText("---");
		}else {
			holder.tvPrice.setText("￥"+bean.getZzbj());
		}

		holder.tvShopname.setText(bean.getShopname());
		// lx codes "0" to "6" map to repair, maintenance, insurance, rescue, accident, annual
		// inspection and violation labels.
		switch (bean.getLx()) {
			case "0":
				holder.tvProject.setText("汽车维修");
				break;
			case "1":
				holder.tvProject.setText("汽车保养");
				break;
			case "2":
				holder.tvProject.setText("汽车保险");
				break;
			case "3":
				holder.tvProject.setText("汽车救援");
				break;
			case "4":
				holder.tvProject.setText("汽车事故");
				break;
			case "5":
				holder.tvProject.setText("汽车年审");
				break;
			case "6":
				holder.tvProject.setText("汽车违章");
				break;
		}

		holder.tvOrdertime.setText(ChhUtils.getTime(0, bean.getCreatedatetime()));

		// Adds the underline and keeps the other paint flags, such as anti-aliasing.
		holder.tvValid.getPaint().setFlags(holder.tvValid.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		// recycled rows must not keep a previous row's pay listener
		holder.tvValid.setOnClickListener(null);
		// A null valid skips both the status text and the pay listener.
		if (bean.getValid() != null) {
			if (bean.getZzbj() == null) {
				// valid is parsed as an integer, and codes 0 to 3 show pending, paid, done and
				// abandoned in the neutral text colour.
				switch (Integer.parseInt(bean.getValid())) {
					case 0:
						holder.tvValid.setText("待处理");
						holder.tvValid.setTextColor(context.getResources().getColor(R.color.text_color));
						break;
					case 1:
						holder.tvValid.setText("已支付");
						holder.tvValid.setTextColor(context.getResources().getColor(R.color.text_color));
						break;
					case 2:
						holder.tvValid.setText("处理完成");
						holder.tvValid.setTextColor(context.getResources().getColor(R.color.text_color));
						break;
					case 3:
						holder.tvValid.setText("放弃");
						holder.tvValid.setTextColor(context.getResources().getColor(R.color.text_color));
						break;
				}
			}else {
				// For example, valid "1", zzbj "200" and fkzt 1 show the pay-now prompt in the
				// price colour, while the same order with fkzt 2 goes to the switch below and
				// shows paid.
				if (bean.getValid().equals("1") && !bean.getZzbj().equals("") && (String.valueOf(bean.getFkzt()) == null || bean.getFkzt() == 1||String.valueOf(bean.getFkzt()).equals(""))) {
					holder.tvValid.setText("立即支付");
					holder.tvValid.setTextColor(context.getResources().getColor(R.color.price_color));
				}else {
					switch (Integer.parseInt(bean.getValid())) {
						case 0:
							holder.tvValid.setText("待处理");
							holder.tvValid.setTextColor(context.getResources().getColor(R.color.text_color));
							break;
						case 1:
							holder.tvValid.setText("已支付");
							holder.tvValid.setTextColor(context.getResources().getColor(R.color.text_color));
							break;
						case 2:
							holder.tvValid.setText("处理完成");
							holder.tvValid.setTextColor(context.getResources().getColor(R.color.text_color));
							break;
						case 3:
							holder.tvValid.setText("放弃");
							holder.tvValid.setTextColor(context.getResources().getColor(R.color.text_color));
							break;
					}
				}
			}
			// The pay listener goes with the pay prompt only: valid "1", a price and the unpaid status.
			if (bean.getValid().equals("1") && bean.getZzbj() != null && !bean.getZzbj().equals("") && bean.getFkzt() == 1) {
				// The click reads list.get(position) when it fires, so it opens whichever order is
				// at that position at that moment.
				holder.tvValid.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mBundle.putParcelable("datas",list.get(position));
						ChhUtils.SwitchActivity(context, AllPayActivity.class, mBundle);
					}
				});
			}
		}




		
		return contentView;
	}
	
	static
	class ViewHolder {
		@Bind(R.id.iv_img)
		ImageView ivImg;
		@Bind(R.id.tv_chexin)
		TextView tvChexin;
		@Bind(R.id.tv_chepai)
		TextView tvChepai;
		@Bind(R.id.tv_price)
		TextView tvPrice;
		@Bind(R.id.tv_project)
		TextView tvProject;
		@Bind(R.id.rl_right)
		TextView rlRight;
		@Bind(R.id.tv_shopname)
		TextView tvShopname;
		@Bind(R.id.tv_ordertime)
		TextView tvOrdertime;
		@Bind(R.id.tv_valid)
		TextView tvValid;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
