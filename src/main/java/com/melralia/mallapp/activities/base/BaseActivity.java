/*
 * Base screen with small shared helpers: a loading dialog shown and closed through DialogLoading,
 * fragments stacked over the content, and a title bar whose back icon runs a given action, finish
 * by default.
 */
package com.melralia.mallapp.activities.base;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;

import com.melralia.mallapp.R;
import com.melralia.mallapp.utils.DialogLoading;
import com.melralia.mallapp.view.widget.NavBarBack;

public class BaseActivity extends Activity {

    public Activity getActivity() {
        return this;
    }

    public View getView() {
        // The decor view is the window's root, so it covers the title area as well as the content.
        return getWindow().getDecorView();
    }

    public void showProgress() {
        DialogLoading.showDialog(this);
    }

    public void closeProgress() {
        DialogLoading.cancelDialog();
    }

    /**
     * Puts the fragment over this screen's content; back pops it.
     */
    public void showFragment(Fragment fragment) {
        // add keeps the existing content under the fragment instead of replacing it.
        // commitAllowingStateLoss lets the commit go through after state was saved instead of
        // throwing.
        getFragmentManager().beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * A title bar whose back icon closes this screen.
     */
    protected void backBar(NavBarBack nav, String title) {
        backBar(nav, title, this::finish);
    }

    /**
     * A title bar whose back icon runs back; BaseFragment's bar is this one too.
     */
    public static void backBar(NavBarBack nav, String title, final Runnable back) {
        nav.setMiddleTitle(title);
        nav.setLeftMenuIcon(R.drawable.back_black);
        nav.setRightTxtIsVisible(false);
        nav.setOnMenuClickListener(new NavBarBack.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                back.run();
            }
        });
    }
}
