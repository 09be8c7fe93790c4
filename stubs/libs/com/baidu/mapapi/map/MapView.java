// Stand-in for the Baidu map SDK's MapView (not served here): a plain view that fills itself with
// one background colour (no map engine, tiles or controls are served) and owns the BaiduMap that
// keeps what the code puts on the map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

    private static final int BACKGROUND = 0xFFEDEAE2;

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** No zoom controls are drawn here. */
    public void showZoomControls(boolean show) {
    }

    /** No scale bar is drawn here. */
    public void showScaleControl(boolean show) {
    }

    /** Holds no engine resources; the map's state goes with the view. */
    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(BACKGROUND);
    }
}
