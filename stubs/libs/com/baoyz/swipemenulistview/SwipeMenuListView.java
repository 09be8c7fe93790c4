// Stand-in for SwipeMenuListView (not served here): a ListView whose rows have a menu. A long
// press on a row builds the row's SwipeMenu through the SwipeMenuCreator and shows its items over
// the right end of the row; choosing one calls the OnMenuItemClickListener with the row's adapter
// position, and the menu closes unless the listener returns true.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private PopupWindow openMenu;

    public SwipeMenuListView(Context context) {
        super(context);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return showMenu(view, position - getHeaderViewsCount());
            }
        });
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    private boolean showMenu(View row, final int position) {
        int items = getCount() - getHeaderViewsCount() - getFooterViewsCount();
        if (menuCreator == null || position < 0 || position >= items) {
            return false;
        }
        final SwipeMenu menu = new SwipeMenu();
        menuCreator.create(menu);
        List<SwipeMenuItem> menuItems = menu.getMenuItems();
        if (menuItems.isEmpty()) {
            return false;
        }
        closeMenu();
        LinearLayout layout = new LinearLayout(getContext());
        int width = 0;
        for (int i = 0; i < menuItems.size(); i++) {
            SwipeMenuItem item = menuItems.get(i);
            ImageView button = new ImageView(getContext());
            button.setBackground(item.getBackground());
            button.setImageDrawable(item.getIcon());
            button.setScaleType(ImageView.ScaleType.CENTER);
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMenuItemClickListener == null
                            || !onMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                        closeMenu();
                    }
                }
            });
            layout.addView(button, new LinearLayout.LayoutParams(item.getWidth(), row.getHeight()));
            width += item.getWidth();
        }
        openMenu = new PopupWindow(layout, width, row.getHeight(), true);
        openMenu.setOutsideTouchable(true);
        openMenu.showAsDropDown(row, row.getWidth() - width, -row.getHeight());
        return true;
    }

    private void closeMenu() {
        if (openMenu != null) {
            openMenu.dismiss();
            openMenu = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        closeMenu();
        super.onDetachedFromWindow();
    }
}
