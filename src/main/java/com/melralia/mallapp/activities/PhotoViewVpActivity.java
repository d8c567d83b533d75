/*
 * Full-screen image pager that takes a PhotoViewBean from the intent, showing one page for each
 * image path. It starts at the bean's position, and a label above shows the current page over the
 * total. Tapping any image closes the screen.
 */
package com.melralia.mallapp.activities;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.activities.base.BaseActivity;
import com.melralia.mallapp.constants.Constant;
import com.melralia.mallapp.models.PhotoViewBean;
import com.melralia.mallapp.utils.ImageLoader;
import com.melralia.mallapp.utils.Tool;

import java.util.List;

public class PhotoViewVpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        // The bean must be in the intent under Constant.PHOTO_BEAN, because a missing extra leaves
        // it null and the next line then fails.
        PhotoViewBean bean = (PhotoViewBean) getIntent().getSerializableExtra(Constant.PHOTO_BEAN);
        final List<String> paths = bean.getImagePaths();
        final TextView index = (TextView) findViewById(R.id.photo_index);
        ViewPager pager = (ViewPager) findViewById(R.id.photo_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new ImageView is made for every page the pager asks for and is removed again
                // in destroyItem, so pages are not reused.
                ImageView iv = new ImageView(PhotoViewVpActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                ImageLoader.loadImage(Tool.getPicUrl(paths.get(position), 0), iv);
                // The two -1 values are MATCH_PARENT, so each image fills the pager page.
                container.addView(iv, -1, -1);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The page number in the label is 1-based, so page index 0 of 4 shows "1/4".
                index.setText((position + 1) + "/" + paths.size());
            }
        });
        // When the start position is 0 the pager is already on that page and onPageSelected does
        // not fire, so the label is also set by hand below.
        pager.setCurrentItem(bean.getPosition());
        // With position 2 and five paths, the label starts as "3/5".
        index.setText((bean.getPosition() + 1) + "/" + paths.size());
    }
}
