// Stand-in for the Baidu map SDK's SearchResult (not served here): the base of every search
// result; error tells whether the search found anything.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public ERRORNO error;

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        /** Baidu's search servers can't be reached. */
        NETWORK_ERROR
    }
}
