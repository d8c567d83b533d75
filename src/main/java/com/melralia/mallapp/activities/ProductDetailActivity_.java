/*
 * Wires ProductDetailActivity to the activity_malldetail layout. onCreate installs this instance's
 * notifier while the parent's onCreate runs, then sets the layout. setContentView inflates it and
 * fires the notifier, whose callback onViewChanged fills the parent's view fields, attaches the
 * click handlers and finally calls initView. The view fields are therefore null throughout the
 * parent's onCreate and usable only from initView onward.
 */
package com.melralia.mallapp.activities;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.melralia.mallapp.R;
import com.melralia.mallapp.view.widget.MyscrollerView;
import com.melralia.mallapp.view.widget.NavBarBack;
import com.tencent.smtt.sdk.WebView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductDetailActivity_
    extends ProductDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while this instance was the current notifier; only this
     * activity's setContentView fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier the one that registerOnViewChangedListener adds to
        // and returns the one it displaced. Registrations from init_ and from the parent's
        // onCreate therefore land here, and restoring the previous notifier afterwards keeps later
        // registrations off this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set only after super.onCreate has returned, so the binding and initView run after the
        // parent's own setup.
        setContentView(R.layout.activity_malldetail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Inflation must come first: onViewChanged looks each view up by id, and every lookup
        // would return null before the layout exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Delegates unchanged; this is the lookup that HasViews exposes to onViewChanged.
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the parent field's type. An id missing from the layout leaves
        // that field null, and a view of another class throws ClassCastException.
        mNavbar = ((NavBarBack) hasViews.findViewById(R.id.mNavbar));
        description = ((WebView) hasViews.findViewById(R.id.description));
        // Several fields take a differently named id: myScrollView comes from scrollView, and
        // below add_cart_num from cart_num, likeproduct from relativeLayout1, product_recommend
        // from recycler_recommend and sku_name from product_sku_name.
        myScrollView = ((MyscrollerView) hasViews.findViewById(R.id.scrollView));
        search_bg = ((RelativeLayout) hasViews.findViewById(R.id.search_bg));
        product_description = ((RelativeLayout) hasViews.findViewById(R.id.product_description));
        mProductName = ((TextView) hasViews.findViewById(R.id.mProductName));
        sale_money = ((TextView) hasViews.findViewById(R.id.sale_money));
        mark_price = ((TextView) hasViews.findViewById(R.id.mark_price));
        remark = ((TextView) hasViews.findViewById(R.id.remark));
        add_cart_num = ((TextView) hasViews.findViewById(R.id.cart_num));
        add_cart = ((Button) hasViews.findViewById(R.id.add_cart));
        deduction = ((TextView) hasViews.findViewById(R.id.deduction));
        integral = ((TextView) hasViews.findViewById(R.id.integral));
        stock = ((TextView) hasViews.findViewById(R.id.stock));
        freight = ((TextView) hasViews.findViewById(R.id.freight));
        mRecycleView = ((RecyclerView) hasViews.findViewById(R.id.mRecycleView));
        mRollViewPager = ((RollPagerView) hasViews.findViewById(R.id.mRollPagerView));
        product_att_iv = ((ImageView) hasViews.findViewById(R.id.product_att_iv));
        likeproduct = ((RelativeLayout) hasViews.findViewById(R.id.relativeLayout1));
        buy = ((Button) hasViews.findViewById(R.id.buy));
        sku_name = ((TextView) hasViews.findViewById(R.id.product_sku_name));
        product_att = ((RelativeLayout) hasViews.findViewById(R.id.product_att));
        recommend_product = ((RelativeLayout) hasViews.findViewById(R.id.recommend_product));
        product_recommend = ((RecyclerView) hasViews.findViewById(R.id.recycler_recommend));
        product_sku = ((RelativeLayout) hasViews.findViewById(R.id.product_sku));
        // The share and cart_ll views get click handlers but are not kept in fields. Every handler
        // is attached only when its view exists, so a layout without that id skips it instead of
        // throwing.
        View view_share = hasViews.findViewById(R.id.share);
        if (view_share != null) {
            view_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProductDetailActivity_.this.share();
                }
            });
        }
        if (product_att != null) {
            product_att.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProductDetailActivity_.this.product_att();
                }
            });
        }
        if (product_sku != null) {
            product_sku.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProductDetailActivity_.this.productSku();
                }
            });
        }
        if (add_cart != null) {
            add_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProductDetailActivity_.this.add_Cart();
                }
            });
        }
        View view_cart_ll = hasViews.findViewById(R.id.cart_ll);
        if (view_cart_ll != null) {
            view_cart_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProductDetailActivity_.this.cart_ll();
                }
            });
        }
        if (buy != null) {
            buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProductDetailActivity_.this.buy();
                }
            });
        }
        // Runs last, after every field is bound and every handler attached, so initView can use
        // them all.
        initView();
    }

}
