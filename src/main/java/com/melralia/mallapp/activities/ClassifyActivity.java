/*
 * Shows a two-pane category browser: top-level categories on the left and, on the right, a
 * pull-to-refresh goods grid whose header holds the selected category's picture, name and a
 * three-column grid of its sub-categories. initView ends by fetching the categories, and the first
 * category returned is selected as if it had been clicked. Clicking a left entry, clicking a
 * sub-category or pulling to refresh each resets paging to page 1, clears the shared row list and
 * calls getGoodsList; load-more only advances the page. The type field holds the chosen top-level
 * category's name and picks both the request variant and which detail screen a goods click opens.
 */
package com.melralia.mallapp.activities;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.activities.base.BaseActivity;
import com.melralia.mallapp.adapters.ClassfyRightAllAdapter;
import com.melralia.mallapp.adapters.ClassifyLeftAdapter;
import com.melralia.mallapp.adapters.ClassifyRightAdapter;
import com.melralia.mallapp.intefaces.AdapterListener;
import com.melralia.mallapp.intefaces.ResponseResultListener;
import com.melralia.mallapp.managers.UserManager;
import com.melralia.mallapp.models.CategorysModel;
import com.melralia.mallapp.models.GoodsmsgModel;
import com.melralia.mallapp.networks.PosetSubscriber;
import com.melralia.mallapp.networks.responses.CategorysResponse;
import com.melralia.mallapp.networks.responses.GoodsmsgResponse;
import com.melralia.mallapp.utils.ImageLoader;
import com.melralia.mallapp.utils.Tool;
import com.melralia.mallapp.view.widget.NavBarBack;
import com.melralia.mallapp.view.widget.SpaceItemDecoration;
import com.melralia.mallapp.view.widget.pullview.PullRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;

@EActivity(R.layout.activity_classify)
public class ClassifyActivity extends BaseActivity implements PullRecyclerView.OnPullListener{
    @ViewById(R.id.mNavbar)
    NavBarBack mNavbar;
    @ViewById(R.id.recycler_left)
    RecyclerView recycler_left;
    @ViewById(R.id.recycle_good_list)
    PullRecyclerView recyclerView;
    /**
     * These three views are found inside the inflated header in initView, not injected, so they
     * stay null until initView has run.
     */
    RecyclerView recycler_right;
    ImageView imageRight;
    TextView classify_name;
    private ClassifyLeftAdapter leftAdapter;
    private ClassifyRightAdapter rightAdapter;
    private ClassfyRightAllAdapter adapter;
    private View headerView;
    /**
     * Top-level categories from the server, replaced as a whole when they load; findParentName
     * searches this list to map a sub-category back to its parent.
     */
    private List<CategorysResponse> responses=new ArrayList<>();
    /**
     * The 1-based page last asked for. Every fresh load resets it to 1, load-more raises it, and a
     * failed later page lowers it again.
     */
    private int CURTURNPAGE=1;
    private String mCategorysResponseID;
    /**
     * The goods adapter is given this same list instance, and each page's rows are appended to it.
     */
    private List<Object>mObjectList=new ArrayList<>();
    /**
     * Name of the selected top-level category. It stays null until the category list first
     * arrives, and getGoodsList checks for that.
     */
    private String type;
    /**
     * Counts the fresh page-1 loads; an answer to an earlier one is dropped.
     */
    private int goodsLoad;
    @AfterViews
    void initView(){
        mNavbar.setRightTxtIsVisible(false);
        mNavbar.setLeftMenuIcon(R.drawable.back_black);
        mNavbar.setMiddleTitleColor(R.color.black);
        mNavbar.setMiddleTitle("分类");
        mNavbar.setOnMenuClickListener(new NavBarBack.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View view) {
                super.onLeftMenuClick(view);
                finish();
            }
        });
        recyclerView.setOnPullListener(this);

        // With a span count of 1 every row is full width. The lookup gives the whole span count to
        // the position one past the last goods row.
        final GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),1);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position==mObjectList.size()?gridLayoutManager.getSpanCount():1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.setAdapter(adapter=new ClassfyRightAllAdapter(getActivity(), mObjectList, new AdapterListener() {
            @Override
            public void setItemClickListener(Object o, int position) {
                GoodsmsgModel goodsmsgModel= (GoodsmsgModel) o;
                // The target screen depends on type. '易物区' opens BarterDetailsActivity with the id
                // as a string under mProductID, '特惠区' and '普惠区' open ProductDetailActivity_ with
                // the id under product_id, and any other name does nothing.
                if (type.equals("易物区")){
                    final Intent intent=new Intent(ClassifyActivity
                            .this, BarterDetailsActivity.class);
                    intent.putExtra("mProductID",""+goodsmsgModel.getId());
                    startActivity(intent);
                }else if (type.equals("特惠区")||type.equals("普惠区")){
                    final Intent intent=new Intent(ClassifyActivity
                            .this, ProductDetailActivity_.class);
                    intent.putExtra("product_id",goodsmsgModel.getId());
                    startActivity(intent);
                }
            }
        },type));







        // The header views are looked up here, before getLeftClassify is called, because its
        // callback writes the first category's name, picture and children into them.
        headerView= getActivity().getLayoutInflater().inflate(R.layout.classfy_right_top_header_layout,null);
        recycler_right=(RecyclerView)headerView.findViewById(R.id.recycler_right);
        recycler_right.setLayoutManager(new GridLayoutManager(this, 3));
        recycler_right.addItemDecoration(new SpaceItemDecoration(3,14,false));
        recycler_right.setAdapter(rightAdapter = new ClassifyRightAdapter(this,adapterRightListener));
        imageRight=(ImageView)headerView.findViewById(R.id.imageRight);
        classify_name=(TextView) headerView.findViewById(R.id.classify_name);

        recyclerView.setHeaderView(headerView);

        recyclerView.enableLoadMore(true);
        recycler_left.setLayoutManager(new LinearLayoutManager(this));
        recycler_left.setAdapter(leftAdapter=new ClassifyLeftAdapter(this,responses, adapterLeftListener));
        getLeftClassify();
    }

    private void getLeftClassify(){
        UserManager.getCategorys("", new ResponseResultListener<List<CategorysResponse>>() {
            @Override
            public void success(final List<CategorysResponse> returnMsg) {
                // nothing to show without at least one category
                if (returnMsg == null || returnMsg.isEmpty()) {
                    return;
                }
                // The first category is selected the same way a left click selects one, except
                // that the left adapter's highlight is not set here.
                responses=returnMsg;
                leftAdapter.setData(responses);
                classify_name.setText(returnMsg.get(0).getName());
                ImageLoader.loadImage(Tool.getPicUrl(returnMsg.get(0).getFirst_url(),400), imageRight);
                rightAdapter.setData(returnMsg.get(0).getChildren());



                CURTURNPAGE=1;
                mObjectList.clear();
                recyclerView.finishLoad(true);



                type=returnMsg.get(0).getName();
                adapter.setData(mObjectList,type);



                // The id is kept as a string so that refresh and load-more can ask for the same
                // category again.
                mCategorysResponseID=""+returnMsg.get(0).getId();
                getGoodsList(mCategorysResponseID);

            }

            // On failure nothing is shown and type stays null, so any later refresh or load-more
            // stops at the guard in getGoodsList.
            @Override
            public void fialed(String resCode, String message) {

            }

        });
    }

    /**
     * A linear search by id. It returns an empty string when no top-level category matches, and
     * the switch in the right-click listener then matches no case.
     */
    private String findParentName(int ID){
        for (int i = 0; i < responses.size(); i++) {
            if (responses.get(i).getId() == ID) {
                return responses.get(i).getName();
            }
        }
        return "";
    }
    AdapterListener adapterLeftListener = new AdapterListener() {
        @Override
        public void setItemClickListener(Object o, int position) {

            final CategorysResponse cate = (CategorysResponse) o;
            CURTURNPAGE=1;
            mObjectList.clear();
            recyclerView.finishLoad(true);

            type=cate.getName();
            adapter.setData(mObjectList,type);

            ImageLoader.loadImage(Tool.getPicUrl(cate.getFirst_url(),400), imageRight);
            classify_name.setText(cate.getName());
            leftAdapter.setSelect(position);
            rightAdapter.setData(cate.getChildren());
            mCategorysResponseID=""+cate.getId();
            getGoodsList(mCategorysResponseID);
        }
    };

    AdapterListener adapterRightListener = new AdapterListener() {
        @Override
        public void setItemClickListener(Object o, int position) {
            rightAdapter.setSelect(position);
            CategorysModel categorysModel= (CategorysModel) o;
            final CategorysResponse categorysResponse=new CategorysResponse(categorysModel.getId(),categorysModel.getName(),
                    categorysModel.getFirst_url(),"");
            // Only a parent named '特惠区', '普惠区' or '易物区' starts a load. For any other parent, or a
            // parent id not found in responses, the click only moves the highlight. Goods are
            // requested by the sub-category's own id, while type takes the parent's name.
            switch (findParentName(categorysModel.getParent_id())){
                case "特惠区":
                    type="特惠区";
                    CURTURNPAGE=1;
                    mObjectList.clear();
                    adapter.setData(mObjectList,type);

                    mCategorysResponseID=""+categorysResponse.getId();
                    getGoodsList(mCategorysResponseID);

                    break;
                case "普惠区":
                    type="普惠区";
                    CURTURNPAGE=1;
                    mObjectList.clear();
                    adapter.setData(mObjectList,type);

                    mCategorysResponseID=""+categorysResponse.getId();
                    getGoodsList(mCategorysResponseID);

                    break;
                case "易物区":
                    type="易物区";
                    CURTURNPAGE=1;
                    mObjectList.clear();
                    adapter.setData(mObjectList,type);

                    mCategorysResponseID=""+categorysResponse.getId();
                    getGoodsList(mCategorysResponseID);
                    break;

            }





        }
    };

    @Override
    public void onRefresh(RecyclerView refreshView) {
        // Restarting at page 1 makes getGoodsList take a new load number, so any answer to an
        // earlier request is dropped.
        CURTURNPAGE=1;
        mObjectList.clear();
        adapter.setData(mObjectList,type);
        getGoodsList(mCategorysResponseID);
    }

    @Override
    public void onLoadMore(RecyclerView loadmoreView) {
        // The page is raised before the request is sent; callback_goods lowers it again if this
        // page fails.
        CURTURNPAGE++;
        getGoodsList(mCategorysResponseID);
    }

    private void getGoodsList(final String mCategorysResponseID){
        // No category has loaded yet, so there is nothing to ask for.
        if (type == null) {
            recyclerView.finishLoad(true);
            return;
        }
        // Page 1 takes a new number and later pages reuse the current one. Example: the first
        // category's load gets 1, and a left click made before that answer arrives gets 2. The
        // late answer tagged 1 is then ignored, while pages 2 and 3 of the newer selection also
        // carry 2 and are accepted.
        final int load = CURTURNPAGE == 1 ? ++goodsLoad : goodsLoad;
        Subscriber subscriber = new PosetSubscriber<GoodsmsgResponse>().getSubscriber(new ResponseResultListener<GoodsmsgResponse>() {
            @Override
            public void success(GoodsmsgResponse returnMsg) {
                if (load == goodsLoad) {
                    callback_goods.success(returnMsg);
                }
            }

            @Override
            public void fialed(String resCode, String message) {
                if (load == goodsLoad) {
                    callback_goods.fialed(resCode, message);
                }
            }
        });
        // The two request variants differ only in the first and seventh arguments. The category id
        // and the page are passed the same way in both.
        if (type.equals("易物区")){
            UserManager.GoodsList("3","",0,0,mCategorysResponseID,
                    "",4,"","false",false,"",CURTURNPAGE,subscriber);
        }else {
            UserManager.GoodsList("","",0,0,mCategorysResponseID,
                    "",2,"","false",false,"",CURTURNPAGE,subscriber);

        }
    }
    ResponseResultListener callback_goods = new ResponseResultListener<GoodsmsgResponse>() {
        @Override
        public void success(GoodsmsgResponse returnMsg) {
            // Example: with total_pages 3, pages 1 to 3 finish with true and a request for page 4
            // finishes with false.
            if(returnMsg.getTotal_pages()<CURTURNPAGE){
                recyclerView.finishLoad(false);
            }else {
                recyclerView.finishLoad(true);
            }
            // Rows are always appended. Every path that starts again from page 1 clears the list
            // first, and an answer to a load from before that is dropped, so a fresh load replaces
            // the old rows.
            mObjectList.addAll(returnMsg.getRows());
            adapter.setData(mObjectList,type);
        }

        @Override
        public void fialed(String resCode, String message) {
            // The failed page is asked for again by the next load.
            if (CURTURNPAGE > 1) {
                CURTURNPAGE--;
            }
            recyclerView.finishLoad(true);
            closeProgress();
        }
    };
}
