/*
 * Runs a keyword search through PreferenceActivity's list. The box is pre-filled from the
 * launching intent, each search restarts at page 1 and reloads, and query sends the trimmed box
 * text for the page that CURTURNPAGE names.
 */
package com.melralia.mallapp.activities;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.managers.UserManager;
import com.melralia.mallapp.utils.Tool;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;

/**
 * The goods list of PreferenceActivity, paged the same way, for the words in the search box.
 */
@EActivity(R.layout.activity_search)
public class SearchActivity extends PreferenceActivity {
    @ViewById(R.id.search_edit)
    EditText search_edit;
    @ViewById(R.id.search_empty)
    TextView search_empty;

    @AfterViews
    void initView() {
        backBar(mNavbar, "搜索");
        search_edit.setText(getIntent().getStringExtra("SearchName"));
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Any editor action, not only the search key, runs a search; returning true consumes
            // it, so the keyboard's default action does not also run.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search();
                return true;
            }
        });
        initList();
    }

    @Click(R.id.search_button)
    void search() {
        Tool.hideInputMethod(this, search_edit);
        // Back to the first page, so a new keyword does not continue from the page the previous
        // one reached.
        CURTURNPAGE = 1;
        getGoods();
    }

    @Override
    void query(Subscriber subscriber) {
        UserManager.GoodsList("", search_edit.getText().toString().trim(), 0, 0, "", "", 1, "", "false", false, "", CURTURNPAGE, subscriber);
    }

    @Override
    void showGoods() {
        super.showGoods();
        // An empty result swaps the list for the empty-state text, and any later result swaps them
        // back.
        search_empty.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(goods.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
