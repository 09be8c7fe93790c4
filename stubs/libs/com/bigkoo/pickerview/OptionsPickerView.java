// Stand-in for Android-PickerView's OptionsPickerView (not served here): a bottom dialog with up to
// three option wheels; confirm hands the chosen indexes and the view given to show() to the
// listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * setPicker links the wheels (the second wheel lists the options under the first wheel's choice,
 * the third those under the second's); setNPicker shows independent wheels. A null list leaves
 * its wheel out. An option's text is its getPickerViewText() for an IPickerViewData, else its
 * toString().
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;
        private int contentTextSize;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentTextSize(int size) {
            this.contentTextSize = size;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private final NumberPicker[] wheels = new NumberPicker[3];
    private PickerDialog dialog;
    private View clickView;

    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private boolean linked;

    private OptionsPickerView(final Builder builder) {
        LinearLayout row = new LinearLayout(builder.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = PickerDialog.newWheel(builder.context, builder.contentTextSize);
            wheels[i].setVisibility(View.GONE);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linked) {
                    fillSecond(newVal);
                    fillThird(newVal, 0);
                }
            }
        });
        wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linked) {
                    fillThird(wheels[0].getValue(), newVal);
                }
            }
        });
        dialog = new PickerDialog(builder.context, builder.title, 0xFFD5D5D5, row, new Runnable() {
            @Override
            public void run() {
                builder.listener.onOptionsSelect(value(0), value(1), value(2), clickView);
            }
        });
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.linked = true;
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fill(wheels[0], options1Items);
        fillSecond(0);
        fillThird(0, 0);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        this.linked = false;
        this.options1Items = options1Items;
        fill(wheels[0], options1Items);
        fill(wheels[1], options2Items);
        fill(wheels[2], options3Items);
    }

    public List<T> getOption1Items() {
        return options1Items;
    }

    public void show() {
        show(null);
    }

    /**
     * v comes back to the listener as its last argument.
     */
    public void show(View v) {
        this.clickView = v;
        dialog.show();
    }

    private void fillSecond(int option1) {
        List<T> second = null;
        if (options2Items != null && option1 < options2Items.size()) {
            second = options2Items.get(option1);
        }
        fill(wheels[1], second);
    }

    private void fillThird(int option1, int option2) {
        List<T> third = null;
        if (options3Items != null && option1 < options3Items.size()
                && option2 < options3Items.get(option1).size()) {
            third = options3Items.get(option1).get(option2);
        }
        fill(wheels[2], third);
    }

    private int value(int wheel) {
        return wheels[wheel].getVisibility() == View.VISIBLE ? wheels[wheel].getValue() : 0;
    }

    private void fill(NumberPicker wheel, List<T> items) {
        if (items == null) {
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] texts = new String[Math.max(items.size(), 1)];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        PickerDialog.setRange(wheel, 0, texts.length - 1, texts);
        wheel.setValue(0);
        wheel.setVisibility(View.VISIBLE);
    }
}
