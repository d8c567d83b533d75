/*
 * Subclass that supplies HomeFragment's view and binds the home screen's many views: the navbar,
 * scroll view, section titles and images, four RecyclerViews and two RollPagerViews. It follows
 * the same order as the other fragment subclasses. onCreate registers with a private notifier,
 * onCreateView uses the parent's view or inflates fragment_home, and onViewCreated fires the
 * notifier. onViewChanged then assigns the fields, attaches the three section click handlers and
 * calls initView. Instances come from builder(), which also attaches the arguments.
 */
package com.melralia.mallapp.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.melralia.mallapp.R;
import com.melralia.mallapp.view.widget.MyscrollerView;
import com.melralia.mallapp.view.widget.NavBarSearch;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeFragment_
    extends HomeFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to the current notifier, so this fragment's own notifier is
        // current only while init_ and super.onCreate run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup returns
        // null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflating with attach false leaves adding the root to the container to the fragment
        // manager.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_home, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The root is cleared first, so lookups made during the parent's teardown already return
        // null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notifier fires after super returns, so the parent's onViewCreated still sees unbound
        // fields.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HomeFragment_ .FragmentBuilder_ builder() {
        return new HomeFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        likeproduct = ((RelativeLayout) hasViews.findViewById(R.id.likeproduct));
        mNavbar = ((NavBarSearch) hasViews.findViewById(R.id.mNavbar));
        myScrollView = ((MyscrollerView) hasViews.findViewById(R.id.scrollView));
        search_bg = ((RelativeLayout) hasViews.findViewById(R.id.search_bg));
        image_title2 = ((ImageView) hasViews.findViewById(R.id.imagetitle2));
        image_title2_content = ((TextView) hasViews.findViewById(R.id.beteer_image_content));
        image_title2_name = ((TextView) hasViews.findViewById(R.id.beteer_image_name));
        tehui_title_image = ((ImageView) hasViews.findViewById(R.id.tehui_title_image));
        tehui_title_content = ((TextView) hasViews.findViewById(R.id.tehui_title_content));
        tehui_title_name = ((TextView) hasViews.findViewById(R.id.tehui_title_name));
        puhui_title_image = ((ImageView) hasViews.findViewById(R.id.puhui_title_image));
        puhui_title_content = ((TextView) hasViews.findViewById(R.id.puhui_title_content));
        puhui_title_name = ((TextView) hasViews.findViewById(R.id.puhui_title_name));
        yiwu_title_image = ((ImageView) hasViews.findViewById(R.id.yiwu_title_image));
        yiwu_title_content = ((TextView) hasViews.findViewById(R.id.yiwu_title_content));
        yiwu_title_name = ((TextView) hasViews.findViewById(R.id.yiwu_title_name));
        recycler_classify = ((RecyclerView) hasViews.findViewById(R.id.recycler_classify));
        recycler_choice = ((RecyclerView) hasViews.findViewById(R.id.recycler_choice));
        mHotProductRecycle = ((RecyclerView) hasViews.findViewById(R.id.recycler_hot_product));
        // mHotProductImage and image_title4 are both looked up from hot_product_image, so they
        // refer to the same view.
        mHotProductImage = ((ImageView) hasViews.findViewById(R.id.hot_product_image));
        image_title4_content = ((TextView) hasViews.findViewById(R.id.hot_product_content));
        image_title4_name = ((TextView) hasViews.findViewById(R.id.hot_product_name));
        image_title4 = ((ImageView) hasViews.findViewById(R.id.hot_product_image));
        recycler_product = ((RecyclerView) hasViews.findViewById(R.id.recycler_product));
        mRollViewPager = ((RollPagerView) hasViews.findViewById(R.id.mRollPagerView));
        mRollViewPager3 = ((RollPagerView) hasViews.findViewById(R.id.mRollPagerView3));
        View view_toolbar_left_layout = hasViews.findViewById(R.id.toolbar_left_layout);
        // Each click handler is attached only if its id exists in the layout; a missing layout
        // leaves that section without a handler.
        if (view_toolbar_left_layout != null) {
            view_toolbar_left_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeFragment_.this.preference();
                }
            });
        }
        // uphui_layout triggers barter and tehui_layout triggers painewebber.
        View view_uphui_layout = hasViews.findViewById(R.id.uphui_layout);
        if (view_uphui_layout != null) {
            view_uphui_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeFragment_.this.barter();
                }
            });
        }
        View view_tehui_layout = hasViews.findViewById(R.id.tehui_layout);
        if (view_tehui_layout != null) {
            view_tehui_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeFragment_.this.painewebber();
                }
            });
        }
        // initView runs last, when every field and click handler above is in place, so it can use
        // any of them.
        initView();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<HomeFragment_ .FragmentBuilder_, HomeFragment>
    {

        @Override
        public HomeFragment build() {
            HomeFragment_ fragment_ = new HomeFragment_();
            // The builder's argument bundle is set before the fragment is returned, so
            // HomeFragment can read it through getArguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
