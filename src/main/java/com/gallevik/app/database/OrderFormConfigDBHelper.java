/*
 * Keeps a local copy of order form configurations keyed by the BIZ column. saveConfig replaces the
 * whole stored set. query fetches the first entry for a BIZ value, or a blank bean if none is
 * found.
 */
package com.gallevik.app.database;

import com.gallevik.app.bean.OrderFormConfigBean;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class OrderFormConfigDBHelper {
    public static final String TABLE_NAME = "dynaaction_form_config";
    public static final String COL_NAME_ID = "BIZ";
    public static final String COL_NAME_ITEM = "ITEMS";
    public static final String COL_NAME_AD = "AD";

    public static DbManager getDbManage() {
        return x.getDb(DatabaseConfig.getDaoConfig());
    }

    /**
     * Drops the table and then saves each bean in order. A DbException is printed and swallowed,
     * so the caller gets no sign of failure.
     */
    public static void saveConfig(List<OrderFormConfigBean> list) {
        DbManager db = getDbManage();
        try {
            db.dropTable(OrderFormConfigBean.class);
            for (OrderFormConfigBean b : list) {
                db.save(b);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Never returns null: if no row matches or the lookup throws, it returns a new
     * default-constructed OrderFormConfigBean.
     */
    public static OrderFormConfigBean query(String biz) {
        DbManager db = getDbManage();
        OrderFormConfigBean b = null;
        try {
            b = db.selector(OrderFormConfigBean.class).where(COL_NAME_ID, "=", biz).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (b == null) {
            b = new OrderFormConfigBean();
        }
        return b;
    }

}
