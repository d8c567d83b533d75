/*
 * Camera capture screen that returns one photo path. When launched with the TAKE extra set to
 * true, it creates a timestamped file under the app's external Pictures folder and hands the
 * camera a FileProvider URI to write into. On RESULT_OK it returns a one-item ImageItem list under
 * extra_result_items with result code 1004. The path is saved in the instance state so a recreated
 * activity can still report it.
 */
package com.melralia.mallapp.imagePacker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.melralia.mallapp.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

public class ImageGridActivity extends Activity {
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity was recreated while the camera was open, so this restores the path and
        // skips launching the camera again.
        if (savedInstanceState != null) {
            path = savedInstanceState.getString("path");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (!getIntent().getBooleanExtra("TAKE", false)) {
            finish();
        } else if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtil.showToast("没有可用的相机");
            finish();
        } else {
            // The file name is IMG_ followed by the current time in milliseconds, so successive
            // shots get distinct names.
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
            path = file.getAbsolutePath();
            // The authority must match a provider declared for the app, or getUriForFile throws.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.melralia.mallapp.fileprovider", file));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("path", path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            ArrayList<ImageItem> items = new ArrayList<>();
            items.add(new ImageItem(path));
            setResult(1004, new Intent().putExtra("extra_result_items", items));
        } else {
            // Any other result, including backing out of the camera, reports a cancel.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
