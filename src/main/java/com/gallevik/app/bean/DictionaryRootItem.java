package com.gallevik.app.bean;

import java.util.List;

/**
 * One dictionary type's flat list of entries.
 */
public class DictionaryRootItem {

    private List<DictionaryItem> data;

    public List<DictionaryItem> getData() {
        return data;
    }
}
