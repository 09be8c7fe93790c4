package com.gallevik.app.utils;

import android.view.View;
import android.widget.ImageView;

import com.gallevik.app.R;

public class CommentUtils {

    // 0:不显示 1 星星 2 钻石 3~5 皇冠
    public static void storeLevel(Integer level, ImageView levelIcon) {
        if (level == null) level = 0;
        // null counts as 0. Only 0 hides the icon, and levels 1 to 5 make it visible. Negative
        // values or values above 5 leave the icon as it was.
        if (level == 0) {
            levelIcon.setVisibility(View.GONE);
        } else if (level == 1) {
            levelIcon.setImageResource(R.drawable.level_star);
            levelIcon.setVisibility(View.VISIBLE);
        } else if (level == 2) {
            levelIcon.setImageResource(R.drawable.diamonds);
            levelIcon.setVisibility(View.VISIBLE);
        } else if (level > 2 && level <= 5) {
            levelIcon.setImageResource(R.drawable.crown);
            levelIcon.setVisibility(View.VISIBLE);
        }
    }
}
