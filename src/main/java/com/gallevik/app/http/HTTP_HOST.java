/*
 * Builds every server endpoint URL the app calls from one base address. The static initializer
 * turns mHostType into a scheme: https for PRODUCT and PRODUCT_TEST, and http for each other
 * HostType. It joins that scheme to the type's host to form HOST, and URI then adds a slash. Each
 * nested class prefixes its module segment with URI, and deeper nested classes add further
 * segments, so every public path constant is a complete URL string. RabbitMQConfig reads mHostType
 * too, so one setting chooses both the HTTP server and the message broker.
 */
package com.gallevik.app.http;

public class HTTP_HOST {
  // 错误代码
  public static final String ERRORCODE_SUCCESS = "200";

  /**
   * These host values carry no scheme; the static initializer adds it. The later entries also
   * include an explicit port.
   */
  private static final String CUSTOMER_HOST = "customer.service.example";
  private static final String CUSTOMER_TEST_HOST = "customer.test.service.example";
  private static final String TEST_HOST_ZHOU = "192.168.8.149:8080";
  private static final String TEST_HOST_XIAO = "192.168.8.188:8080";
  private static final String TEST_HOST_WANG = "192.168.8.200:8080";
  private static final String TEST_HOST_DAI = "192.168.8.218:18080";

  //正式 测试
  public static HostType mHostType = HostType.PRODUCT;
  /**
   * Not final, so it is not a compile-time constant. Every URL built from it is evaluated at
   * runtime, when its class is first initialized.
   */
  public static String HOST;
  static {
   switch (mHostType) {
    case PRODUCT:
      HOST = "https://" + mHostType.getHost();
      break;
    case PRODUCT_TEST:
      HOST = "https://" + mHostType.getHost();
    break;
    default:
      // The three development types reach this branch and use plain http, with the port taken from
      // their host string.
      HOST = "http://" + mHostType.getHost();
  	}
  }
  /**
   * Must stay below the static block. Static initializers run in textual order, so declaring this
   * above it would concatenate a still-null HOST and give "null/".
   */
  public static final String URI = HOST + "/" ;
  
  /**
   * Each constant binds an environment to its host string, and getHost feeds the scheme switch
   * above.
   */
  public enum HostType {
    PRODUCT(CUSTOMER_HOST),             //正式
    PRODUCT_TEST(CUSTOMER_TEST_HOST),    //测试
    DAI(TEST_HOST_DAI),
    ZHOU(TEST_HOST_ZHOU),
    XIAO(TEST_HOST_XIAO);

    private String host;

    HostType(String host) {
      this.host = host;
    }

    public String getHost() {
      return host;
    }

    /**
     * Changing a host after HTTP_HOST has initialized leaves HOST, URI and every derived URL
     * untouched, because they were already built from the old value.
     */
    public void setHost(String host) {
      this.host = host;
    }
  }

  /**
   * Each module follows the same pattern: a private prefix of URI plus a segment ending in a
   * slash, with public constants appending the endpoint name. For example, GET_USER_INFO is URI
   * followed by "wechat/user/baseinfo".
   */
  public static class WeChat {
    private static final String MODULAR = URI + "wechat/";
    public static final String GET_USER_INFO = MODULAR + "user/baseinfo";     //获取微信用户信息
  }

  public static class Channel {
    private static final String MODULAR = URI + "channel/";

    public static class Chh {
      /**
       * Builds on Channel's prefix, so WECHAT_LOGIN ends in "channel/chh/wechat/login".
       */
      private static final String CHH_MODULAR = MODULAR + "chh/";
      public  static final String WECHAT_LOGIN = CHH_MODULAR + "wechat/login";  //微信登录
    }
  }

  /**
   * 保险
   */
  public static class Insurance {
    private static final String MODULAR = URI + "insurance/";
    public static final String BUY = MODULAR + "buy"; //购买保险
  }

  /**
   * 消息
   */
  public static class Message {
    private static final String MODULAR = URI + "message/";
    public static final String UNREAD = MODULAR + "unread";
    public static final String LIST = MODULAR + "list";
    /**
     * Points at the "message/save" path.
     */
    public static final String ERROR_CATCH = MODULAR + "save";
  }

  /**
   * 我
   */
  public static class Me {
    /**
     * Shared prefix for the Me sub-modules; each one appends its own segment after "me/".
     */
    private static final String MODULAR_ME = URI + "me/";

    public static class Trail {
      private static final String MODULAR = MODULAR_ME + "trail/";
      public static final String TRAIL_LIST = MODULAR + "shop";

    }

    public static class Collect {
      private static final String MODULAR = MODULAR_ME + "collect/";
      public static final String COLLECT_LIST = MODULAR + "shop";           //收藏列表
      public static final String DO_COLLECTION = MODULAR + "do";            //加入收藏
      public static final String CANCEL_COLLECTION = MODULAR + "cancel";    //取消收藏
    }

    /**
     * MODULAR here is public and has no trailing slash, unlike the other modules. It is itself an
     * endpoint ("me/info") and also the base for INFO_SET.
     */
    public static class Info {
      public static final String MODULAR = MODULAR_ME + "info";           //提交个人信息
      /**
       * Built from MODULAR_ME rather than MODULAR, so the path is "me/once" and not a path under
       * "me/info".
       */
      public static final String DATA = MODULAR_ME + "once";              //获取个人信息
      /**
       * Adds the slash itself because MODULAR lacks one: "me/info" + "/set" gives "me/info/set".
       */
      public static final String INFO_SET = MODULAR + "/set";             //提交个人信息（新）
    }

    public static class Coupon {
      private static final String MODULAR = MODULAR_ME + "coupon/";     //优惠券
      public static final String MY_COUPON = MODULAR + "active";                //我的优惠券列表
      public static final String COUPON_LIST = MODULAR + "list";                //优惠券列表
      public static final String COUPON_SHOP = MODULAR + "shop";                //优惠卷店铺列表
      /**
       * Uses MODULAR_ME instead of the coupon prefix, which gives "me/shop/coupon/get".
       */
      public static final String RECEIVE = MODULAR_ME + "shop/coupon/get";      //店铺内领取优惠券
    }
  }

  /***
   * 车辆
   */
  public static class Vehicle {
    private static final String MODULAR = URI + "vehicle/";
    /**
     * Example: CAR_LIST resolves to URI followed by "vehicle/cars".
     */
    public static final String CAR_LIST = MODULAR + "cars";         //车辆列表
    public static final String ADD_CAR = MODULAR + "add";           //添加车辆
    public static final String DEL_CAR = MODULAR + "del";           //删除车辆
    public static final String CAR_INFO = MODULAR + "info";         //获取车辆信息
    public static final String EDIT_CAR = MODULAR + "edit";         //编辑车辆信息
    public static final String SUPPLY_CAR = MODULAR + "supply";     //补充车辆信息
    public static final String BIND_CAR = MODULAR + "bind";         //绑定车辆（新）

    /***
     * 年检模块
     */
    public static final class Annual {
      /**
       * Builds on Vehicle's prefix; for example, MATURITY_DATE ends in
       * "vehicle/annual/select/date".
       */
      private static final String MODULAR_ANNUAL = MODULAR + "annual/";
      public static final String STATUS = MODULAR_ANNUAL + "index";     //获取年检相关信息
      public static final String INFO = MODULAR_ANNUAL + "data";        //获取年检补充信息
      public static final String MATURITY_DATE = MODULAR_ANNUAL + "select/date"; //获取下次年检日期
      public static final String SAVE_INFO = MODULAR_ANNUAL + "save";   //保存年检信息
    }

    /**
     * Shares the simple name Info with Me.Info, so a reference has to name the outer class, as in
     * Vehicle.Info.ADD.
     */
    public static final class Info {
      private static final String MODULAR_INFO = MODULAR + "info/";
      public static final String ADD = MODULAR_INFO + "add";     //绑定车辆
    }

    public static class OBD {
      /**
       * The segment is "device/", so BIND ends in "vehicle/device/bind".
       */
      private static final String MODULAR_OBD = MODULAR + "device/";
      public static final String BIND = MODULAR_OBD + "bind";       //绑定设备
      public static final String UNBIND = MODULAR_OBD + "unbind";   //解绑设备

      public static final String DETAILS = MODULAR_OBD + "details"; //智能盒-查询详情
      public static final String INFO = MODULAR_OBD + "info";       //设备-查询详情
      /**
       * STROKE sits under "move/", while STROKE_DELETE and TRAJECTORY sit under "stroke/".
       */
      public static final String STROKE = MODULAR_OBD + "move/stroke";        //查询行程
      public static final String STROKE_DELETE = MODULAR_OBD + "stroke/del";    //删除行程
      public static final String TRAJECTORY = MODULAR_OBD + "stroke/gps";       //查询轨迹
      public static final String REMIND = MODULAR_OBD + "remind/add";           //增加提醒
      public static final String REMIND_INFO = MODULAR_OBD + "remind/info";     //获取提醒
      public static final String CAR_POSITION = MODULAR_OBD + "position";       //车辆位置
      public static final String HABIT = MODULAR_OBD + "drive/habit";           //驾驶习惯
      public static final String DETECTION = MODULAR_OBD + "detection";         //智能检测
    }

    /**
     * 违章
     */
    public static class Illegal {
      /**
       * Spelled out from URI rather than from Vehicle's MODULAR, but the result is the same
       * "vehicle/illegal/" prefix.
       */
      private static final String ILLEGAL_MODULAR = URI + "vehicle/illegal/";
      public static final String LIST = ILLEGAL_MODULAR + "list";       //获取违章
    }

    public static class Remind {
      /**
       * Same pattern: URI + "vehicle/remind/" equals Vehicle's prefix plus "remind/".
       */
      private static final String REMIND_MODULAR = URI + "vehicle/remind/";
      public static final String INFO = REMIND_MODULAR + "info";      //获取提醒
      public static final String INDEX = REMIND_MODULAR + "index";    //设置提醒
      public static final String SUPPLY = REMIND_MODULAR + "supply";  //补充提醒
    }
  }

  public static class Data {
    private static final String MODULAR = URI + "data/";
    public static final String BRAND_LIST = MODULAR + "brand";           //品牌列表
    public static final String DICTIONARY = MODULAR + "dictionary";     //字典
    /**
     * SERIES, BIZ_LIST, HOT_KEY and CAR_COLOR all resolve to the same URL as DICTIONARY. Any
     * distinction between these lookups therefore has to come from the request parameters, not the
     * path.
     */
    public static final String SERIES = MODULAR + "dictionary";         //车系列表
    public static final String BIZ_LIST = MODULAR + "dictionary";       //非标
    public static final String INSURANCE_LIST = MODULAR + "insurance";  //保险
    public static final String HOT_KEY = MODULAR + "dictionary";        //热词
    public static final String CAR_COLOR = MODULAR + "dictionary";      //车色
    public static final String THEME =  MODULAR + "theme";              //主题列表
  }

  /**
   * 令牌
   */
  public static class Token {
    private static final String MODULAR = URI + "token/";
    public static final String REFRESH_TOKEN = MODULAR + "refresh";         //刷新令牌

  }

  /**
   * 上传
   */
  public static class Upload {
    private static final String MODULAR = URI + "upload/";
    public static final String UPLOAD_IMG = MODULAR + "image";         //上传图片
    /**
     * Differs from UPLOAD_IMG only by the extra "/base64" segment.
     */
    public static final String UPLOAD_IMG2 = MODULAR + "image/base64";         //上传图片（base64）

  }

  /**
   * 订单
   */
  public static class Order {
    private static final String MODULAR = URI + "order/";
    public static final String SHOP_PREPOST = MODULAR + "prepost";                        //商铺预下单
    public static final String SHOP_AFTPOST = MODULAR + "aftpost";                        //预下单--后下单
    public static final String SHOP_INFO = MODULAR + "info";                              //预下单--获取订单信息
    public static final String ALI_PAY = MODULAR + "online";                              //预下单--支付宝下单
    /**
     * ALI_PAY and WECHAT_PAY are the same "order/online" URL, so the payment channel is not
     * encoded in the path.
     */
    public static final String WECHAT_PAY = MODULAR + "online";                           //预下单--微信下单
    public static final String ORDER_LIST = MODULAR + "list";                             //订单--获取订单列表
    public static final String ORDER_CANCEL = MODULAR + "cancel";                         //订单--取消订单
    public static final String ORDER_CONFIRM = MODULAR + "confirm";                       //订单--确认完成
    public static final String ORDER_COMMENT = MODULAR + "comment";                       //订单--评论
    public static final String OFFLINE_PAY = MODULAR + "payOrderOffline";                 //线下支付
    public static final String DISCOUNT = MODULAR + "discount";                           //优惠的折扣比例
    public static final String PAY_CONFIRM = MODULAR + "payconfirm";                      //订单--支付
    public static final String ANNUAL_PREPOST = MODULAR + "annual/prepost";               //年检-预下单
    public static final String ANNUAL_REPLENISH = MODULAR + "annual/supply/data";         //年检补全
    public static final String ANNUAL_CHECK = MODULAR + "annual/check";                   //年检预约
  }

  /**
   * 商铺
   */
  public static class Shop {
    private static final String MODULAR = URI + "shop/";
    public static final String SHOP_LIST = MODULAR + "list";                  //商铺--获取店铺列表
    public static final String SHOP_INFO = MODULAR + "info";                  //商铺--获取商铺信息
    public static final String SHOP_DETAIL = MODULAR + "detail";              //商铺--获取商铺详情
    public static final String SHOP_COMMENT = MODULAR + "comment";               //商铺--获取商铺评论
    public static final String SHOP_COUNT = MODULAR + "count";
  }


  /**
   * 短信
   */
  public static class SMS {
    private static final String MODULAR = URI + "sms/";
    public static final String SMS_CODE = MODULAR + "mobile";             // 发送短信
    /**
     * Appends to SMS_CODE rather than to MODULAR, which gives "sms/mobile/verify".
     */
    public static final String SMS_CODE_VERIFY = SMS_CODE + "/verify";    // 验证验证码
  }

  /**
   * 验证码
   */
  public static class Verify {
    private static final String MODULAR = URI + "verify/";
    /**
     * The endpoint is the module prefix itself, so this URL ends with "verify/", trailing slash
     * included.
     */
    public static final String IMG_CODE = MODULAR;
  }

  /**
   * 配置
   */
  public static class Config {
    /**
     * Not final, but CONFIG_ORDER copies its value once at class initialization.
     */
    private static String MODULAR = URI + "config/";

    public final static String CONFIG_ORDER = MODULAR + "order";  //订单配置
  }

  /**
   * 首页
   */
  public static class Home {
    /**
     * No module segment, so Slider is URI + "main".
     */
    private static String MODULAR = URI;

    public final static String Slider = MODULAR + "main";  //获取轮播接口
  }

  /**
   * 用户
   */
  public static class User {
    private static String MODULAR = URI ;

    public final static String LOGIN = MODULAR + "login";  //登录
    public static class Cert{
      /**
       * Nested under User, so REDEEM ends in "user/cert/exchange", while LOGIN sits directly under
       * URI.
       */
      private static String CERT_MODULAR = MODULAR + "user/cert/";

      public final static String REDEEM = CERT_MODULAR + "exchange";  //兑换
    }
  }

  /**
   * 版本
   */
  public static class Version {
    private static String MODULAR = URI + "version/";

    public final static String CLIENT = MODULAR + "client";  //客户端版本
  }


  /**
   * 测试
   */
  public static class Test {
    /**
     * Payment test endpoints under URI + "test/".
     */
    private static final String MODULAR_ = URI+"test/";

    public final static String ALI_PAY = MODULAR_ + "alipay";  //支付宝
    public final static String WECHAT_PAY = MODULAR_ + "wechatpay";  //微信
  }


}
