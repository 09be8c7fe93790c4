package com.gallevik.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.gallevik.app.R;

/**
 * The guidance screen that NavigationActivity opens once a route is planned, with the route's
 * start node in the Serializable extra "datas". It shows where the route starts, and stays in
 * NavigationActivity.activityList while open so that a second plan does not open it twice.
 */
public class BNDemoGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationActivity.activityList.add(this);
        setContentView(R.layout.old_bn_guide);
        TextView start = (TextView) findViewById(R.id.old_guide_start);
        BNRoutePlanNode node = (BNRoutePlanNode) getIntent().getSerializableExtra("datas");
        if (node != null) {
            start.setText("起点: " + node.getName() + " (" + node.getLatitude() + ", " + node.getLongitude() + ")");
        }
    }

    @Override
    protected void onDestroy() {
        NavigationActivity.activityList.remove(this);
        super.onDestroy();
    }
}
