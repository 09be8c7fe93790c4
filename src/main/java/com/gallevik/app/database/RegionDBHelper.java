/*
 * Stores region dictionary items in one table, where REFER links each row to its parent's ID and
 * "0" marks a top-level row. insert can replace the table. query assembles a three-level tree of
 * children. query2 returns the top level together with index-aligned lists of its direct children.
 */
package com.gallevik.app.database;

import com.gallevik.app.bean.DictionaryBean;
import com.gallevik.app.utils.L;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class RegionDBHelper {
    public static final String TABLE_NAME="region";
    public static final String COL_NAME_ID="ID";
    public static final String COL_NAME_NAME="NAME";
    public static final String COL_NAME_REF="REFER";
    /**
     * When dropTable is true, existing regions are removed before saving. Any DbException is
     * printed and returns false.
     */
    public static boolean insert(List<DictionaryBean.AreaItem> list,boolean dropTable){
        DbManager dbManager= DatabaseConfig.getDbManage();
        boolean b;
        try {
            if(dropTable){
                dbManager.dropTable(DictionaryBean.AreaItem.class);
            }
            for(DictionaryBean.AreaItem item:list){
                dbManager.save(item);
            }
            b=true;
        } catch (DbException e) {
            e.printStackTrace();
          b=false;
        }
        return b;
    }
    /**
     * Defaults to replacing every stored region.
     */
    public static boolean insert(List<DictionaryBean.AreaItem> list){
        return insert(list,true);
    }
    /**
     * Runs one query for the top level, one per top-level row and one per second-level row. Each
     * level is attached to its parent with setChild. Example: if a row with ID 1 has REFER "0" and
     * rows 11 and 12 have REFER 1, row 1 comes back with children 11 and 12, each holding its own
     * children. A DbException returns an empty list.
     */
    public static List<DictionaryBean.AreaItem> query(){
        DbManager dbManager=DatabaseConfig.getDbManage();
        List<DictionaryBean.AreaItem> list;
        try {
           list= dbManager.selector(DictionaryBean.AreaItem.class).where(COL_NAME_REF,"=","0").findAll();
            if(list==null){
                list=new ArrayList<>();
            }
            for(DictionaryBean.AreaItem item:list){
                List<DictionaryBean.AreaItem> cList=dbManager.selector(DictionaryBean.AreaItem.class).where(COL_NAME_REF,"=",item.getId()).findAll();
                for(DictionaryBean.AreaItem citem:cList){
                    List<DictionaryBean.AreaItem> aList=dbManager.selector(DictionaryBean.AreaItem.class).where(COL_NAME_REF,"=",citem.getId()).findAll();
                    citem.setChild(aList);
                }
                item.setChild(cList);
            }
        } catch (DbException e) {
            e.printStackTrace();
            list=new ArrayList<>();
        }
        return list;
    }
    /**
     * Returns {topLevelList, childLists}, where childLists.get(i) holds the children of
     * topLevelList.get(i). If a DbException occurs, it returns a zero-length array, so callers
     * must check the length before reading either element.
     */
    public static Object[] query2(){
        DbManager dbManager=DatabaseConfig.getDbManage();
        List<DictionaryBean.AreaItem> pList;
        try {
            pList= dbManager.selector(DictionaryBean.AreaItem.class).where(COL_NAME_REF,"=","0").findAll();
            if(pList==null){
                pList=new ArrayList<>();
            }
            List<List<DictionaryBean.AreaItem>> childLists=new ArrayList<>();
            for(DictionaryBean.AreaItem item:pList){
                List<DictionaryBean.AreaItem> clist=dbManager.selector(DictionaryBean.AreaItem.class).where(COL_NAME_REF,"=",item.getId()).findAll();
                if(clist==null){
                    clist=new ArrayList<>();
                }
                // A top-level row with no children gets one placeholder with empty name, id and
                // refer, so every child list holds at least one item. Example: tops [A, B], where
                // A has two children and B has none, give childLists [[a1, a2], [placeholder]].
                if(clist.size()==0){
                    DictionaryBean.AreaItem i=new DictionaryBean.AreaItem();
                    i.setName("");
                    i.setId("");
                    i.setRefer("");
                    clist.add(i);
                }
                L.i(item.getName()+"  size:"+clist.size());
                childLists.add(clist);
            }
            return new Object[]{pList,childLists};
        } catch (DbException e) {
            e.printStackTrace();
        }
        return new Object[]{};
    }
}
