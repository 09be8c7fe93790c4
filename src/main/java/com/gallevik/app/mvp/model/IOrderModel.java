package com.gallevik.app.mvp.model;

/**
 * Most calls take the order number as a String, but prepost and aftpost take a long store ID. The
 * one-argument cancelOrder carries no cancel type, so the reason codes listed on it are not passed
 * by the caller.
 */
public interface IOrderModel {

    /** 获取订单列表
     * type 00：待提交 01： 待支付 02：待确认 03：待消费  04：待客户确认 05：全部(默认) 06：待发放      07：发放中
     *      08：已关闭   09：待评论 10：待退款 11：售后中 12：已完成          00：待提交 01： 待支付 02：待确认 03：待消费 04：待客户确认 05：待评论 06：售后中 07：已完成  08：已关闭 90：全部
     * */
    void getOrderList(String status, int page, int pageSize);

    /** 订单详情
     * */
    void getOrderInfo(String orderNo);

    /**
     * 取消订单
     * @param type 1：还车；2：超时；4：太久未支付；5：用户取消
     */
    void cancelOrder(String orderNo, String type);

    /** 取消订单
     * 1：还车；2：超时；4：太久未支付；5：用户取消
     * */
    void cancelOrder(String orderNo);

    /** 用户确认
     * */
    void custConfirmed(String orderNo);

    /**
     * 支付确认
     * @param orderNo 订单NO
     */
    void payConfirm(String orderNo);

    /**
     * 预支付
     * @param storeId 门店ID
     * @param couponId 优惠券ID
     */
    void prepost(long storeId, long carId, String couponId, String biz, String formData, int updateCarInfo);

    /**
     * 资料提交（售后）
     * */
    void aftpost(long storeId, long carId, String biz, String formData, int updateCarInfo, String couponId);

}
