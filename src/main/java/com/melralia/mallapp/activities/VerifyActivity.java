package com.melralia.mallapp.activities;

import android.app.Activity;
import android.os.Bundle;

import com.melralia.mallapp.fragments.VerifyStatusFragment;

public class VerifyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new VerifyStatusFragment()).commit();
        }
    }
}
