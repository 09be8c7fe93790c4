// Stand-in for SwipeMenuListView's SwipeMenuCreator (not served here): adds the menu items of a
// row to its SwipeMenu.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
