// Stand-in for the app maker's private module com.libs.tag (not served anywhere): told by a
// FlowTagLayout which of its tags are checked after each tap.
package com.libs.tag;

import java.util.List;

public interface OnTagSelectListener {

    /**
     * selectedList holds the adapter positions of the checked tags, in ascending order; it is
     * empty when none is checked.
     */
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
