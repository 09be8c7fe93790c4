/*
 * Shows a small label with the free-rescue range of a FreeRescueType, such as a city-wide or 3 km
 * range. It is hidden when the type is NotJoin or has no case here.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.bean.FreeRescueType;

public class FreeRescueTag extends LinearLayout {
    private TextView mScope;

    public FreeRescueTag(Context context) {
        super(context);
        init();
    }

    public FreeRescueTag(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FreeRescueTag(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as the root adds the layout's views as children here, which lets
        // findViewById locate the scope text right away.
        LayoutInflater.from(getContext()).inflate(R.layout.free_rescue_tag, this);
        mScope = (TextView) findViewById(R.id.scope);
    }

    public void setValue(FreeRescueType type) {
        // INVISIBLE rather than GONE hides the tag but keeps its space, so nearby views don't move
        // when a type doesn't take part.
        switch (type) {
            case NotJoin:
                // The text isn't cleared here, so showing the tag again without a new type would
                // show the last range.
                setVisibility(INVISIBLE);
                break;
            case City:
                setVisibility(VISIBLE);
                mScope.setText("全市区");
                break;
            case TenKM:
                setVisibility(VISIBLE);
                mScope.setText("10km内");
                break;
            case ThreeKM:
                setVisibility(VISIBLE);
                mScope.setText("3km内");
                break;
            case FivesKM:
                setVisibility(VISIBLE);
                mScope.setText("5km内");
                break;
            case Area:
                setVisibility(VISIBLE);
                mScope.setText("区县内");
                break;
            default:
                setVisibility(INVISIBLE);
                break;
        }
    }
}
