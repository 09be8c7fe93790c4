/*
 * Holds a parsed car-type search result. A code and a DataEntity wrap the list of matching
 * TypesEntity items, and each item carries an id, a name and a picture address. Only TypesEntity
 * is Parcelable; its writeToParcel and its Parcel constructor move the three strings in the order
 * typeid, typename, photo_addr. CREATOR rebuilds an item on the receiving side.
 */
package com.gallevik.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 车型搜索结果 (typeinfoApi).
 */
public class CarTypeInfo {

    private int code;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * The matching car types.
     */
    public static class DataEntity {

        private List<TypesEntity> types;

        public List<TypesEntity> getTypes() {
            return types;
        }

        /**
         * One car type with its brand picture. Passed to AddCarTwoActivity and UpdateCarActivity as a
         * Parcelable under "datas".
         */
        public static class TypesEntity implements Parcelable {

            private String typeid;
            private String typename;
            private String photo_addr;

            public String getTypeid() {
                return typeid;
            }

            public String getTypename() {
                return typename;
            }

            public String getPhoto_addr() {
                return photo_addr;
            }

            /**
             * Lists all three fields for debugging, e.g. TypesEntity{typeid='5', typename='X',
             * photo_addr='p.png'}; a null field prints as null.
             */
            @Override
            public String toString() {
                return "TypesEntity{" +
                        "typeid='" + typeid + '\'' +
                        ", typename='" + typename + '\'' +
                        ", photo_addr='" + photo_addr + '\'' +
                        '}';
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Must stay in step with the reads in the Parcel constructor; all three values are
                // Strings, so a wrong order would mix them up without any error.
                dest.writeString(this.typeid);
                dest.writeString(this.typename);
                dest.writeString(this.photo_addr);
            }

            public TypesEntity() {
            }

            protected TypesEntity(Parcel in) {
                this.typeid = in.readString();
                this.typename = in.readString();
                this.photo_addr = in.readString();
            }

            /**
             * Looked up by name when a TypesEntity is read from an Intent's extras; newArray lets
             * the platform build typed arrays of items.
             */
            public static final Parcelable.Creator<TypesEntity> CREATOR = new Parcelable.Creator<TypesEntity>() {
                @Override
                public TypesEntity createFromParcel(Parcel source) {
                    return new TypesEntity(source);
                }

                @Override
                public TypesEntity[] newArray(int size) {
                    return new TypesEntity[size];
                }
            };
        }
    }
}
