/*
 * Base fragment that stacks a 48dp title bar above a subclass layout and drives setup from the
 * hooks that subclasses supply. onCreateView builds the two views. onViewCreated then fills the
 * bar from getPageTitle, setLeftDrawable and getRightTile, and only after that calls initView and
 * then initData, so both can rely on the bar and getLayout being ready. It also opens a single
 * image in PhotoViewVpActivity and checks the camera permission.
 */
package com.melralia.mallapp.fragments.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melralia.mallapp.activities.PhotoViewVpActivity;
import com.melralia.mallapp.constants.Constant;
import com.melralia.mallapp.models.PhotoViewBean;
import com.melralia.mallapp.view.widget.NavBarBack;

import java.util.Collections;

/**
 * A fragment under a title bar: the title from getPageTitle(), a back icon from setLeftDrawable() and the
 * right text from getRightTile().
 */
public abstract class BaseTitleFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Assigned in onCreateView and null before it, so setMiddleTitle only works once the view
     * exists.
     */
    private NavBarBack titleBar;
    private View layout;

    protected abstract int getLayoutRes();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract int getPageTitle();

    /**
     * Empty by default, which hides the right text in onViewCreated.
     */
    public String getRightTile() {
        return "";
    }

    /**
     * Zero means no left icon, and then a tap on the left menu does nothing.
     */
    public int setLeftDrawable() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new NavBarBack(getActivity());
        // The 48 is in dp and is scaled by the screen density; for example, 48 × 3.0 = 144 px on a
        // density-3 screen.
        root.addView(titleBar, ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * getResources().getDisplayMetrics().density));
        // Passing root with attachToRoot false gives the inflated view LinearLayout params without
        // adding it; the next line adds it so it fills the remaining space.
        layout = inflater.inflate(getLayoutRes(), root, false);
        root.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBar.setMiddleTitle(getString(getPageTitle()));
        if (setLeftDrawable() != 0) {
            titleBar.setLeftMenuIcon(setLeftDrawable());
        }
        if (TextUtils.isEmpty(getRightTile())) {
            titleBar.setRightTxtIsVisible(false);
        } else {
            titleBar.setRightTxt(getRightTile());
        }
        titleBar.setOnMenuClickListener(new NavBarBack.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                // This is the same test as above, so a fragment without a left icon is never
                // closed by this tap.
                if (setLeftDrawable() != 0) {
                    finishFragment();
                }
            }
        });
        initView();
        initData();
    }

    public View getLayout() {
        return layout;
    }

    public void setMiddleTitle(String title) {
        titleBar.setMiddleTitle(title);
    }

    @Override
    public void onClick(View v) {
    }

    public void initToPhotoView(String path, int index) {
        Intent intent = new Intent(getActivity(), PhotoViewVpActivity.class);
        // singletonList is Serializable, so the bean can travel in the Intent; for example,
        // ("a.jpg", 0) yields PhotoViewBean(0, ["a.jpg"]).
        intent.putExtra(Constant.PHOTO_BEAN, new PhotoViewBean(index, Collections.singletonList(path)));
        startActivity(intent);
    }

    /**
     * Asks for the camera permission when it is not granted yet.
     */
    public boolean checkCameraPerms() {
        // Returns true only if the permission is already granted. Otherwise the request starts
        // asynchronously with request code 1 and false is returned at once, and the user's answer
        // arrives later through the fragment's onRequestPermissionsResult.
        if (getActivity().checkSelfPermission(android.Manifest.permission.CAMERA) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 1);
        return false;
    }
}
