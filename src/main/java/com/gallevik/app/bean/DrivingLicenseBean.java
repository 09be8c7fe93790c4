package com.gallevik.app.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Answer of the vehicle-licence OCR: the recognised fields keyed by their printed label, or an
 * error code and message. base64 is the scanned image, attached on the client.
 */
public class DrivingLicenseBean implements Serializable {

    private Map<String, Item> words_result;
    private String error_code;
    private String error_msg;
    private String base64;

    public Map<String, Item> getWords_result() {
        return words_result;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public static class Item implements Serializable {

        private String words;

        public String getWords() {
            return words;
        }
    }
}
