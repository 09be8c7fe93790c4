/*
 * Maps store type keys "1" to "7" to color ints, parsed once by Color.parseColor at class load;
 * keys 5 to 7 share one color, and an unknown key gets null, which throws if unboxed to int.
 */
package com.gallevik.app.bean;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

public class StoreConstant {
    public static final Map<String, Integer> STORE_TYPE = new HashMap<String, Integer>();

    static {
        STORE_TYPE.put("1", Color.parseColor("#9BE083"));
        STORE_TYPE.put("2", Color.parseColor("#3C87EE"));
        STORE_TYPE.put("3", Color.parseColor("#6FACFF"));
        STORE_TYPE.put("4", Color.parseColor("#F85170"));
        STORE_TYPE.put("5", Color.parseColor("#F37800"));
        STORE_TYPE.put("6", Color.parseColor("#F37800"));
        STORE_TYPE.put("7", Color.parseColor("#F37800"));
    }

}
