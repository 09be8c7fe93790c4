package com.gallevik.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallevik.app.R;
import com.gallevik.utils.Constant;

/**
 * Shows one of the photos picked on a booking screen (Constant.tempSelectBitmap): the int extra
 * "ID" is its place in the grid. A photo can be taken out of the pick here; the booking screen
 * redraws its grid when it comes back.
 */
public class GalleryActivity extends BaseActivity {

    private ImageView image;
    private TextView index;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_gallery);
        image = (ImageView) findViewById(R.id.old_gallery_image);
        index = (TextView) findViewById(R.id.old_gallery_index);
        position = getIntent().getIntExtra("ID", 0);
        findViewById(R.id.old_gallery_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constant.tempSelectBitmap.remove(position);
                if (Constant.tempSelectBitmap.size() == 0) {
                    finish();
                } else {
                    if (position >= Constant.tempSelectBitmap.size()) {
                        position = Constant.tempSelectBitmap.size() - 1;
                    }
                    show();
                }
            }
        });
        show();
    }

    private void show() {
        image.setImageBitmap(Constant.tempSelectBitmap.get(position).getBitmap());
        index.setText((position + 1) + "/" + Constant.tempSelectBitmap.size());
    }
}
