/*
 * A composite input field made of a horizontal LinearLayout holding an edit box and a clear
 * button. The three-argument constructor reads the hint, initial text and text colour from XML
 * attributes, then calls init. init inflates the layout, applies those values, and wires the clear
 * button to empty the box. getValue and setValue read and write the box, setInputType can switch
 * it to numeric input, and setEditable turns editing and clearing on or off together.
 */
package com.gallevik.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gallevik.app.R;

public class CEditText extends LinearLayout {

    private EditText mEdit;
    private ImageView mClear;
    private String text;
    private String hint;
    private int textColor;
    public CEditText(Context context) {
        super(context);
        textColor = Color.BLACK;
        init();
    }

    public CEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CEditText, defStyleAttr, 0);//取出自定义属性集.
        // The indices are positions in the R.styleable.CEditText array (0 colour, 1 hint, 2 text);
        // a missing string comes back null and a missing colour falls back to black.
        hint = array.getString(1);
        text = array.getString(2);
        textColor = array.getColor(0, Color.BLACK);
        // Recycled once all three values are copied out; the array must not be read after this.
        array.recycle();
        // init runs after the attributes are read so the edit field receives them; the
        // one-argument constructor leaves hint and text null and textColor black.
        init();
    }

    private void init() {

        setOrientation(LinearLayout.HORIZONTAL);
        // The two-argument inflate attaches the layout's children to this view, which is why the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_cedittext, this);
        mClear = (ImageView) findViewById(R.id.clear);
        mEdit = (EditText) findViewById(R.id.edit);
        mEdit.setText(text);
        mEdit.setTextColor(textColor);
        mEdit.setHint(hint);
        mClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEdit.setText("");
            }
        });
    }

    public String getValue() {
        return mEdit.getText().toString();
    }

    public void setValue(String value) {
        mEdit.setText(value);
    }

    /**
     * Same as setValue.
     */
    public void setText(String value) {
        setValue(value);
    }

    /**
     * Only number changes the edit box; email matches no case and leaves the current input type as
     * it is.
     */
    public void setInputType(InputType type) {
        switch (type) {
            case number:
                mEdit.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
                break;
        }
    }

    /**
     * false removes the cursor and focus, so the box cannot be typed into, and stops the clear
     * button from taking clicks; true restores all of them.
     */
    public void setEditable(boolean editable) {
        mEdit.setCursorVisible(editable);
        mEdit.setFocusable(editable);
        mEdit.setFocusableInTouchMode(editable);
        mClear.setClickable(editable);
    }

    public enum InputType{
        number,email
    }
}
