package com.gallevik.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import java.util.List;

/**
 * Enables button only while every field in the list holds text. Each field of a form gets its
 * own watcher over the same list.
 */
public class MyTextWatcher implements TextWatcher {

    private List<EditText> list;
    private Button button;

    public MyTextWatcher(List<EditText> list, Button button) {
        this.list = list;
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (EditText editText : list) {
            if (editText.getText().toString().trim().length() == 0) {
                button.setEnabled(false);
                return;
            }
        }
        button.setEnabled(true);
    }
}
