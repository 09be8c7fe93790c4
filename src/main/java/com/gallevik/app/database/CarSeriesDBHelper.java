/*
 * Stores and reads car-series dictionary items through an xUtils DbManager built from
 * DatabaseConfig's DAO config. insert can replace the whole table and then saves items one at a
 * time. queryByPid selects the items whose PID column matches a given id.
 */
package com.gallevik.app.database;

import com.gallevik.app.bean.DictionaryBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class CarSeriesDBHelper {
    public static final  String TABLE_NAME="car_series";
    public static final String COL_NAME_ID="BIZ";
    public static final String COL_NAME_NAME="NAME";
    public static final String COL_NAME_TYPE="TYPE";
    public static final String COL_NAME_PID="PID";

    public static DbManager getDbManage(){
        return x.getDb(DatabaseConfig.getDaoConfig());
    }
    /**
     * When deleteOld is true, the table is dropped before saving, so an empty list just clears it
     * and returns true. Any DbException, while dropping or while saving, is printed and reported
     * as false.
     */
    public static boolean insert(List<DictionaryBean.SeriesItem> list,boolean deleteOld){
        DbManager db=getDbManage();
        boolean b;
        try {
            if(deleteOld){
                db.dropTable(DictionaryBean.SeriesItem.class);
            }
            for(DictionaryBean.SeriesItem item:list){
                db.save(item);
            }
            b=true;
        } catch (DbException e) {
            e.printStackTrace();
            b=false;
        }
        return b;
    }
    /**
     * Defaults to replacing all existing series rows.
     */
    public static boolean insert(List<DictionaryBean.SeriesItem> list){
        return insert(list,true);
    }
    /**
     * Returns every row whose PID equals id, or a new empty list if the query throws.
     */
    public static List<DictionaryBean.SeriesItem> queryByPid(String id){
        DbManager db=getDbManage();
        List<DictionaryBean.SeriesItem> list;
        try {
             list= db.selector(DictionaryBean.SeriesItem.class).where(COL_NAME_PID,"=",id).findAll();
        } catch (DbException e) {
            e.printStackTrace();
            list=new ArrayList<>();
        }
        return list;
    }

}
