/*
 * Binds the reminder fragment's layout views to the fragment's fields and routes clicks on nine of
 * them to its setOnClicks handler. bind is passed the root view the fragment inflated. It looks up
 * each required id, casts it to the field's declared type and stores it on the target, adding a
 * debounced click listener where a method is also bound. unbind later clears the same fields so
 * the fragment's async callbacks can tell that the views are gone.
 */
package com.gallevik.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallevik.app.R;

/**
 * T may be the fragment or a subclass of it. The fields are written directly on the target, so
 * they must stay non-private in the fragment and keep the types that castView assigns to them.
 */
public class LoveCarAlertFragment$$ViewBinder<T extends LoveCarAlertFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides what kind of object source is. Here it is the root view passed to
   * ButterKnife.bind(this, view) in onCreateViewLS, so every id below must exist inside that
   * inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; the listener blocks below read the target from
    // the enclosing parameter, not from this variable.
    View view;
    // findRequiredView fails at bind time if the id is missing from the layout. The quoted text
    // only names the field in that error, so a renamed id breaks binding at once rather than later
    // on a null field.
    view = finder.findRequiredView(source, R.id.loading_ly, "field 'loadingLy'");
    // castView converts the found view to the field's declared type, here FrameLayout. A layout
    // element of another class makes binding fail with the same field description.
    target.loadingLy = finder.castView(view, R.id.loading_ly, "field 'loadingLy'");
    view = finder.findRequiredView(source, R.id.group_legend_tv, "field 'groupLegendTv'");
    target.groupLegendTv = finder.castView(view, R.id.group_legend_tv, "field 'groupLegendTv'");
    view = finder.findRequiredView(source, R.id.group_legend, "field 'groupLegend'");
    target.groupLegend = finder.castView(view, R.id.group_legend, "field 'groupLegend'");
    view = finder.findRequiredView(source, R.id.lc_img, "field 'lcImg'");
    target.lcImg = finder.castView(view, R.id.lc_img, "field 'lcImg'");
    // The description names both the field and the method because this view is stored and also
    // gets a click listener forwarding to setOnClicks.
    view = finder.findRequiredView(source, R.id.love_car_layout_lc, "field 'loveCarLayoutLc' and method 'setOnClicks'");
    target.loveCarLayoutLc = finder.castView(view, R.id.love_car_layout_lc, "field 'loveCarLayoutLc'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // The clicked view is passed on unchanged, so setOnClicks can switch on its id. That switch
      // must keep a case for every id wired here.
      @Override public void doClick(View view) {
        target.setOnClicks(view);
      }
    });
    view = finder.findRequiredView(source, R.id.lc_child, "field 'lcChild'");
    target.lcChild = finder.castView(view, R.id.lc_child, "field 'lcChild'");
    view = finder.findRequiredView(source, R.id.baoyang_tv, "field 'baoyangTv'");
    target.baoyangTv = finder.castView(view, R.id.baoyang_tv, "field 'baoyangTv'");
    view = finder.findRequiredView(source, R.id.baoyang_time, "field 'baoyangTime'");
    target.baoyangTime = finder.castView(view, R.id.baoyang_time, "field 'baoyangTime'");
    view = finder.findRequiredView(source, R.id.by_img, "field 'byImg'");
    target.byImg = finder.castView(view, R.id.by_img, "field 'byImg'");
    // The maintenance header follows the same pattern as the mileage header: the field is stored
    // and clicks are forwarded.
    view = finder.findRequiredView(source, R.id.love_car_layout_by, "field 'loveCarLayoutBy' and method 'setOnClicks'");
    target.loveCarLayoutBy = finder.castView(view, R.id.love_car_layout_by, "field 'loveCarLayoutBy'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setOnClicks(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_by_time, "field 'tvByTime'");
    target.tvByTime = finder.castView(view, R.id.tv_by_time, "field 'tvByTime'");
    view = finder.findRequiredView(source, R.id.by_child, "field 'byChild'");
    target.byChild = finder.castView(view, R.id.by_child, "field 'byChild'");
    view = finder.findRequiredView(source, R.id.baoxian_tv, "field 'baoxianTv'");
    target.baoxianTv = finder.castView(view, R.id.baoxian_tv, "field 'baoxianTv'");
    view = finder.findRequiredView(source, R.id.baoxian_time, "field 'baoxianTime'");
    target.baoxianTime = finder.castView(view, R.id.baoxian_time, "field 'baoxianTime'");
    view = finder.findRequiredView(source, R.id.bx_img, "field 'bxImg'");
    target.bxImg = finder.castView(view, R.id.bx_img, "field 'bxImg'");
    // The insurance header is wired the same way, adding the third of the four section headers
    // that toggle a detail panel.
    view = finder.findRequiredView(source, R.id.love_car_layout_bx, "field 'loveCarLayoutBx' and method 'setOnClicks'");
    target.loveCarLayoutBx = finder.castView(view, R.id.love_car_layout_bx, "field 'loveCarLayoutBx'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setOnClicks(view);
      }
    });
    view = finder.findRequiredView(source, R.id.bx_child, "field 'bxChild'");
    target.bxChild = finder.castView(view, R.id.bx_child, "field 'bxChild'");
    view = finder.findRequiredView(source, R.id.nianshen_tv, "field 'nianshenTv'");
    target.nianshenTv = finder.castView(view, R.id.nianshen_tv, "field 'nianshenTv'");
    view = finder.findRequiredView(source, R.id.nianshen_time, "field 'nianshenTime'");
    target.nianshenTime = finder.castView(view, R.id.nianshen_time, "field 'nianshenTime'");
    view = finder.findRequiredView(source, R.id.ns_img, "field 'nsImg'");
    target.nsImg = finder.castView(view, R.id.ns_img, "field 'nsImg'");
    view = finder.findRequiredView(source, R.id.love_car_layout_ns, "field 'loveCarLayoutNs' and method 'setOnClicks'");
    target.loveCarLayoutNs = finder.castView(view, R.id.love_car_layout_ns, "field 'loveCarLayoutNs'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setOnClicks(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ns_time, "field 'tvNsTime'");
    target.tvNsTime = finder.castView(view, R.id.tv_ns_time, "field 'tvNsTime'");
    view = finder.findRequiredView(source, R.id.ns_child, "field 'nsChild'");
    target.nsChild = finder.castView(view, R.id.ns_child, "field 'nsChild'");
    // The scroll view holding all sections is stored so the fragment's delayed message can reveal
    // it once the loading frame is hidden.
    view = finder.findRequiredView(source, R.id.love_car_layout, "field 'loveCarLayout'");
    target.loveCarLayout = finder.castView(view, R.id.love_car_layout, "field 'loveCarLayout'");
    view = finder.findRequiredView(source, R.id.last_time_lic, "field 'lastTimeLic'");
    target.lastTimeLic = finder.castView(view, R.id.last_time_lic, "field 'lastTimeLic'");
    view = finder.findRequiredView(source, R.id.baoyang_lcjg, "field 'baoyangLcjg'");
    target.baoyangLcjg = finder.castView(view, R.id.baoyang_lcjg, "field 'baoyangLcjg'");
    // This date field is also clickable. Its click reaches setOnClicks, which opens a date picker
    // that writes the chosen date back into this same view.
    view = finder.findRequiredView(source, R.id.bx_end_time, "field 'bxEndTime' and method 'setOnClicks'");
    target.bxEndTime = finder.castView(view, R.id.bx_end_time, "field 'bxEndTime'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setOnClicks(view);
      }
    });
    // The last annual inspection date is wired like the insurance end date: a tap opens the
    // picker, which fills this text view.
    view = finder.findRequiredView(source, R.id.last_time_nianshen, "field 'lastTimeNianshen' and method 'setOnClicks'");
    target.lastTimeNianshen = finder.castView(view, R.id.last_time_nianshen, "field 'lastTimeNianshen'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setOnClicks(view);
      }
    });
    // The last maintenance date field is bound and made clickable in the same way as the other
    // date fields.
    view = finder.findRequiredView(source, R.id.last_by_time, "field 'lastByTime' and method 'setOnClicks'");
    target.lastByTime = finder.castView(view, R.id.last_by_time, "field 'lastByTime'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setOnClicks(view);
      }
    });
    view = finder.findRequiredView(source, R.id.melige, "field 'melige'");
    target.melige = finder.castView(view, R.id.melige, "field 'melige'");
    // The m-prefixed SIM fields follow the same lookup and cast pattern. Only the field names in
    // the description strings differ.
    view = finder.findRequiredView(source, R.id.sim_tv, "field 'mSimTv'");
    target.mSimTv = finder.castView(view, R.id.sim_tv, "field 'mSimTv'");
    view = finder.findRequiredView(source, R.id.sim_time, "field 'mSimTime'");
    target.mSimTime = finder.castView(view, R.id.sim_time, "field 'mSimTime'");
    // The SIM header is the fifth collapsible section header and is routed to the same click
    // handler as the other four.
    view = finder.findRequiredView(source, R.id.love_car_layout_sim, "field 'mLoveCarLayoutSim' and method 'setOnClicks'");
    target.mLoveCarLayoutSim = finder.castView(view, R.id.love_car_layout_sim, "field 'mLoveCarLayoutSim'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setOnClicks(view);
      }
    });
    // The last SIM payment date is clickable so that setOnClicks can open the picker for it.
    view = finder.findRequiredView(source, R.id.last_time_sim, "field 'mLastTimeSim' and method 'setOnClicks'");
    target.mLastTimeSim = finder.castView(view, R.id.last_time_sim, "field 'mLastTimeSim'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setOnClicks(view);
      }
    });
    view = finder.findRequiredView(source, R.id.last_sim_cycle, "field 'mLastSimCycle'");
    target.mLastSimCycle = finder.castView(view, R.id.last_sim_cycle, "field 'mLastSimCycle'");
    view = finder.findRequiredView(source, R.id.sim_child, "field 'mSimChild'");
    target.mSimChild = finder.castView(view, R.id.sim_child, "field 'mSimChild'");
    view = finder.findRequiredView(source, R.id.sim_img, "field 'mSimImg'");
    target.mSimImg = finder.castView(view, R.id.sim_img, "field 'mSimImg'");
  }

  /**
   * Every field assigned in bind is set back to null, in the same order. The fragment calls this
   * from onDestroyViewLS. Its HTTP success callback checks groupLegendTv against null for exactly
   * this state. The click listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.loadingLy = null;
    target.groupLegendTv = null;
    target.groupLegend = null;
    target.lcImg = null;
    target.loveCarLayoutLc = null;
    target.lcChild = null;
    target.baoyangTv = null;
    target.baoyangTime = null;
    target.byImg = null;
    target.loveCarLayoutBy = null;
    target.tvByTime = null;
    target.byChild = null;
    target.baoxianTv = null;
    target.baoxianTime = null;
    target.bxImg = null;
    target.loveCarLayoutBx = null;
    target.bxChild = null;
    target.nianshenTv = null;
    target.nianshenTime = null;
    target.nsImg = null;
    target.loveCarLayoutNs = null;
    target.tvNsTime = null;
    target.nsChild = null;
    target.loveCarLayout = null;
    target.lastTimeLic = null;
    target.baoyangLcjg = null;
    target.bxEndTime = null;
    target.lastTimeNianshen = null;
    target.lastByTime = null;
    target.melige = null;
    target.mSimTv = null;
    target.mSimTime = null;
    target.mLoveCarLayoutSim = null;
    target.mLastTimeSim = null;
    target.mLastSimCycle = null;
    target.mSimChild = null;
    target.mSimImg = null;
  }
}
