/*
 * Finds the province, city and region items for a region code and returns them in a map under the
 * keys P, C and R. getCodes can walk three flat lists linked by each item's refer id. It can also
 * walk a province→city→region tree, which formatTreeData first builds in place from the same
 * dictionary data. The tree-based lookup finds nothing unless formatTreeData has already filled
 * the children.
 */
package com.gallevik.app.utils;

import com.gallevik.app.bean.DictionaryBean2;
import com.gallevik.app.bean.DictionaryItem;
import com.gallevik.app.bean.DictionaryRootItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//根据区号查省市区
public class AddressCodeUtils {

    /**
     * Map keys used by both getCodes overloads: P holds the province, C the city and R the region.
     */
    public static final String P = "p";
    public static final String C = "c";
    public static final String R = "r";


    /**
     * Walks upward through refer ids. The region's refer is its city id, and the city's refer is
     * its province id. For example, region "r1" with refer "c1", city "c1" with refer "p1" and
     * province "p1" give all three entries. Each step stops at the first match.
     */
    public static Map<String, DictionaryItem> getCodes(String regionCode,
                 List<DictionaryItem> provinceList,
                 List<DictionaryItem> cityList,
                 List<DictionaryItem> regionList) {

        Map<String, DictionaryItem> map = new HashMap<>();
        // If no region matches, cityCode stays null. Then equals(null) never matches in the later
        // loops, the returned map is empty, and a missing city likewise leaves out C and P.
        String cityCode = null;
        for (DictionaryItem item : regionList) {
            if (item.getId().equals(regionCode)) {
                cityCode = item.getRefer();
                map.put(R, item);
                break;
            }
        }

        String provinceCode = null;
        for (DictionaryItem item : cityList) {
            if (item.getId().equals(cityCode)) {
                provinceCode = item.getRefer();
                map.put(C, item);
                break;
            }
        }

        for (DictionaryItem item : provinceList) {
            if (item.getId().equals(provinceCode)) {
                map.put(P, item);
                break;
            }
        }
        return map;
    }

    /**
     * Searches the tree filled by formatTreeData: province children are cities, city children are
     * regions. If no region id matches, the returned map is empty.
     */
    public static Map<String, DictionaryItem> getCodes(String regionCode,
            List<DictionaryItem> dateList) {
        Map<String, DictionaryItem> map = new HashMap<>();
        for (DictionaryItem province : dateList) {
            for (DictionaryItem city : province.getChildren()) {
                for (DictionaryItem region : city.getChildren()) {
                    if (region.getId().equals(regionCode)) {
                        map.put(P, province);
                        map.put(C, city);
                        map.put(R, region);
                        // This break leaves only the region loop, so scanning continues through
                        // the remaining cities and provinces. A later region with the same id
                        // would overwrite all three entries.
                        break;
                    }
                }
            }
        }
        return map;
    }


    /**
     * Mutates the province and city items in place by attaching their children lists. Each
     * findChildren call scans a whole list, so the cost grows with provinces × cities plus cities
     * × regions.
     */
    public static void formatTreeData(DictionaryBean2 data) {
        DictionaryRootItem province = data.getProvince();
        List<DictionaryItem> provinceData = province.getData();
        DictionaryRootItem mCityData = data.getCity();
        DictionaryRootItem mRegionData = data.getArea();

        for (DictionaryItem provinceItem : provinceData) {
            List<DictionaryItem> cityList = findChildren(provinceItem.getId(), mCityData.getData());
            provinceItem.setChildren(cityList);
            for (DictionaryItem cityItem : cityList) {
                List<DictionaryItem> regionList = findChildren(cityItem.getId(), mRegionData.getData());
                cityItem.setChildren(regionList);
            }
        }
    }

    /**
     * Returns a new list of the items whose refer equals id, in source order. An item with a null
     * refer never matches, and an empty data list gives an empty list.
     */
    public static List<DictionaryItem> findChildren(String id, List<DictionaryItem> data) {
        List<DictionaryItem> children = new ArrayList<>();
        for (DictionaryItem item : data) {
            if (id.equals(item.getRefer())) {
                children.add(item);
            }
        }
        return children;
    }
}
