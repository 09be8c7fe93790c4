/*
 * Holds one string constant per backend request. Each is built as HOST followed by a relative path
 * ending in ".json", and they are grouped by the path's first segment: user, vehicle, device,
 * service, insurance, complaint, message and chat, article, shop, address and pay. The class has
 * no methods or state beyond these constants; screens hand a constant to HttpUtils.doGet or
 * doPost, as ChhUtils does with addordergoodAPI. Each value is a constant expression, so a class
 * that uses it holds the finished text, and a change here reaches that class only once it is built
 * again.
 */
package com.gallevik.utils;

/**
 * Addresses of the old backend. Every path sits on HOST, the same host the old screens name in
 * their written-out addresses (LoveCarAlertFragment: HOST + "vehicle/remaindInfo.json"). GET
 * parameters are appended by the caller ("?vehicleid=" + id); the session id is added by
 * HttpUtils.
 */
public class API {

    /**
     * The trailing slash is required, because every path below starts without one. HOST +
     * "user/login.json" gives ".../user/login.json", while dropping the slash would fuse the host
     * name and the first path segment. No path repeats the host, so changing this one value moves
     * every address at once.
     */
    public static final String HOST = "https://api.vehicle-service.example/";

    //用户
    public static final String loginApi = HOST + "user/login.json";                       //登录
    public static final String registrationApi = HOST + "user/register.json";             //注册
    public static final String getregcaptchapathApi = HOST + "user/regCaptcha.json";      //注册验证码
    public static final String send_codeApi = HOST + "user/sendCode.json";                //验证码(换手机号)
    public static final String updatePswApi = HOST + "user/updatePassword.json";          //修改密码
    public static final String updateUserNameApi = HOST + "user/updateNickname.json";     //修改昵称
    public static final String sendtokenAPI = HOST + "user/pushToken.json";               //推送别名

    //车辆
    public static final String allCarApi = HOST + "vehicle/list.json";                    //车辆列表
    public static final String vehicleApi = HOST + "vehicle/detail.json";                 //车辆详情(修改)
    public static final String carInfoAPI = HOST + "vehicle/carInfo.json";                //车辆信息
    public static final String messageSimpleApi = HOST + "vehicle/simple.json";           //车辆简要信息
    public static final String changevehicleAPI = HOST + "vehicle/change.json";           //切换车辆
    public static final String vehicleMessageApi = HOST + "vehicle/add.json";             //添加车辆
    public static final String vehicle_deleteApi = HOST + "vehicle/delete.json";          //删除车辆
    public static final String vehicle_updateApi = HOST + "vehicle/update.json";          //修改车辆
    public static final String typeinfoApi = HOST + "vehicle/types.json";                 //车型
    public static final String remaindAPI = HOST + "vehicle/remaindInfo.json";            //爱车提醒

    //设备
    public static final String binddeviceApi = HOST + "device/bind.json";                 //绑定设备
    public static final String unbindingApi = HOST + "device/unbind.json";                //解绑设备
    public static final String locartionAPI = HOST + "device/location.json";              //车辆位置
    public static final String securityAPI = HOST + "device/security.json";               //安防状态
    public static final String lockcarAPI = HOST + "device/lockCar.json";                 //锁车
    public static final String shadowtimeAPI = HOST + "device/shadowTime.json";           //隐身
    public static final String enclosureAPI = HOST + "device/enclosure.json";             //电子围栏
    public static final String remotecheckAPI = HOST + "device/remoteCheck.json";         //远程体检
    public static final String lasfaultcodeAPI = HOST + "device/lastFaultCode.json";      //最近故障码
    public static final String hisfaultcodeAPI = HOST + "device/faultHistory.json";       //历史故障码
    public static final String faultdetailAPI = HOST + "device/faultDetail.json";         //故障码详情
    public static final String routehistoryAPI = HOST + "device/routes.json";             //历史行程
    public static final String deleteroutesAPI = HOST + "device/deleteRoutes.json";       //删除行程
    public static final String singlewayAPI = HOST + "device/routeTrack.json";            //单程轨迹
    public static final String totaldayAPI = HOST + "device/oilTotal.json";               //油耗

    //服务
    public static final String fwlxAPI = HOST + "service/types.json";                     //服务类型
    /**
     * One path covers every booking kind in the note beside it, so nothing in the address itself
     * tells a maintenance booking from a rescue or violation one.
     */
    public static final String all_appointmentApi = HOST + "service/appointment.json";    //预约(保养 维修 年审 事故 救援 违章)
    public static final String allserviceApi = HOST + "service/all.json";                 //全部服务
    public static final String waitepayserviceApi = HOST + "service/waitPay.json";        //待付款服务
    /**
     * From here to crashDetailApi, each kind of past service has a pair of addresses: a list, then
     * the detail of one entry. The kinds are maintenance, repair, annual inspection, insurance,
     * violation, rescue and accident. The constant names differ in form from pair to pair, so
     * match a list to its detail by the path rather than by the name.
     */
    public static final String baoyanghistorypApi = HOST + "service/maintainList.json";
    public static final String baoyangdetailhistorypApi = HOST + "service/maintainDetail.json";
    public static final String repaireListApi = HOST + "service/repairList.json";
    public static final String repaireDetailApi = HOST + "service/repairDetail.json";
    public static final String annualListpApi = HOST + "service/annualList.json";
    public static final String annualdetailApi = HOST + "service/annualDetail.json";
    public static final String insuranceListApi = HOST + "service/insuranceList.json";
    public static final String insuranceDetailApi = HOST + "service/insuranceDetail.json";
    public static final String weizhangListApi = HOST + "service/violationList.json";
    public static final String weizhangDetailApi = HOST + "service/violationDetail.json";
    public static final String rescueListApi = HOST + "service/rescueList.json";
    public static final String rescueTremarkApi = HOST + "service/rescueDetail.json";
    public static final String crashListApi = HOST + "service/accidentList.json";
    public static final String crashDetailApi = HOST + "service/accidentDetail.json";

    //保险
    public static final String baoxianiconApi = HOST + "insurance/companies.json";        //保险公司
    public static final String baoxianTypeApi = HOST + "insurance/types.json";            //险种
    public static final String commbaoxianAPI = HOST + "insurance/submit.json";           //提交投保

    //投诉
    public static final String complaintypeApi = HOST + "complaint/types.json";
    public static final String commComplaintypeApi = HOST + "complaint/submit.json";
    public static final String tousuListAPI = HOST + "complaint/list.json";
    public static final String tousudetailAPI = HOST + "complaint/detail.json";

    //消息 留言
    public static final String messagecountAPI = HOST + "message/count.json";             //未读数
    public static final String msgListApi = HOST + "message/list.json";
    public static final String deletemsgAPI = HOST + "message/delete.json";
    public static final String findmessbyAPI = HOST + "message/read.json";
    public static final String messlistAPI = HOST + "chat/list.json";                     //留言列表
    public static final String sendmessAPI = HOST + "chat/send.json";                     //发送留言

    //资讯
    public static final String articletypeApi = HOST + "article/types.json";
    public static final String articlelistAPI = HOST + "article/list.json";
    public static final String newsdetailAPI = HOST + "article/detail.json";

    //商城
    public static final String goodslistAPI = HOST + "shop/goods.json";
    public static final String goodsTypeListAPI = HOST + "shop/goodsTypes.json";
    public static final String goodsMapsApi = HOST + "shop/goodsImages.json";
    public static final String getCarid = HOST + "shop/cartId.json";                      //购物车id
    public static final String getorderlistitems = HOST + "shop/cartItems.json";          //购物车商品
    /**
     * ChhUtils.confirmBuyWindow posts here with the session and the form fields gid and num, where
     * num is the count chosen in its popup, at least 1. A reply whose code is 1 counts as success;
     * any other code, unreadable JSON or a network error shows a failure toast.
     */
    public static final String addordergoodAPI = HOST + "shop/addCartGoods.json";         //加入购物车
    public static final String deleteordergoodAPI = HOST + "shop/deleteCartGoods.json";
    /**
     * This address and the next each create a goods order for one payment channel. The pay group
     * further down also splits by channel, but it serves traffic top-ups and service bills, so
     * shop orders go only through these two.
     */
    public static final String ordernumberAPI = HOST + "shop/aliPayOrder.json";           //商品订单(支付宝)
    public static final String wxgoodpayAPI = HOST + "shop/wxPayOrder.json";              //商品订单(微信)
    public static final String reciveorretordersAPI = HOST + "shop/orders.json";          //商品订单列表
    public static final String recievegoodsAPI = HOST + "shop/receiveGoods.json";         //确认收货 退货

    //收货地址
    public static final String goodadrressApi = HOST + "address/list.json";
    public static final String addgoodadrressApi = HOST + "address/add.json";
    public static final String updateaddressApi = HOST + "address/update.json";
    public static final String deletegoodApi = HOST + "address/delete.json";
    public static final String defaultAddressApi = HOST + "address/setDefault.json";

    //支付
    public static final String dalipayAPI = HOST + "pay/simAliPay.json";                  //流量充值 支付宝
    public static final String dwxpayAPI = HOST + "pay/simWxPay.json";                    //流量充值 微信
    public static final String valipayAPI = HOST + "pay/serviceAliPay.json";              //服务付款 支付宝
    public static final String vwxpayPAI = HOST + "pay/serviceWxPay.json";                //服务付款 微信
}
