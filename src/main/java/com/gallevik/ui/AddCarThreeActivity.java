/*
 * Collects a device number, typed in or filled from a scan, and a phone number, then sends them
 * with values read from the launching intent to AddCarFourActivity. The scan image starts
 * CaptureActivity with request code 1, and onActivityResult copies its codedContent extra into
 * etImei. The activation button requires both inputs to be non-empty before it moves on and
 * finishes this screen.
 */
package com.gallevik.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gallevik.app.R;
import com.gallevik.utils.ChhUtils;
import com.gallevik.utils.ToastUtils;

public class AddCarThreeActivity extends BaseActivity {

    @Bind(R.id.get_back)
    LinearLayout getBack;
    @Bind(R.id.top_title)
    TextView topTitle;
    @Bind(R.id.et_imei)
    EditText etImei;
    @Bind(R.id.img_zxing)
    ImageView imgZxing;
    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;
    @Bind(R.id.add_activation)
    Button addActivation;
    @Bind(R.id.top_commit)
    Button topCommit;
    /**
     * Used only to start the scan request.
     */
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car_three);
        ButterKnife.bind(this);


    }

    @OnClick({R.id.get_back, R.id.img_zxing, R.id.add_activation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_back:
                finish();
                break;
            case R.id.img_zxing:
                intent = new Intent(AddCarThreeActivity.this, CaptureActivity.class);
                // Request code 1 is the value onActivityResult checks to accept a scanned device
                // number.
                startActivityForResult(intent, 1);
                break;
            case R.id.add_activation:
                // The datas extra is passed on under the key vehicleid, and imgsrc under imagsrc;
                // any missing extra is passed on as null.
                String id = getIntent().getStringExtra("datas");
                String imagsrc = getIntent().getStringExtra("imgsrc");
                String typename = getIntent().getStringExtra("typename");
                String licenseplatenumber = getIntent().getStringExtra("licenseplatenumber");
                // The device number is checked first, so with both fields empty only the device
                // toast appears.
                if (ChhUtils.isNotEmpty(etImei.getText().toString())) {
                    if (ChhUtils.isNotEmpty(etPhoneNumber.getText().toString())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("vehicleid", id);
                        bundle.putString("imagsrc", imagsrc);
                        bundle.putString("typename", typename);
                        bundle.putString("licenseplatenumber", licenseplatenumber);
                        bundle.putString("device", etImei.getText().toString());
                        bundle.putString("phone", etPhoneNumber.getText().toString());

                        ChhUtils.SwitchActivity(AddCarThreeActivity.this, AddCarFourActivity.class, bundle);
                        // Finishing here removes this step from the back stack once
                        // AddCarFourActivity is started.
                        finish();
                    } else {
                        ToastUtils.show("手机号不能为空", 3);
                    }

                } else {
                    ToastUtils.show("设备号不能为空", 3);
                }
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked: any return for request 1 with a non-null codedContent
        // overwrites etImei, while null data or a null extra leaves the typed text in place.
        if(requestCode==1){
            if(data!=null){
                String result = data.getStringExtra("codedContent");
                if(result!=null){
                    etImei.setText(result);
                }
            }
        }
    }
}
