/*
 * Holds a weather response: an error code and a results list, with one ResultsEntity per city
 * holding the city name, its life indexes and its daily forecasts. Getters hand back the lists
 * unchanged, so an absent list is null and an empty one has no get(0).
 */
package com.gallevik.model;

import java.util.List;

/**
 * 天气 (Baidu weather API): error 0 means success.
 */
public class WeatherInfo {

    private int error;
    private List<ResultsEntity> results;

    public int getError() {
        return error;
    }

    public List<ResultsEntity> getResults() {
        return results;
    }

    /**
     * Weather of one city.
     */
    public static class ResultsEntity {

        private String currentCity;
        private List<IndexEntity> index;
        private List<WeatherDataEntity> weather_data;

        public String getCurrentCity() {
            return currentCity;
        }

        public List<IndexEntity> getIndex() {
            return index;
        }

        public List<WeatherDataEntity> getWeather_data() {
            return weather_data;
        }

        /**
         * A life index; zs is its rating.
         */
        public static class IndexEntity {

            /**
             * Only the rating of each index is kept.
             */
            private String zs;

            public String getZs() {
                return zs;
            }
        }

        /**
         * Forecast of one day.
         */
        public static class WeatherDataEntity {

            /**
             * Date, weather and temperature are free text, kept as strings.
             */
            private String date;
            private String weather;
            private String temperature;

            public String getDate() {
                return date;
            }

            public String getWeather() {
                return weather;
            }

            public String getTemperature() {
                return temperature;
            }
        }
    }
}
