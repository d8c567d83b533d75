/*
 * Shows up to three NumberPicker wheels in a dialog with no title, pinned full width to the bottom
 * of the screen, and reports the three chosen indices to a listener when the confirm button is
 * pressed. setPicker hides the second and third wheels when their lists are null, fills the first
 * wheel, then calls link to refill the later wheels from the lists under the current choice. With
 * linkage on, turning wheel 0 refills wheels 1 and 2, and turning wheel 1 refills wheel 2; with it
 * off, the later wheels always show the lists at index 0. setPicker must run before
 * setSelectOptions or show.
 */
package com.melralia.mallapp.wheel.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.melralia.mallapp.R;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {
    private final Dialog dialog;
    private final TextView title;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final boolean[] cyclic = new boolean[3];
    /**
     * Raw lists from setPicker: o2.get(i) is the second column under first-column index i, and
     * o3.get(i).get(j) is the third column under indices i and j.
     */
    private ArrayList o2, o3;
    private boolean linkage;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_options_picker);
        Window w = dialog.getWindow();
        w.setBackgroundDrawableResource(android.R.color.white);
        w.setGravity(Gravity.BOTTOM);
        w.setLayout(-1, -2);
        title = dialog.findViewById(R.id.picker_title);
        wheels[0] = dialog.findViewById(R.id.picker_1);
        wheels[1] = dialog.findViewById(R.id.picker_2);
        wheels[2] = dialog.findViewById(R.id.picker_3);
        // Only wheels 0 and 1 get this listener, since no wheel depends on the third one.
        NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                if (linkage) link(p == wheels[0] ? 0 : 1);
            }
        };
        wheels[0].setOnValueChangedListener(change);
        wheels[1].setOnValueChangedListener(change);
        dialog.findViewById(R.id.picker_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is used without a null check, so setOnoptionsSelectListener has to
                // be called before the user can confirm.
                listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
                dialog.dismiss();
            }
        });
    }

    public <T> void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2, ArrayList<ArrayList<ArrayList<T>>> options3, boolean linkage, int a, int b) {
        o2 = options2;
        o3 = options3;
        this.linkage = linkage;
        wheels[1].setVisibility(o2 == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(o3 == null ? View.GONE : View.VISIBLE);
        fill(0, options1);
        link(0);
    }

    /**
     * from is the wheel that moved: 0 rebuilds wheels 1 and 2, while 1 rebuilds only wheel 2, so
     * the second wheel keeps its list and position.
     */
    private void link(int from) {
        int i = linkage ? wheels[0].getValue() : 0;
        if (o2 != null && from < 1) fill(1, (List) o2.get(i));
        if (o3 != null) fill(2, (List) ((List) o3.get(i)).get(linkage ? wheels[1].getValue() : 0));
    }

    private void fill(int col, List<?> values) {
        // At least one slot, so an empty list shows a single blank entry and the wheel still has a
        // valid range of 0..0.
        String[] s = new String[Math.max(1, values.size())];
        s[0] = "";
        for (int i = 0; i < values.size(); i++) s[i] = String.valueOf(values.get(i));
        NumberPicker p = wheels[col];
        // Clearing first keeps the old array from being paired with the new range; when growing
        // from 2 to 5 entries, setMaxValue(4) with the 2-entry array still set would let the
        // picker read past that array's end.
        p.setDisplayedValues(null);
        p.setMaxValue(s.length - 1);
        p.setDisplayedValues(s);
        // Changing the range can reset wrapping, so each column's cyclic choice is applied again
        // after every refill.
        p.setWrapSelectorWheel(cyclic[col]);
    }

    /**
     * Stored so that later refills in fill keep each column's setting, and applied at once to the
     * wheels as they stand now.
     */
    public void setCyclic(boolean c1, boolean c2, boolean c3) {
        cyclic[0] = c1;
        cyclic[1] = c2;
        cyclic[2] = c3;
        for (int i = 0; i < 3; i++) wheels[i].setWrapSelectorWheel(cyclic[i]);
    }

    /**
     * NumberPicker.setValue does not fire the change listener, so link is called by hand between
     * the steps. Each wheel must hold its new list before its own value is set; otherwise the
     * value would be clamped to the old range.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        wheels[0].setValue(option1);
        link(0);
        wheels[1].setValue(option2);
        link(1);
        wheels[2].setValue(option3);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener l) {
        listener = l;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
