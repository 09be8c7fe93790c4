/*
 * Holds integer codes for the app's running state (normal, kicked out, force-killed) and for
 * navigation actions, plus the string key under which an action code is stored and read back.
 */
package com.gallevik.app.utils.resume;

public class AppStatusConstant {
    /** 常态：默认为整个APP启动时的状态 */
    public final static int STATUS_NORMAL = 2;

    /** 后台常驻状态：正常-->home #关于后台常驻:我们将整个APP理解为一个人体,则常态就是正常人,被踢下线就是假死(但可救活),强制杀进程则是死亡(无法再抢救) */
    public final static int STATUS_KICK_OUT = 1;

    /** 强制死亡:APP被强制杀死的 */
    public final static int STATUS_FORCE_KILLED = -1;

    /** key常量:用于缓存或获取【跳转页面的动作】的key */
    public final static String KEY_HOME_ACTION = "key_home_action";
    /** 普通的返回主页动作,经过MainActivity时不做任何处理,用于保存"返回上一页"前一步页面的action(常态存储) */
    public final static int ACTION_BACK_TO_HOME = 6;

    /** 重启app:用于缓存被强杀前的action(【用后再取】) */
    public final static int ACTION_RESTART_APP = 9;
    /** 被踢下线:用于缓存被强杀前的action(【用后再取】) */
    public final static int ACTION_KICK_OUT = 10;
}
