/*
 * Shows a screen of category tiles plus a free-text search box, and sends the chosen keyword to
 * PoiDetails. onCreate sets the layout, binds the views and the click handler through ButterKnife,
 * then sets the title and creates the Bundle. Every click lands in setOnClicks, which maps the
 * view id to a fixed keyword, or to the trimmed search text for the search button, and hands it to
 * setPoiKey. setPoiKey stores the keyword under "datas" in the shared Bundle and passes it with
 * PoiDetails.class to ChhUtils.SwitchActivity.
 */
package com.gallevik.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.app.R;
import com.gallevik.utils.ChhUtils;
import com.gallevik.view.ClearEditText;

public class FindActivity extends BaseActivity {
    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    /**
     * Its text is read only when the search button is pressed; nothing watches it while the user
     * types.
     */
    @Bind(R.id.find_search)
    ClearEditText findSearch;
    @Bind(R.id.bt_find_search)
    TextView btFindSearch;
    @Bind(R.id.find_p)
    LinearLayout findP;
    @Bind(R.id.find_jyz)
    LinearLayout findJyz;
    @Bind(R.id.find_food)
    LinearLayout findFood;
    @Bind(R.id.find_hotel)
    LinearLayout findHotel;
    @Bind(R.id.find_shop)
    LinearLayout findShop;
    @Bind(R.id.find_bank)
    LinearLayout findBank;
    @Bind(R.id.find_movie)
    LinearLayout findMovie;
    @Bind(R.id.find_sing)
    LinearLayout findSing;
    /**
     * Tiles from here down are declared as TextView and those above as LinearLayout. The declared
     * type must match the widget in find_layout, or binding fails.
     */
    @Bind(R.id.find_liaoli)
    TextView findLiaoli;
    @Bind(R.id.find_xican)
    TextView findXican;
    @Bind(R.id.find_xiangcai)
    TextView findXiangcai;
    @Bind(R.id.find_huoguo)
    TextView findHuoguo;
    @Bind(R.id.find_tiandian)
    TextView findTiandian;
    @Bind(R.id.find_shaokao)
    TextView findShaokao;
    @Bind(R.id.find_kuaican)
    TextView findKuaican;
    @Bind(R.id.find_zizhucan)
    TextView findZizhucan;
    @Bind(R.id.find_fivehotel)
    TextView findFivehotel;
    @Bind(R.id.find_fourhotel)
    TextView findFourhotel;
    @Bind(R.id.find_gongyuhotel)
    TextView findGongyuhotel;
    @Bind(R.id.find_zhutihotel)
    TextView findZhutihotel;
    @Bind(R.id.find_kuaijiehotel)
    TextView findKuaijiehotel;
    @Bind(R.id.find_lvshe)
    TextView findLvshe;
    @Bind(R.id.find_lvguan)
    TextView findLvguan;
    @Bind(R.id.find_zhaodaisuo)
    TextView findZhaodaisuo;
    @Bind(R.id.find_supermarket)
    TextView findSupermarket;
    @Bind(R.id.find_yaodian)
    TextView findYaodian;
    @Bind(R.id.find_wc)
    TextView findWc;
    @Bind(R.id.find_atm)
    TextView findAtm;
    @Bind(R.id.find_hospital)
    TextView findHospital;
    @Bind(R.id.find_liren)
    TextView findLiren;
    @Bind(R.id.find_chongwufuwu)
    TextView findChongwufuwu;
    @Bind(R.id.find_flower)
    TextView findFlower;
    @Bind(R.id.find_sport)
    TextView findSport;
    @Bind(R.id.find_game)
    TextView findGame;
    @Bind(R.id.find_diy)
    TextView findDiy;
    @Bind(R.id.find_bar)
    TextView findBar;
    @Bind(R.id.find_coffee)
    TextView findCoffee;
    @Bind(R.id.find_tea)
    TextView findTea;
    @Bind(R.id.find_xiyu)
    TextView findXiyu;
    @Bind(R.id.find_anmo)
    TextView findAnmo;
    @Bind(R.id.find_bustransit)
    TextView findBustransit;
    @Bind(R.id.find_highspeedtransit)
    TextView findHighspeedtransit;
    @Bind(R.id.find_cartransit)
    TextView findCartransit;
    @Bind(R.id.find_railwaystation)
    TextView findRailwaystation;
    @Bind(R.id.find_daishoudian)
    TextView findDaishoudian;
    /**
     * Created once in initData and reused for every click, so each search overwrites the same
     * "datas" entry instead of building a new Bundle.
     */
    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // An Activity subclass must call through to super.onCreate, and this call runs
        // BaseActivity's setup before anything here.
        super.onCreate(savedInstanceState);
        // The layout must be in place before binding, because ButterKnife searches this activity's
        // views for each id.
        setContentView(R.layout.find_layout);
        // Fills every @Bind field and attaches the click listeners. If an id is missing from
        // find_layout or has the wrong type, this throws and onCreate fails.
        ButterKnife.bind(this);
        // Called after binding because it writes to topTitle, which is null until bind runs.
        initData();
    }

    private void initData() {
        // Sets the fixed title text for this screen; it is not changed anywhere else in this
        // class.
        topTitle.setText("附近");
        // Must exist before any click, since setPoiKey writes into it without a null check.
        bundle = new Bundle();
    }

    /**
     * The binder attaches a click listener only to ids in this list, so a new tile needs its id
     * here as well as a matching case below. An id listed here with no case is accepted silently
     * and does nothing. findZizhucan is bound as a field and is in this list, so it gets a
     * listener.
     */
    @OnClick({R.id.find_liaoli, R.id.bt_find_search,
            R.id.get_back, R.id.find_p, R.id.find_jyz, R.id.find_food,
            R.id.find_hotel, R.id.find_shop, R.id.find_bank, R.id.find_movie,
            R.id.find_sing, R.id.find_xican, R.id.find_xiangcai, R.id.find_huoguo,
            R.id.find_tiandian, R.id.find_shaokao, R.id.find_kuaican, R.id.find_zizhucan,
            R.id.find_fivehotel, R.id.find_fourhotel, R.id.find_gongyuhotel,
            R.id.find_zhutihotel, R.id.find_kuaijiehotel, R.id.find_lvshe,
            R.id.find_lvguan, R.id.find_zhaodaisuo, R.id.find_supermarket,
            R.id.find_yaodian, R.id.find_wc, R.id.find_atm,
            R.id.find_hospital, R.id.find_liren, R.id.find_chongwufuwu,
            R.id.find_flower, R.id.find_sport, R.id.find_game,
            R.id.find_diy, R.id.find_bar, R.id.find_coffee, R.id.find_tea,
            R.id.find_xiyu, R.id.find_anmo, R.id.find_bustransit,
            R.id.find_highspeedtransit, R.id.find_cartransit, R.id.find_railwaystation,
            R.id.find_daishoudian
    })
    void setOnClicks(View view) {
        switch (view.getId()) {
            case R.id.get_back:
                // Closes this screen without starting a search or touching the Bundle.
                finish();
                break;
            case R.id.bt_find_search:   //搜索
                // Trimmed, so a box holding "  bank " sends "bank". A blank box sends an empty
                // string, because nothing checks the length first.
                setPoiKey(findSearch.getText().toString().trim());
                break;

            // Each tile case sends its own fixed keyword, so the next screen receives the keyword
            // and never the view id.
            case R.id.find_p:   //停车场
                setPoiKey("停车场");
                break;
            case R.id.find_jyz:   //加油站
                setPoiKey("加油站");
                break;
            case R.id.find_food:   //美食
                setPoiKey("美食");
                break;
            case R.id.find_hotel:   //酒店
                setPoiKey("酒店");
                break;
            case R.id.find_shop:   //购物
                setPoiKey("购物");
                break;
            case R.id.find_bank:   //银行
                setPoiKey("银行");
                break;
            case R.id.find_movie:   //电影
                setPoiKey("电影");
                break;
            case R.id.find_sing:   //KTV
                setPoiKey("KTV");
                break;
            case R.id.find_liaoli:   //日韩料理
                setPoiKey("日韩料理");
                break;
            case R.id.find_xican:   //西餐
                setPoiKey("西餐");
                break;
            case R.id.find_xiangcai:   //湘菜
                setPoiKey("湘菜");
                break;
            case R.id.find_huoguo:   //火锅
                setPoiKey("火锅");
                break;
            case R.id.find_tiandian:   //甜点饮品
                setPoiKey("甜点饮品");
                break;
            case R.id.find_shaokao:   //烧烤
                setPoiKey("烧烤");
                break;
            case R.id.find_kuaican:   //小吃快餐
                setPoiKey("小吃快餐");
                break;
            case R.id.find_zizhucan:   //自助餐
                setPoiKey("自助餐");
                break;
            case R.id.find_fivehotel:   //五星级酒店
                setPoiKey("五星级酒店");
                break;
            case R.id.find_fourhotel:   //四星级酒店
                setPoiKey("四星级酒店");
                break;
            case R.id.find_gongyuhotel:   //公寓型酒店
                setPoiKey("公寓型酒店");
                break;
            case R.id.find_zhutihotel:   //主题酒店
                setPoiKey("主题酒店");
                break;
            case R.id.find_kuaijiehotel:   //快捷酒店
                setPoiKey("快捷酒店");
                break;
            case R.id.find_lvshe:   //旅舍
                setPoiKey("旅舍");
                break;
            case R.id.find_lvguan:   //旅馆
                setPoiKey("旅馆");
                break;
            case R.id.find_zhaodaisuo:   //招待所
                setPoiKey("招待所");
                break;
            case R.id.find_supermarket:   //超市
                setPoiKey("超市");
                break;
            case R.id.find_yaodian:   //药店
                setPoiKey("药店");
                break;
            case R.id.find_wc:   //厕所
                setPoiKey("厕所");
                break;
            case R.id.find_atm:   //ATM
                setPoiKey("ATM");
                break;
            case R.id.find_hospital:   //医院
                setPoiKey("医院");
                break;
            case R.id.find_liren:   //丽人
                setPoiKey("丽人");
                break;
            case R.id.find_chongwufuwu:   //宠物服务
                setPoiKey("宠物服务");
                break;
            case R.id.find_flower:   //鲜花店
                setPoiKey("鲜花店");
                break;
            case R.id.find_sport:   //运动健身
                setPoiKey("运动健身");
                break;
            case R.id.find_game:   //电玩
                setPoiKey("电玩");
                break;
            case R.id.find_diy:   //DIY手工
                setPoiKey("DIY手工");
                break;
            case R.id.find_bar:   //酒吧
                setPoiKey("酒吧");
                break;
            case R.id.find_coffee:   //咖啡厅
                setPoiKey("咖啡厅");
                break;
            case R.id.find_tea:   //茶厅
                setPoiKey("茶厅");
                break;
            case R.id.find_xiyu:   //洗浴
                setPoiKey("洗浴");
                break;
            case R.id.find_anmo:   //足疗按摩
                setPoiKey("足疗按摩");
                break;
            case R.id.find_bustransit:   //公交站
                setPoiKey("公交站");
                break;
            case R.id.find_highspeedtransit:   //高铁站
                setPoiKey("高铁站");
                break;
            case R.id.find_cartransit:   //汽车站
                setPoiKey("汽车站");
                break;
            case R.id.find_railwaystation:   //火车站
                setPoiKey("火车站");
                break;
            case R.id.find_daishoudian:   //代售点
                setPoiKey("代售点");
                break;
        }
    }

    /**
     * Every path through setOnClicks except get_back ends here.
     */
    private void setPoiKey(String s) {
        // The key "datas" must match what the receiving screen reads. putString replaces any
        // earlier value, so after two clicks the Bundle holds only the second keyword.
        bundle.putString("datas", s);
        // Passes this activity as the starting context, together with the target class and the
        // shared Bundle.
        ChhUtils.SwitchActivity(FindActivity.this, PoiDetails.class, bundle);
    }
}
