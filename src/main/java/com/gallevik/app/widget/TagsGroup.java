/*
 * Shows a string array as a horizontal row of small bordered TextView tags. Each setTags call
 * clears the group and builds one single-line tag per string, so it can be called again on
 * recycled list rows.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.app.utils.DensityUtils;

public class TagsGroup extends LinearLayout {

    public TagsGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TagsGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagsGroup(Context context) {
        super(context);
    }

    public void setTags(String[] tags){
        // Removing all views first means repeated calls replace the tags instead of appending to
        // them. tags must not be null, while an empty array leaves the group empty.
        removeAllViews();
        // All tags share this one params object, which gives each a 5 dp right margin.
        LayoutParams layoutParams =  new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,0,DensityUtils.dp2px(getContext(), 5), 0);

        for(int i = 0; i < tags.length; i++){
            TextView tag = createTag(tags[i]);
            addView(tag, layoutParams);
        }
    }

    private TextView createTag(String text){
        // Each tag gets 2 dp of horizontal padding and no vertical padding.
        int padding = DensityUtils.dp2px(getContext(), 2);
        TextView tag = new TextView(getContext());
        tag.setTextAppearance(getContext(), R.style.txt_store_tag);
        tag.setText(text);
        tag.setBackgroundResource(R.drawable.border_blue_fill_white);
        tag.setPadding(padding, 0, padding, 0);
        tag.setSingleLine();
        return tag;
    }
}
