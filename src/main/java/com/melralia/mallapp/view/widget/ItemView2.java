/*
 * A form row with a fixed-width label on the left and a borderless single-line text field filling
 * the rest. Setters fill both parts, and a trimmed read returns the field's text.
 */
package com.melralia.mallapp.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melralia.mallapp.R;

public class ItemView2 extends LinearLayout {
    private final TextView left;
    private final EditText edit;

    public ItemView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int p = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(p, 0, p, 0);
        left = new TextView(context);
        // Seven times the 12dp padding, so the label column is 84dp wide.
        left.setWidth(p * 7);
        edit = new EditText(context);
        edit.setId(R.id.item_edit);
        // Every row gives its field the same id, so saved state would be restored by id into all
        // of them, and turning saving off avoids that.
        edit.setSaveEnabled(false);
        edit.setBackground(null);
        edit.setSingleLine();
        edit.setTextSize(14);
        addView(left);
        addView(edit, new LayoutParams(0, -2, 1));
    }

    public void setTxtLeft(String text) {
        left.setText(text);
    }

    public void setTxtLeftColor(String color) {
        // color must be a string Color.parseColor accepts, such as "#333333", and anything else
        // throws.
        left.setTextColor(Color.parseColor(color));
    }

    public void setRightHint(String hint) {
        edit.setHint(hint);
    }

    public void setMaxLeng(int max) {
        // Replaces any existing input filters with a single length limit.
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    public EditText getEdittext() {
        return edit;
    }

    public void setEdtRight(String text) {
        edit.setText(text);
    }

    public String getRightTxt() {
        return edit.getText().toString().trim();
    }
}
