/*
 * Picks the header look of an order screen from the first character of a business code and fills
 * the header views with the item and product names. Three parallel static arrays hold backgrounds,
 * labels and icons at matching indexes. The static block pairs one index of each into a
 * HeadViewResource stored under a one-character key. setHeadView looks its views up by id, so a
 * subclass may call it only once its content layout holding those ids is in place.
 */
package com.gallevik.app.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;

import java.util.HashMap;
import java.util.Map;

public abstract class OrderHeaderViewActivity extends BaseActivity{

    /**
     * Index i of this array, serviceTypeTxt and serviceTypeImg describe the same service, so the
     * three must keep the same length and order; the static block reads indexes 0 to 8.
     */
    private  static int[] serviceTypeBg = {R.drawable.bg_service_maintenance,R.drawable.bg_service_annual_inspection,R.drawable.bg_service_repair,
            R.drawable.bg_service_hairdressing,R.drawable.bg_service_car_wash,R.drawable.bg_service_help,R.drawable.bg_service_illegal,R.drawable.bg_service_insurance,R.drawable.bg_self_store};


    private  static int[] serviceTypeTxt = {R.string.txt_maintain,R.string.txt_limited,R.string.txt_repair,
            R.string.txt_cosmetology,R.string.txt_car_wash,R.string.txt_car_help, R.string.txt_break_rule,R.string.txt_insurance, R.string.txt_self_store};
    private  static int[] serviceTypeImg = {R.drawable.upkeep,R.drawable.icon_trafficcharge,R.drawable.maintain,
            R.drawable.hairdressing,R.drawable.carwash,R.drawable.rescue,R.drawable.breakrulesandregulations, R.drawable.insurance, R.drawable.self_store};

    public  ViewGroup mOrderHeadGroup;
    public  TextView mOrderHeadTxt;
    public  TextView mServiceItemName;
    public  TextView mServiceDesc;
    public  ImageView mOrderHeadImage;

    /**
     * Keys are the first character of a business code. The static block fills all nine entries
     * once, when the class loads, and no shown code writes to the map after that.
     */
    private static Map<String,HeadViewResource> resouceMap = new HashMap<String,HeadViewResource>();

    static {
        // Keys do not follow array order: "A" takes index 2 and "B" takes index 0, so each
        // resource built here has to match the key it is put under below.
        HeadViewResource repair = new HeadViewResource(serviceTypeImg[2], serviceTypeBg[2], serviceTypeTxt[2]);
        HeadViewResource maintenance = new HeadViewResource(serviceTypeImg[0], serviceTypeBg[0], serviceTypeTxt[0]);
        HeadViewResource rescue = new HeadViewResource(serviceTypeImg[5], serviceTypeBg[5], serviceTypeTxt[5]);
        HeadViewResource carWash = new HeadViewResource(serviceTypeImg[4], serviceTypeBg[4], serviceTypeTxt[4]);
        HeadViewResource annualInspection = new HeadViewResource(serviceTypeImg[1], serviceTypeBg[1], serviceTypeTxt[1]);
        HeadViewResource illegal = new HeadViewResource(serviceTypeImg[6], serviceTypeBg[6], serviceTypeTxt[6]);
        HeadViewResource hairdressing = new HeadViewResource(serviceTypeImg[3], serviceTypeBg[3], serviceTypeTxt[3]);
        HeadViewResource insurance = new HeadViewResource(serviceTypeImg[7], serviceTypeBg[7], serviceTypeTxt[7]);
        HeadViewResource selfStore = new HeadViewResource(serviceTypeImg[8], serviceTypeBg[8], serviceTypeTxt[8]);
        resouceMap.put("A", repair);
        resouceMap.put("B", maintenance);
        resouceMap.put("C", rescue);
        resouceMap.put("D", carWash);
        resouceMap.put("E", annualInspection);
        resouceMap.put("F", illegal);
        resouceMap.put("G", hairdressing);
        resouceMap.put("H", insurance);
        resouceMap.put("1", selfStore);
    }


    //初始化标题栏
    public void setHeadView(String biz,String bizName,String pName){
        mOrderHeadGroup = (ViewGroup)findViewById(R.id.order_head_group);
        mOrderHeadTxt   = (TextView)findViewById(R.id.order_head_txt);
        mOrderHeadImage = (ImageView) findViewById(R.id.order_head_img);
        mServiceItemName = (TextView)findViewById(R.id.service_item_txt);
        mServiceDesc     = (TextView) findViewById(R.id.service_item_desc);
        // Only the first character selects the resource: for biz "C03" the key is "C", which gives
        // the index 5 background and icon. An empty biz makes substring throw
        // StringIndexOutOfBoundsException, so callers must pass at least one character.
        String key = biz.substring(0,1);
        HeadViewResource resource = resouceMap.get(key);
        // An unknown key leaves the background and icon as the layout set them, while the texts
        // below are still filled.
        if(resource != null) {
            mOrderHeadGroup.setBackgroundResource(resource.getBg());
            mOrderHeadImage.setImageResource(resource.getIcon());
        }
        mOrderHeadTxt.setText(pName);
        mServiceItemName.setText(bizName);

        // Only the exact code "C03" gets the fixed description; every other code, including other
        // "C" codes, hides the description view.
        if("C03".equals(biz))
        {
            mServiceDesc.setText("支持搭电、换胎、送水、送油服务在商家规定距离内免出车费与人工费");
        }else
        {
            mServiceDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the icon, background and label resource ids of one service type; setHeadView reads
     * only the icon and background.
     */
    static class HeadViewResource
    {
        private int icon;

        public HeadViewResource(int icon,int bg,int txt)
        {
            this.icon = icon;
            this.bg   = bg;
            this.txt  = txt;
        }

        private int bg;
        private int txt;

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public int getBg() {
            return bg;
        }

        public void setBg(int bg) {
            this.bg = bg;
        }

        public int getTxt() {
            return txt;
        }

        public void setTxt(int txt) {
            this.txt = txt;
        }
    }
}
