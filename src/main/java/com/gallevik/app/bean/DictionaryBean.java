package com.gallevik.app.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of data/dictionary: one member per DictionaryType, named as the type, each holding the
 * entries of that type under data. Only the requested codes are filled, the rest stay null.
 * FormSelectorView reaches the members by reflection ("get" + bind type), so every type whose
 * entries are plain {id, name} pairs has a member here.
 */
public class DictionaryBean {

    private Root<AreaItem> province;
    private Root<AreaItem> city;
    private Root<AreaItem> area;
    private Root<SubbrandItem> subbrand;
    private Root<SeriesItem> series;
    private Root<DictionaryDataBean> mainbiz;
    private Root<DictionaryDataBean> subbiz;
    private Root<DictionaryDataBean> shopsort;
    private Root<DictionaryDataBean> keytag;
    private Root<DictionaryDataBean> typetag;
    private Root<DictionaryDataBean> shoptype;
    private Root<DictionaryDataBean> hotbiz;
    private Root<DictionaryDataBean> vehiclecolor;
    private Root<DictionaryDataBean> helpway;

    public Root<AreaItem> getProvince() {
        return province;
    }

    public Root<AreaItem> getCity() {
        return city;
    }

    public Root<AreaItem> getArea() {
        return area;
    }

    public Root<SubbrandItem> getSubbrand() {
        return subbrand;
    }

    public Root<SeriesItem> getSeries() {
        return series;
    }

    public Root<DictionaryDataBean> getMainbiz() {
        return mainbiz;
    }

    public Root<DictionaryDataBean> getSubbiz() {
        return subbiz;
    }

    public Root<DictionaryDataBean> getShopsort() {
        return shopsort;
    }

    public Root<DictionaryDataBean> getKeytag() {
        return keytag;
    }

    public Root<DictionaryDataBean> getTypetag() {
        return typetag;
    }

    public Root<DictionaryDataBean> getShoptype() {
        return shoptype;
    }

    public Root<DictionaryDataBean> getHotbiz() {
        return hotbiz;
    }

    public Root<DictionaryDataBean> getVehiclecolor() {
        return vehiclecolor;
    }

    public Root<DictionaryDataBean> getHelpway() {
        return helpway;
    }

    /**
     * The entries of one dictionary type.
     */
    public static class Root<T> {

        private List<T> data;

        public List<T> getData() {
            return data;
        }
    }

    /**
     * A province, city or area; refer holds the parent's id, "0" for a province. Stored flat in
     * table region; child is filled on the client when the tree is built.
     */
    @Table(name = "region")
    public static class AreaItem implements IPickerViewData {

        @Column(name = "ID", isId = true)
        private String id;
        @Column(name = "NAME")
        private String name;
        @Column(name = "REFER")
        private String refer;
        private List<AreaItem> child;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRefer(String refer) {
            this.refer = refer;
        }

        public void setChild(List<AreaItem> child) {
            this.child = child;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }
    }

    /**
     * A car sub-brand; refer (column PID) holds the id of its brand.
     */
    @Table(name = "car_subbrand")
    public static class SubbrandItem {

        @Column(name = "BIZ", isId = true)
        private String id;
        @Column(name = "NAME")
        private String name;
        @Column(name = "PID")
        private String refer;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A car series; refer (column PID) holds the id of its sub-brand.
     */
    @Table(name = "car_series")
    public static class SeriesItem implements Serializable {

        @Column(name = "BIZ", isId = true)
        private String id;
        @Column(name = "NAME")
        private String name;
        @Column(name = "TYPE")
        private String type;
        @Column(name = "PID")
        private String refer;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
