/*
 * Contract for fetching a car's illegal-detail list, with a separate callback for when the car's
 * information is incomplete.
 */
package com.gallevik.app.mvp.presenter;

import com.gallevik.app.bean.IllegalDetailBean;

import java.util.List;

public interface IIllegalPresenter extends BasePresenter {

    void getIllegalList(long carId);

    void onGetIllegalList(List<IllegalDetailBean> illegalDetailBeen);

    void onIncompleteInformation();
}
