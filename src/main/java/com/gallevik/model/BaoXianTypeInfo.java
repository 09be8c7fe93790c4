package com.gallevik.model;

import java.util.List;

/**
 * 险种列表 (baoxianTypeApi): the single types (dandu) and the priced groups of the combined
 * cover (duoge).
 */
public class BaoXianTypeInfo {

    private int code;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * dandu and duoge of the response.
     */
    public static class DataEntity {

        private List<DanduEntity> dandu;
        private List<DuogeEntity> duoge;

        public List<DanduEntity> getDandu() {
            return dandu;
        }

        public List<DuogeEntity> getDuoge() {
            return duoge;
        }

        /**
         * A type bought on its own.
         */
        public static class DanduEntity {

            private String id;
            private String typename;

            public String getId() {
                return id;
            }

            public String getTypename() {
                return typename;
            }
        }

        /**
         * The amounts offered for car damage (chesun), third party (sanze) and seats (zuowei).
         */
        public static class DuogeEntity {

            private List<MxEntity> chesun;
            private List<MxEntity> sanze;
            private List<MxEntity> zuowei;

            public List<MxEntity> getChesun() {
                return chesun;
            }

            public List<MxEntity> getSanze() {
                return sanze;
            }

            public List<MxEntity> getZuowei() {
                return zuowei;
            }

            /**
             * One amount of a group.
             */
            public static class MxEntity {

                private String id;
                private String mxname;

                public String getId() {
                    return id;
                }

                public String getMxname() {
                    return mxname;
                }
            }
        }
    }
}
