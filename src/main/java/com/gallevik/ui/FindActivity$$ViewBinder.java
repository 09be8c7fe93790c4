/*
 * Connects a FindActivity to its inflated layout: bind looks up each required view by id, casts it
 * to the type of the matching activity field, and stores it there. For every view except the title
 * text and the search box, it also attaches a debouncing click listener that forwards the clicked
 * view to the activity's setOnClicks. All listeners share that one handler, which tells the views
 * apart by id. bind has to run after the layout is set, because it searches the source for the
 * ids. unbind reverses only the field assignments.
 */
package com.gallevik.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;
import com.gallevik.view.ClearEditText;

/**
 * Typed on T rather than on FindActivity alone, so the same binder also accepts subclasses of the
 * activity. It writes the fields directly, which compiles only because they are package-private in
 * FindActivity and this class shares its package.
 */
public class FindActivity$$ViewBinder<T extends com.gallevik.ui.FindActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, and a ButterKnife.bind(activity) call passes the
   * activity itself, so its content view must already be set. The finder throws as soon as a
   * required id is missing or its view has the wrong type. Fields assigned before that point stay
   * set, and the rest remain null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every id, so each block must cast and attach its listener before the
    // next lookup overwrites it.
    View view;
    // The description string appears only in the exception message when the id is absent, naming
    // the field and the method that needed the view.
    view = finder.findRequiredView(source, R.id.get_back, "field 'getBack' and method 'setOnClicks'");
    // castView checks the view against the field's declared type, here LinearLayout. A layout that
    // used another widget for this id fails at bind time rather than at first use.
    target.getBack = finder.castView(view, R.id.get_back, "field 'getBack'");
    // ButterKnife's DebouncingOnClickListener keeps one enabled flag shared by all its instances
    // and turns it back on by posting to the view. A second tap on any bound view before that post
    // runs is dropped, so a quick double tap reaches setOnClicks only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // The base class's onClick checks the shared flag and calls doClick only when clicks are
        // enabled.
        @Override public void doClick(
          View p0
        ) {
          // p0 is the clicked view itself, and setOnClicks picks its action from that view's id,
          // so passing any other view would select the wrong case.
          target.setOnClicks(p0);
        }
      });
    // The title text gets no listener; the activity writes its text once while it is being
    // created.
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    // Cast to TextView. initData writes to this field, so binding must finish before initData
    // runs, and onCreate calls them in that order.
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    // The search box is bound without a listener, and its text is read only when the search button
    // below is clicked.
    view = finder.findRequiredView(source, R.id.find_search, "field 'findSearch'");
    // Cast to ClearEditText, so a plain EditText with this id in the layout would fail the cast.
    target.findSearch = finder.castView(view, R.id.find_search, "field 'findSearch'");
    // The search button goes to the shared handler, which trims the box's current text and passes
    // it on, even when the result is an empty string.
    view = finder.findRequiredView(source, R.id.bt_find_search, "field 'btFindSearch' and method 'setOnClicks'");
    // Declared as TextView although it acts as a button, since any view type can take a click
    // listener.
    target.btFindSearch = finder.castView(view, R.id.bt_find_search, "field 'btFindSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    // From here on each tile follows the same three steps: a required lookup, a cast to the field
    // type, and a listener that calls setOnClicks. A new tile needs a block like this, a matching
    // field in FindActivity, its id in the @OnClick list, a case in setOnClicks, and a line in
    // unbind.
    view = finder.findRequiredView(source, R.id.find_p, "field 'findP' and method 'setOnClicks'");
    target.findP = finder.castView(view, R.id.find_p, "field 'findP'");
    // Each of the 47 listeners is its own anonymous instance, but they all share the single
    // debounce flag, so clicks on different tiles also block one another briefly.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_jyz, "field 'findJyz' and method 'setOnClicks'");
    target.findJyz = finder.castView(view, R.id.find_jyz, "field 'findJyz'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_food, "field 'findFood' and method 'setOnClicks'");
    target.findFood = finder.castView(view, R.id.find_food, "field 'findFood'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_hotel, "field 'findHotel' and method 'setOnClicks'");
    target.findHotel = finder.castView(view, R.id.find_hotel, "field 'findHotel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_shop, "field 'findShop' and method 'setOnClicks'");
    target.findShop = finder.castView(view, R.id.find_shop, "field 'findShop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_bank, "field 'findBank' and method 'setOnClicks'");
    target.findBank = finder.castView(view, R.id.find_bank, "field 'findBank'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_movie, "field 'findMovie' and method 'setOnClicks'");
    target.findMovie = finder.castView(view, R.id.find_movie, "field 'findMovie'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_sing, "field 'findSing' and method 'setOnClicks'");
    target.findSing = finder.castView(view, R.id.find_sing, "field 'findSing'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    // findLiaoli and the tiles after it are TextView fields, while the tiles above it are
    // LinearLayout fields. The cast checks against whatever type the field declares, so changing a
    // widget in the layout means changing the field type too.
    view = finder.findRequiredView(source, R.id.find_liaoli, "field 'findLiaoli' and method 'setOnClicks'");
    target.findLiaoli = finder.castView(view, R.id.find_liaoli, "field 'findLiaoli'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_xican, "field 'findXican' and method 'setOnClicks'");
    target.findXican = finder.castView(view, R.id.find_xican, "field 'findXican'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_xiangcai, "field 'findXiangcai' and method 'setOnClicks'");
    target.findXiangcai = finder.castView(view, R.id.find_xiangcai, "field 'findXiangcai'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_huoguo, "field 'findHuoguo' and method 'setOnClicks'");
    target.findHuoguo = finder.castView(view, R.id.find_huoguo, "field 'findHuoguo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_tiandian, "field 'findTiandian' and method 'setOnClicks'");
    target.findTiandian = finder.castView(view, R.id.find_tiandian, "field 'findTiandian'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_shaokao, "field 'findShaokao' and method 'setOnClicks'");
    target.findShaokao = finder.castView(view, R.id.find_shaokao, "field 'findShaokao'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_kuaican, "field 'findKuaican' and method 'setOnClicks'");
    target.findKuaican = finder.castView(view, R.id.find_kuaican, "field 'findKuaican'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    // findZizhucan is bound and listened to exactly like its neighbours; its id is in the @OnClick
    // list and has its own case in setOnClicks.
    view = finder.findRequiredView(source, R.id.find_zizhucan, "field 'findZizhucan' and method 'setOnClicks'");
    target.findZizhucan = finder.castView(view, R.id.find_zizhucan, "field 'findZizhucan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_fivehotel, "field 'findFivehotel' and method 'setOnClicks'");
    target.findFivehotel = finder.castView(view, R.id.find_fivehotel, "field 'findFivehotel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_fourhotel, "field 'findFourhotel' and method 'setOnClicks'");
    target.findFourhotel = finder.castView(view, R.id.find_fourhotel, "field 'findFourhotel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_gongyuhotel, "field 'findGongyuhotel' and method 'setOnClicks'");
    target.findGongyuhotel = finder.castView(view, R.id.find_gongyuhotel, "field 'findGongyuhotel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_zhutihotel, "field 'findZhutihotel' and method 'setOnClicks'");
    target.findZhutihotel = finder.castView(view, R.id.find_zhutihotel, "field 'findZhutihotel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_kuaijiehotel, "field 'findKuaijiehotel' and method 'setOnClicks'");
    target.findKuaijiehotel = finder.castView(view, R.id.find_kuaijiehotel, "field 'findKuaijiehotel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_lvshe, "field 'findLvshe' and method 'setOnClicks'");
    target.findLvshe = finder.castView(view, R.id.find_lvshe, "field 'findLvshe'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_lvguan, "field 'findLvguan' and method 'setOnClicks'");
    target.findLvguan = finder.castView(view, R.id.find_lvguan, "field 'findLvguan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_zhaodaisuo, "field 'findZhaodaisuo' and method 'setOnClicks'");
    target.findZhaodaisuo = finder.castView(view, R.id.find_zhaodaisuo, "field 'findZhaodaisuo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_supermarket, "field 'findSupermarket' and method 'setOnClicks'");
    target.findSupermarket = finder.castView(view, R.id.find_supermarket, "field 'findSupermarket'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_yaodian, "field 'findYaodian' and method 'setOnClicks'");
    target.findYaodian = finder.castView(view, R.id.find_yaodian, "field 'findYaodian'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_wc, "field 'findWc' and method 'setOnClicks'");
    target.findWc = finder.castView(view, R.id.find_wc, "field 'findWc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_atm, "field 'findAtm' and method 'setOnClicks'");
    target.findAtm = finder.castView(view, R.id.find_atm, "field 'findAtm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_hospital, "field 'findHospital' and method 'setOnClicks'");
    target.findHospital = finder.castView(view, R.id.find_hospital, "field 'findHospital'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_liren, "field 'findLiren' and method 'setOnClicks'");
    target.findLiren = finder.castView(view, R.id.find_liren, "field 'findLiren'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_chongwufuwu, "field 'findChongwufuwu' and method 'setOnClicks'");
    target.findChongwufuwu = finder.castView(view, R.id.find_chongwufuwu, "field 'findChongwufuwu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_flower, "field 'findFlower' and method 'setOnClicks'");
    target.findFlower = finder.castView(view, R.id.find_flower, "field 'findFlower'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_sport, "field 'findSport' and method 'setOnClicks'");
    target.findSport = finder.castView(view, R.id.find_sport, "field 'findSport'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_game, "field 'findGame' and method 'setOnClicks'");
    target.findGame = finder.castView(view, R.id.find_game, "field 'findGame'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_diy, "field 'findDiy' and method 'setOnClicks'");
    target.findDiy = finder.castView(view, R.id.find_diy, "field 'findDiy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_bar, "field 'findBar' and method 'setOnClicks'");
    target.findBar = finder.castView(view, R.id.find_bar, "field 'findBar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_coffee, "field 'findCoffee' and method 'setOnClicks'");
    target.findCoffee = finder.castView(view, R.id.find_coffee, "field 'findCoffee'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_tea, "field 'findTea' and method 'setOnClicks'");
    target.findTea = finder.castView(view, R.id.find_tea, "field 'findTea'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_xiyu, "field 'findXiyu' and method 'setOnClicks'");
    target.findXiyu = finder.castView(view, R.id.find_xiyu, "field 'findXiyu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_anmo, "field 'findAnmo' and method 'setOnClicks'");
    target.findAnmo = finder.castView(view, R.id.find_anmo, "field 'findAnmo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_bustransit, "field 'findBustransit' and method 'setOnClicks'");
    target.findBustransit = finder.castView(view, R.id.find_bustransit, "field 'findBustransit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_highspeedtransit, "field 'findHighspeedtransit' and method 'setOnClicks'");
    target.findHighspeedtransit = finder.castView(view, R.id.find_highspeedtransit, "field 'findHighspeedtransit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_cartransit, "field 'findCartransit' and method 'setOnClicks'");
    target.findCartransit = finder.castView(view, R.id.find_cartransit, "field 'findCartransit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_railwaystation, "field 'findRailwaystation' and method 'setOnClicks'");
    target.findRailwaystation = finder.castView(view, R.id.find_railwaystation, "field 'findRailwaystation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setOnClicks(p0);
        }
      });
    // Last required lookup. If it throws, every field above is already assigned but this field has
    // no value and no listener.
    view = finder.findRequiredView(source, R.id.find_daishoudian, "field 'findDaishoudian' and method 'setOnClicks'");
    target.findDaishoudian = finder.castView(view, R.id.find_daishoudian, "field 'findDaishoudian'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // As in every block, the action is not decided here; this only forwards the view, and
          // the switch in setOnClicks maps the id to its keyword.
          target.setOnClicks(p0);
        }
      });
  }

  /**
   * Clears every field set in bind so the activity no longer points at the views. Listeners are
   * not removed, and they still reference the activity until the views are released. Every field
   * bound above must be nulled here.
   */
  @Override public void unbind(T target) {
    // Each line only stores null, so calling unbind twice does no harm and the order of the lines
    // does not matter.
    target.getBack = null;
    // topTitle and findSearch have no listener in bind, but they are cleared the same way as the
    // clickable fields.
    target.topTitle = null;
    target.findSearch = null;
    target.btFindSearch = null;
    target.findP = null;
    target.findJyz = null;
    target.findFood = null;
    target.findHotel = null;
    target.findShop = null;
    target.findBank = null;
    target.findMovie = null;
    target.findSing = null;
    target.findLiaoli = null;
    target.findXican = null;
    target.findXiangcai = null;
    target.findHuoguo = null;
    target.findTiandian = null;
    target.findShaokao = null;
    target.findKuaican = null;
    target.findZizhucan = null;
    target.findFivehotel = null;
    target.findFourhotel = null;
    target.findGongyuhotel = null;
    target.findZhutihotel = null;
    target.findKuaijiehotel = null;
    target.findLvshe = null;
    target.findLvguan = null;
    target.findZhaodaisuo = null;
    target.findSupermarket = null;
    target.findYaodian = null;
    target.findWc = null;
    target.findAtm = null;
    target.findHospital = null;
    target.findLiren = null;
    target.findChongwufuwu = null;
    target.findFlower = null;
    target.findSport = null;
    target.findGame = null;
    target.findDiy = null;
    target.findBar = null;
    target.findCoffee = null;
    target.findTea = null;
    target.findXiyu = null;
    target.findAnmo = null;
    target.findBustransit = null;
    target.findHighspeedtransit = null;
    target.findCartransit = null;
    target.findRailwaystation = null;
    target.findDaishoudian = null;
  }
}
