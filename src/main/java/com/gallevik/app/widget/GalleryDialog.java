/*
 * Shows a full-screen, title-less dialog that pages through images with a ViewPager and an "n /
 * total" counter. A constructor records either drawable resource ids or image URIs and the
 * matching ImageType. onCreate sets the layout, finds the pager and counter, and builds one
 * ImageView page per entry; tapping any page closes the dialog. show(index) opens the dialog and
 * jumps straight to the given page.
 */
package com.gallevik.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class GalleryDialog extends Dialog {

	private ViewPager mPager;
	private ImageAdapter mAdapter;
	private String[] mUris;
	private int[] mRes;
	private RelativeLayout.LayoutParams mImageLp;
	/**
	 * Total page count shown in the counter; 0 until a resource list is loaded.
	 */
	private int mTotal = 0;
	private TextView mIndex;
	private ImageType imageType;

	public GalleryDialog(@NonNull Context context, int[] res) {
		super(context);
		this.mRes = res;
		imageType = ImageType.res;
	}

	public GalleryDialog(@NonNull Context context, String[] uris) {
		super(context);
		this.mUris = uris;
		imageType = ImageType.net;
	}

	/**
	 * This must run after setContentView in onCreate, because the pager and counter are looked up
	 * in the dialog's content view.
	 */
	public void init() {
		mImageLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		mPager = (ViewPager) findViewById(R.id.pager);
		mIndex = (TextView) findViewById(R.id.index_txt);
		mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Pages count from zero, so position 2 of 5 reads "3 / 5".
				mIndex.setText(position + 1 + " / " + mTotal);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	private void initResource(List<Bitmap> resource) {
		List<View> mImages = new ArrayList<>();
		for (Bitmap bit : resource) {
			ImageView mImg = new ImageView(getContext());
			mImg.setImageBitmap(bit);
			mImages.add(mImg);
		}
		mAdapter = new ImageAdapter(mImages);
		mPager.setAdapter(mAdapter);
	}

	/**
	 * Pages are added empty, and ImageUtils.loader fills each one from its URI.
	 */
	private void initResource(String[] uris) {
		List<View> mImages = new ArrayList<>();
		for (int i = 0; i < uris.length; i++) {
			ImageView mImg = new ImageView(getContext());
			mImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			mImages.add(mImg);
			ImageUtils.loader(uris[i], mImg);
		}
		mAdapter = new ImageAdapter(mImages);
		mPager.setAdapter(mAdapter);
		mTotal = uris.length;
		mIndex.setText("1 / " + mTotal);
	}

	private void initResource(int[] imgRes) {
		init();
		List<View> mImages = new ArrayList<>();
		for (int i = 0; i < imgRes.length; i++) {
			ImageView mImg = new ImageView(getContext());

			mImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			mImg.setImageResource(imgRes[i]);
			mImages.add(mImg);
		}
		mAdapter = new ImageAdapter(mImages);
		mPager.setAdapter(mAdapter);
		mTotal = imgRes.length;
		mIndex.setText("1 / " + mTotal);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.image_gallery);
		getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		init();
		switch (imageType) {
			case net:
				initResource(mUris);
				break;
			case res:
				initResource(mRes);
				break;
		}
	}

	/**
	 * super.show() runs onCreate on the first showing, so the pager exists before the jump; false
	 * skips the scroll animation.
	 */
	public void show(int index) {
		super.show();
		mPager.setCurrentItem(index, false);
	}

	class ImageAdapter extends PagerAdapter {
		private List<View> mList;

		public ImageAdapter(List<View> mList) {
			this.mList = mList;
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page views are their own keys, so a view matches only the object that
			// instantiateItem returned for it.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The same view instances are added and removed again as pages move in and out of
			// range, so none may be attached anywhere else.
			container.addView(mList.get(position));
			return mList.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	private enum ImageType {
		net, res, local
	}
}
