package com.gallevik.app.mvp.presenter;

import com.gallevik.app.bean.CarRemindInfoBean;
import com.gallevik.app.fragment.MyCarFragment;

public interface ICarRemindPresenter extends BasePresenter {

    void getCarRemindInfo(long carId);

    /**
     * All four replenish requests share onReplenishSuccess, so the caller must track which one it
     * sent. Failures arrive through onError.
     */
    void replenishInsurance(long carId, String name, String identity, String mobile);

    void replenishHealth(long carId, String name, String mobile);

    void replenishAnnualVerify(long carId, String name, String mobile);

    void replenishIllegal(long carId, String carOwner, String carNo, String mobile, String carNum);

    void onGetCarRemindInfo(CarRemindInfoBean carRemindInfoBean);

    void switchNotice(long carId, MyCarFragment.SupplyType notice, boolean open);

    void onReplenishSuccess();
}
