/*
 * A popup menu that lists items of any PopListItemBean subtype and reports the chosen item to an
 * optional listener. The constructor inflates the menu, attaches MenuListAdapter, which shows each
 * item's getItem text, and sets up the popup's focus, size, animation and elevation. A tap closes
 * the popup, then passes the item to OnMenuItemClickListener. anchorId and anchor are only stored
 * and returned for callers to use.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.bean.PopListItemBean;
import com.gallevik.app.utils.AbsViewHolderAdapter;

import java.util.List;

/**
 * Class Description：弹出菜单
 */
public class PopMenu<T extends PopListItemBean> extends PopupWindow {

    private Context mContext;
    private List<T> mMenuData;
    private ListView mMenuList;
    private OnMenuItemClickListener<T> menuItemClickListener;
    private String anchorId;
    private View anchor;

    public PopMenu(Context context, List<T> list) {
        super(context);
        mContext = context;
        mMenuData = list;
        init();
    }

    private void init(){

        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_menu, null);
        // Measuring with UNSPECIFIED specs lets the view work out its natural size before
        // WRAP_CONTENT sizing is set.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        mMenuList = (ListView) view.findViewById(R.id.menu_list);
        mMenuList.setAdapter(new MenuListAdapter(mContext, mMenuData, R.layout.pop_menu_item));
        mMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before the callback runs, so the listener sees it already
                // dismissed. Without a listener, a tap only closes the menu.
                dismiss();
                T t = (T) parent.getItemAtPosition(position);
                if(menuItemClickListener != null){
                    menuItemClickListener.onClick(PopMenu.this, t);
                }
            }
        });

        setFocusable(true);
        setOutsideTouchable(true);
        // A focusable, outside-touchable popup with a background closes when the user touches
        // outside it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(R.style.popup_menu_anim);
        // setElevation exists only from Lollipop on, so older devices show no shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setElevation(15.0f);
        }

        setContentView(view);
    }

    public void setMenuItemClickListener(OnMenuItemClickListener<T> menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    class MenuListAdapter extends AbsViewHolderAdapter<T>{

        public MenuListAdapter(Context c, List<T> list, int layout) {
            super(c, list, layout);
        }

        @Override
        protected void bindData(int pos, T itemData) {
            ((TextView)getViewFromHolder(R.id.list_item)).setText(itemData.getItem());
        }
    }

    /**
     * Receives the popup as a raw PopMenu together with the chosen item.
     */
    public interface OnMenuItemClickListener<T>{
        void onClick(PopMenu pop, T item);
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    @Override
    public View getAnchor() {
        return anchor;
    }

    public void setAnchor(View anchor) {
        this.anchor = anchor;
    }
}
