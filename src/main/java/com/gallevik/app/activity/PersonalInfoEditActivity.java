/*
 * Edits one profile field that PersonalInfoActivity passes in through the "key", "itemName" and
 * "value" extras. initView builds the title and hint from itemName, adjusts the input for the key
 * and prefills the current value. confirm validates the text and sends it through the edit
 * presenter. On success onEditSuccess updates local state for some keys, then returns RESULT_OK
 * once the success snackbar is dismissed, which makes the caller reload.
 */
package com.gallevik.app.activity;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.gallevik.app.App;
import com.gallevik.app.BaseActivity;
import com.gallevik.app.R;
import com.gallevik.app.bean.UserBean;
import com.gallevik.app.eventbus.UpdateNameEvent;
import com.gallevik.app.mvp.presenter.IUserEditPresenter;
import com.gallevik.app.mvp.presenter.imp.UserEditPresenterImp;
import com.gallevik.app.mvp.view.IUserEditView;
import com.gallevik.app.utils.RegexUtils;
import com.lc.tsnackbar.TSnackbar;

import org.greenrobot.eventbus.EventBus;

public class PersonalInfoEditActivity extends BaseActivity implements IUserEditView {

    private EditText mValue;
    private TextView mFinish;

    private String itemName;
    private String itemValue;
    private IUserEditPresenter mEditPresenter;
    /**
     * Read from the "key" extra; it selects the input setup, the validation in confirm and the
     * local update in onEditSuccess.
     */
    private PersonalInfoActivity.UserInfoKey key;


    @Override
    public int initContent() {
        return R.layout.activity_personal_info_edit;
    }

    @Override
    public void initView() {
        mEditPresenter = new UserEditPresenterImp(this);
        mValue = (EditText) findViewById(R.id.value);
        mFinish = (TextView) findViewById(R.id.function_map);
        mFinish.setText(R.string.txt_finish);
        key = (PersonalInfoActivity.UserInfoKey) getIntent().getSerializableExtra("key");
        itemName = getIntent().getStringExtra("itemName");
        itemValue = getIntent().getStringExtra("value");
        String title = getString(R.string.txt_modify) + itemName;
        setTitleText(title);
        mValue.setHint(title);

        mValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    confirm();
                }
                // Returning false lets the keyboard's own done handling continue after confirm.
                return false;
            }
        });

        findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mValue.setText("");
            }
        });

        // Signature becomes a multi-line box of 100 px height, capped at 20 characters. ID card is
        // capped at 18 characters, the length isIDCard18 checks. Other keys get no filter.
        switch (key) {
            case sign:
                mValue.setSingleLine(false);
                mValue.setHeight(100);
                mValue.setGravity(Gravity.TOP);
                mValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                break;
            case card:
                mValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                break;
        }
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        // Set after the filters, which TextView also applies to setText, so a longer prefilled
        // value is cut; a 25-character signature shows its first 20.
        mValue.setText(itemValue);
    }

    private void confirm() {
        hideInputMethod(mValue);
        String value= getValue(mValue);
        if (!TextUtils.isEmpty(value)) {
            switch (key) {
                case card:
                    // Only the ID card is checked locally; all other keys go to the server as
                    // typed.
                    if (!RegexUtils.isIDCard18(value)) {
                        showError(mValue, R.string.txt_tips_id);
                        return;
                    }
                    break;
            }
            mEditPresenter.editUserInfo(key, getValue(mValue));
        } else {
            // Empty input is rejected with a prompt that ends in the item's name.
            showError(mValue, "请填写" + itemName);
        }
    }

    @Override
    public void onError(String msg) {
        hideLoading();
        showError(mValue, msg);
    }

    @Override
    public void onEditSuccess() {
        hideLoading();
        // A nick change is broadcast as UpdateNameEvent. A name change is written into the cached
        // user in App. Other keys rely on the caller's reload.
        switch (key) {
            case nick:
                EventBus.getDefault().post(new UpdateNameEvent(getValue(mValue)));
                break;
            case name:
                UserBean user = App.getUserData().getUser();
                user.setName(getValue(mValue));
                break;
        }
        showSuccess(getString(R.string.txt_update_success), new TSnackbar.Callback() {
            @Override
            public void onDismissed(TSnackbar transientBottomBar, int event) {
                // RESULT_OK is set only after the snackbar is dismissed, so the caller's reload
                // under UPDATE_INFO_CODE follows a confirmed edit.
                setResult(RESULT_OK);
                onBackPressed();
            }
        });
    }


}
