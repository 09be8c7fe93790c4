/*
 * Declares void dictionary lookups: one takes a single DictionaryType and one takes several
 * through varargs.
 */
package com.gallevik.app.mvp.model;

import com.gallevik.app.bean.DictionaryType;

public interface IDictionaryModel {

    void getDictionary(DictionaryType type);

    void getData(DictionaryType... type);

}
