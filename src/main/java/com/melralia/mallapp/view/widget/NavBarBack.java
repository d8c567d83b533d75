/*
 * A title bar inflated from a layout into itself, with a back icon on the left, a centred title
 * and an optional text action on the right. Both buttons share one click handler that routes by
 * view identity to the current OnMenuClickListener. That listener's methods do nothing by default,
 * so a page overrides only the side it needs.
 */
package com.melralia.mallapp.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melralia.mallapp.R;

public class NavBarBack extends RelativeLayout {
    private final ImageView left;
    private final TextView title, right;
    private OnMenuClickListener listener = new OnMenuClickListener();

    public NavBarBack(Context context) {
        this(context, null);
    }

    public NavBarBack(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_navbar_back, this);
        // A background set in XML is kept, and only a bar without one turns white.
        if (getBackground() == null) setBackgroundColor(Color.WHITE);
        left = findViewById(R.id.navbar_left);
        title = findViewById(R.id.navbar_title);
        right = findViewById(R.id.navbar_right);
        OnClickListener l = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == left) listener.onLeftMenuClick(v);
                else listener.onRightMenuClick(v);
            }
        };
        left.setOnClickListener(l);
        right.setOnClickListener(l);
    }

    public void setRightTxtIsVisible(boolean visible) {
        right.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightTxt(String text) {
        // Setting text also shows the action, which may have been hidden before.
        right.setText(text);
        right.setVisibility(VISIBLE);
    }

    public void setLeftMenuIcon(int res) {
        left.setImageResource(res);
    }

    public void setMiddleTitle(String text) {
        title.setText(text);
    }

    public void setMiddleTitleColor(int colorRes) {
        // Takes a color resource id, not a color value, and Context.getColor needs API level 23.
        title.setTextColor(getContext().getColor(colorRes));
    }

    public void setMiddleTextColor(int colorRes) {
        setMiddleTitleColor(colorRes);
    }

    public void setOnMenuClickListener(OnMenuClickListener l) {
        listener = l;
    }

    public static class OnMenuClickListener {
        public void onLeftMenuClick(View view) {
        }

        public void onRightMenuClick(View view) {
        }
    }
}
