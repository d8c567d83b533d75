/*
 * A confirm pop-up whose title is picked from three fixed labels. Confirm goes to the listener,
 * and cancel just dismisses.
 */
package com.melralia.mallapp.view.widget.popwindow;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.melralia.mallapp.R;

public class VerifyImagePopWindow extends DimPopupWindow {
    private final TextView title;
    private OnPopSureClickListener listener;

    public VerifyImagePopWindow(Activity activity) {
        super(activity, R.layout.pop_verify_image);
        title = getContentView().findViewById(R.id.pop_title);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm leaves the window open and needs the listener set, while every other tap
                // dismisses.
                if (v.getId() == R.id.pop_sure) listener.popSurePhone();
                else dismiss();
            }
        };
        getContentView().findViewById(R.id.pop_sure).setOnClickListener(click);
        getContentView().findViewById(R.id.pop_cancel).setOnClickListener(click);
    }

    public void setImage(int which) {
        // which must be 0, 1 or 2, and any other value throws ArrayIndexOutOfBoundsException.
        title.setText(new String[]{"身份证正面", "身份证反面", "手持身份证"}[which]);
    }

    public void setPopwindowClickLister(OnPopSureClickListener l) {
        listener = l;
    }

    public interface OnPopSureClickListener {
        void popSurePhone();
    }
}
