// Stand-in for the app maker's private module com.libs.http (not served anywhere): the parameters
// of one request, text values and files. RequestManager sends them as a form, or as a multipart
// form when a file is among them.
package com.libs.http;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The text values are the map itself, so a RequestMap can go wherever a Map of parameters is
 * taken; files are kept beside them.
 */
public class RequestMap extends HashMap<String, String> {

    private final Map<String, File> files = new LinkedHashMap<>();

    public void put(String key, File file) {
        files.put(key, file);
    }

    Map<String, File> getFiles() {
        return files;
    }
}
