package com.gallevik.app.widget.indexrecyleview;

import java.io.Serializable;

/**
 * An entry of the indexed list: its name and the index letter it is sorted and grouped under
 * ("A" to "Z", or "#").
 */
public class SortModel implements Serializable {

    private String name;
    private String letters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
