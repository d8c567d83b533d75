/*
 * A search-style title bar with left and right icons, a clickable middle area holding a search
 * icon and a title, and a small red badge. One click handler routes taps by view identity to the
 * current OnMenuClickListener, and any view other than the two side icons counts as the middle.
 * Listener methods default to doing nothing, so pages override only the taps they handle.
 */
package com.melralia.mallapp.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melralia.mallapp.R;

public class NavBarSearch extends RelativeLayout {
    private final ImageView left, right, icon;
    private final View middle, dot;
    private final TextView title;
    private OnMenuClickListener listener = new OnMenuClickListener();

    public NavBarSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_navbar_search, this);
        left = findViewById(R.id.navbar_left);
        right = findViewById(R.id.navbar_right);
        icon = findViewById(R.id.navbar_search_icon);
        middle = findViewById(R.id.navbar_middle);
        dot = findViewById(R.id.navbar_red_dot);
        title = findViewById(R.id.navbar_title);
        // The badge is drawn here as a red oval rather than taken from the layout.
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(Color.RED);
        dot.setBackground(d);
        OnClickListener l = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == left) listener.onLeftMenuClick(v);
                else if (v == right) listener.onRightMenuClick(v);
                else listener.onMiddleMenuClick(v);
            }
        };
        left.setOnClickListener(l);
        right.setOnClickListener(l);
        middle.setOnClickListener(l);
    }

    public void setRedTip(boolean show) {
        // Uses GONE rather than INVISIBLE, so the hidden badge takes no room.
        dot.setVisibility(show ? VISIBLE : GONE);
    }

    public String getMiddleTitle() {
        return title.getText().toString();
    }

    public void setMiddTitle(String text) {
        title.setText(text);
    }

    public void setLeftImage(int res) {
        left.setImageResource(res);
    }

    public void setRightImage(int res) {
        right.setImageResource(res);
    }

    public void setRelaMiddlebg(int res) {
        // Replaces the middle area's background, including any background set in the layout.
        middle.setBackgroundResource(res);
    }

    public void setRelaMiddleImage(int res) {
        icon.setImageResource(res);
    }

    public void setOnMenuClickListener(OnMenuClickListener l) {
        listener = l;
    }

    public static class OnMenuClickListener {
        public void onLeftMenuClick(View view) {
        }

        public void onRightMenuClick(View view) {
        }

        public void onMiddleMenuClick(View view) {
        }
    }
}
