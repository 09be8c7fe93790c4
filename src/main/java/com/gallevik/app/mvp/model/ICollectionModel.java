/*
 * Declares a paged fetch of collections, plus cancel and add calls keyed by object ID and
 * CollectionActivity.Type.
 */
package com.gallevik.app.mvp.model;

import com.gallevik.app.activity.CollectionActivity;

public interface ICollectionModel {
    void getCollection(int page);

    void cancelCollection(long objectId, CollectionActivity.Type type);

    void doCollection(long objectId, CollectionActivity.Type type);
}
