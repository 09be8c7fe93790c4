package com.gallevik.app.bean;

/**
 * 车况提醒类型
 */
public enum OBDRemindType {
    /**
     * valueOf() accepts only these two names, so renaming one breaks lookups by name.
     */
    LockCarRemind,  //位移提醒
    FenceRemind  //电子围栏提醒
}
