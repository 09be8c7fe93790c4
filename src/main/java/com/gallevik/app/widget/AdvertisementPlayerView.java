/*
 * Shows a paged image banner with one radio-button dot per page and rotates it on a timer.
 * setSlider and setSlider2 rebuild the pages from a list of Slider entries, adding an ImageView
 * and a dot for each, then install a new IndexPageAdapter; the page-change listener checks the dot
 * at the selected index, so pages and dots must stay in step. The CountDownTimer advances the
 * pages; it is started only when there is more than one page, cancelled on each rebuild and on
 * detach, and restarted on attach. Clicks on pages built by setSlider are routed by the Slider
 * value to an event post or a store screen.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.gallevik.app.App;
import com.gallevik.app.R;
import com.gallevik.app.activity.HomeActivity;
import com.gallevik.app.activity.StoreHomePageActivity;
import com.gallevik.app.eventbus.FilterStoreEvent;
import com.gallevik.app.utils.DensityUtils;
import com.gallevik.app.utils.ImageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdvertisementPlayerView extends RelativeLayout {
    private int[] adList = new int[]{R.drawable.new_banner, R.drawable.new_banner, R.drawable.new_banner};
    private List<View> adViews;
    private ViewPager mViewPager;
    private RadioGroup indexGroup;
    /**
     * Interval in milliseconds between timer ticks, so each page shows for about three seconds.
     */
    private final long time = 3000;
    private DisplayImageOptions displayImageOptions;

    /**
     * The register and free-rescue tokens are matched exactly against Slider values in
     * ItemClickListener's switch.
     */
    private final String TYPE_REGISTER = "[register]";
    private final String TYPE_FREE_RESCUE = "[freerescue]";
    private final String TYPE_SHOP = "shop";

    public AdvertisementPlayerView(Context context) {
        super(context);
        initView(context);
    }

    public AdvertisementPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AdvertisementPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Each constructor calls this, so the pager and dot group exist however the view is created;
     * inflating into this view is what lets findViewById find them.
     */
    private void initView(Context context) {
        displayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .build();
        LayoutInflater.from(context).inflate(R.layout.advertisement_player, this);
        mViewPager = (ViewPager) findViewById(R.id.ad_viewpager);
        indexGroup = (RadioGroup) findViewById(R.id.index_radio);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Casting the child at the page index assumes indexGroup holds one RadioButton per
            // page, as the slider setters build them; swipes and timer moves both update the dot.
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) indexGroup.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setIndexVisibility(boolean v){
        if(v){
            indexGroup.setVisibility(View.VISIBLE);
        }else{
            indexGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Cancelling first keeps the timer from moving the pager while its pages are replaced; old
     * dots are removed so the new list gets one dot per image.
     */
    public void setSlider(List<Slider> sliders){
        timer.cancel();
        indexGroup.removeAllViews();

        // One params object is shared by every image: full width, with the height following the
        // content.
        RelativeLayout.LayoutParams adImgLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // The same 5 dp pixel size serves as each dot's width, its height and every margin.
        int size = DensityUtils.dp2px(getContext(), 5);
        RadioGroup.LayoutParams indexLp = new RadioGroup.LayoutParams(size,size);
        indexLp.setMargins(size,size,size,size);

        adViews = new ArrayList<>();
        for(int i = 0;i<sliders.size();i++){
            final Slider item = sliders.get(i);

            ImageView adImg = new ImageView(getContext());
            adImg.setLayoutParams(adImgLp);
            adImg.setAdjustViewBounds(true);
            adImg.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageUtils.loader(item.getImage(),adImg);

            adImg.setOnClickListener(new ItemClickListener(item));

            adViews.add(adImg);

            RadioButton index = new RadioButton(getContext());
            // Removing the button drawable leaves the background resource as the dot's only look.
            index.setButtonDrawable(null);
            index.setBackgroundResource(R.drawable.index_radio);
            indexGroup.addView(index);
            index.setLayoutParams(indexLp);
        }

        // A fresh adapter over the new views replaces the old one on each call.
        mViewPager.setAdapter(new IndexPageAdapter(adViews));

        // With zero or one image there is nothing to rotate, so the timer stays off and the dots
        // are hidden.
        if(adViews.size() > 1){
            timer.start();
        }else{
            indexGroup.setVisibility(View.GONE);
        }
    }
    /**
     * Like setSlider, this cancels the timer first. Images fill the parent with
     * center-crop, and clicks do nothing.
     */
    public void setSlider2(List<Slider> sliders){
        timer.cancel();
        RelativeLayout.LayoutParams adImgLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        int size = DensityUtils.dp2px(getContext(), 5);
        RadioGroup.LayoutParams indexLp = new RadioGroup.LayoutParams(size,size);
        indexLp.setMargins(size,size,size,size);

        adViews = new ArrayList<>();
        for(int i = 0;i<sliders.size();i++){
            final Slider item = sliders.get(i);

            ImageView adImg = new ImageView(getContext());
            adImg.setLayoutParams(adImgLp);
            adImg.setAdjustViewBounds(true);
            adImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Loaded through the ImageLoader singleton instead of ImageUtils.
            ImageLoader.getInstance().displayImage(item.getImage(), adImg);

            adImg.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                }
            });

            adViews.add(adImg);

            RadioButton index = new RadioButton(getContext());
            index.setButtonDrawable(null);
            index.setBackgroundResource(R.drawable.index_radio);
            indexGroup.addView(index);
            index.setLayoutParams(indexLp);
        }

        mViewPager.setAdapter(new IndexPageAdapter(adViews));

        if(adViews.size() > 1){
            timer.start();
        }else{
            indexGroup.setVisibility(View.GONE);
        }
    }

    // 轮播：每隔time毫秒切换到下一页，到末尾后回到第一页
    private CountDownTimer timer = new CountDownTimer(Long.MAX_VALUE,time) {
        // j is the next page to show and lives in the timer, so it survives cancel and start and
        // is not reset when a new list is set; it wraps to 0 once it passes the last index. With
        // three pages the ticks show 0, 1, 2, then j is 3 and is reset to 0.
        int j = 0;
        @Override
        public void onTick(long millisUntilFinished) {
            if(j>adViews.size()-1){
                j = 0;
            }
            mViewPager.setCurrentItem(j);
            j++;
        }

        @Override
        public void onFinish() {
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching cancels the timer, so reattaching restarts it when more than one page is set;
        // cancelling first clears any pending tick before the restart.
        if(adViews != null && adViews.size() > 1){
            timer.cancel();
            timer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticks once the view leaves the window, so the pager is not driven while detached.
        timer.cancel();
        super.onDetachedFromWindow();
    }


    /**
     * Pages are the prebuilt views themselves: instantiateItem adds the stored view and returns it
     * as the key, so isViewFromObject is an identity check, and destroyItem only removes the view
     * from the container, keeping it in the list for reuse.
     */
    class IndexPageAdapter extends PagerAdapter {
        private List<View> list;

        public IndexPageAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = list.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    /**
     * Plain data holder: image is handed to the image loader, and value selects the click action
     * in ItemClickListener.
     */
    public static class Slider {

        private  String value;

        private  String image;

        private  String link;

        private  String desc;


        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Empty or null values do nothing; otherwise the value is compared with the exact tokens first
     * and only then falls back to the substring check for "shop".
     */
    private class ItemClickListener implements OnClickListener {
        private Slider slider;

        public ItemClickListener(Slider slider){
            this.slider = slider;
        }
        @Override
        public void onClick(View view) {
            String value = slider.getValue();
            if(!TextUtils.isEmpty(value)){
                switch (value){
                    case TYPE_REGISTER:
                        if(App.isLogin()){
                        }
                        break;
                    case TYPE_FREE_RESCUE:
                        // Posts the filter event to the default EventBus, then switches tabs only
                        // when the view sits inside HomeActivity.
                        EventBus.getDefault().post(new FilterStoreEvent("C03","免费救援"));
                        if(getContext() instanceof HomeActivity){
                            ((HomeActivity) getContext()).pageIndex(1);
                        }
                        break;
                    default:
                        if(value.indexOf("shop") != -1){
                            // value形如"[shop:123]"，取冒号后的店铺id
                            String[] sid = value.substring(1,value.length()-1).split(":");

                            Intent intent = new Intent(getContext(), StoreHomePageActivity.class);
                            // Trace: "shop:123" left after stripping splits into shop and 123, and
                            // Long.parseLong gives the extra sid 123; a value without a colon
                            // throws ArrayIndexOutOfBoundsException, and a non-numeric id throws
                            // NumberFormatException.
                            intent.putExtra("sid",Long.parseLong(sid[1]));
                            getContext().startActivity(intent);
                        }

                        break;
                }
            }
        }
    }
}
