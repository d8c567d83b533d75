/*
 * Lists the messages held by JPushReceiver in two-line rows, showing the "title" and "text"
 * entries of each item, with an empty-state view when there are none.
 */
package com.melralia.mallapp.activities;

import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.activities.base.BaseActivity;
import com.melralia.mallapp.receivers.JPushReceiver;
import com.melralia.mallapp.view.widget.NavBarBack;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_message)
public class JupshReceiveActivity extends BaseActivity {
    @ViewById(R.id.mNavbar)
    NavBarBack mNavbar;
    @ViewById(R.id.message_list)
    ListView message_list;
    @ViewById(R.id.message_empty)
    TextView message_empty;

    @AfterViews
    void initView() {
        backBar(mNavbar, "消息");
        // ListView shows message_empty in place of the list whenever the adapter has no rows.
        message_list.setEmptyView(message_empty);
        // The adapter gets the list returned by messages() at this moment, and nothing here
        // refreshes it when new messages arrive.
        message_list.setAdapter(new SimpleAdapter(this, JPushReceiver.messages(), android.R.layout.simple_list_item_2,
                new String[]{"title", "text"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
