/*
 * Stores and reads car sub-brand dictionary items through an xUtils DbManager built from
 * DatabaseConfig's DAO config. insert optionally drops the table and then saves each item.
 * queryByPid looks up the rows under a parent id.
 */
package com.gallevik.app.database;

import com.gallevik.app.bean.DictionaryBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class CarSubBrandDBHelper {
    public static final  String TABLE_NAME="car_subbrand";
    public static final String COL_NAME_ID="BIZ";
    public static final String COL_NAME_NAME="NAME";
    public static final String COL_NAME_PID="PID";

    public static DbManager getDbManage(){
        return x.getDb(DatabaseConfig.getDaoConfig());
    }
    /**
     * With deleteOld true, existing rows are removed first, so passing an empty list empties the
     * table. A DbException at any step is printed and returns false.
     */
    public static boolean insert(List<DictionaryBean.SubbrandItem> list,boolean deleteOld){
        DbManager db=getDbManage();
        boolean b;
        try {
            if(deleteOld){
                db.dropTable(DictionaryBean.SubbrandItem.class);
            }
            for(DictionaryBean.SubbrandItem item:list){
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
     * Defaults to replacing all stored sub-brands.
     */
    public static boolean insert(List<DictionaryBean.SubbrandItem> list){
        return insert(list,true);
    }
    /**
     * Never returns null: a null result or a DbException both become a new empty list.
     */
    public static List<DictionaryBean.SubbrandItem> queryByPid(String id){
        DbManager db=getDbManage();
        List<DictionaryBean.SubbrandItem> list;
        try {
             list= db.selector(DictionaryBean.SubbrandItem.class).where(COL_NAME_PID,"=",id).findAll();
            if(list==null){
                list=new ArrayList<>();
            }
        } catch (DbException e) {
            e.printStackTrace();
            list=new ArrayList<>();
        }
        return list;
    }

}
