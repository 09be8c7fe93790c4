/*
 * Declares one callback through which a selection hands over its Bundle.
 */
package com.gallevik.listeners;

import android.os.Bundle;

public interface OnHeadlineSelectedListener {
    void onArticleSelected(Bundle bundle);

}
