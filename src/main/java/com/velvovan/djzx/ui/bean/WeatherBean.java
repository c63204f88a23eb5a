/*
 * Gson-mapped weather reading: results holds a list of Result entries, each wrapping a Now whose
 * text and temperature stay strings exactly as the JSON gives them.
 */
package com.velvovan.djzx.ui.bean;

import java.util.List;

/**
 * 心知天气实况
 */
public class WeatherBean {
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }

    public static class Result {
        private Now now;

        public Now getNow() {
            return now;
        }
    }

    public static class Now {
        private String text;
        private String temperature;

        public String getText() {
            return text;
        }

        public String getTemperature() {
            return temperature;
        }
    }
}
