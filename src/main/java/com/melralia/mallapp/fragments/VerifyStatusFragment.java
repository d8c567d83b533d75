/*
 * Shows the account verification state stored in SecurePreferences under USERAUTHSTATUS. It
 * adjusts the title, buttons, texts and images for the under-review, refused and passed states.
 * The visible button then leads either to VerifyInfoReviewFragment or back to VerifyPicFragment
 * for resubmission.
 */
package com.melralia.mallapp.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.fragments.base.BaseTitleFragment;
import com.melralia.mallapp.utils.SecurePreferences;

/**
 * 待审核 与 审核异常
 */
public class VerifyStatusFragment extends BaseTitleFragment {
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_verify_status;
    }

    @Override
    public String getRightTile() {
        return "";
    }

    /**
     * Status codes matched against the stored USERAUTHSTATUS value. 0 is also the default when
     * nothing is stored.
     */
    private final int verify_not=0;
    private final int verify_doing=1;
    private final int verify_refuse=2;
    private final int verify_pass=3;
    private int mVerifyState;
    @Override
    protected void initView() {
        // The status is read once here, so a later change is not reflected until the view is
        // rebuilt.
        mVerifyState = SecurePreferences.getInstance().getInt("USERAUTHSTATUS", 0);
        getLayout().findViewById(R.id.btn_sure).setOnClickListener(this);
        getLayout().findViewById(R.id.btn_recommit).setOnClickListener(this);
        ImageView imgVerifylogo=getLayout().findViewById(R.id.img_verifylogo);
        TextView tvVerifystatus= getLayout().findViewById(R.id.tv_verifystatus);

        TextView tvVerifydesc= getLayout().findViewById(R.id.tv_verifydesc);
        ImageView imgStatus= getLayout().findViewById(R.id.img_status);
        switch (mVerifyState){
            // Status 0, like any value outside 0 to 3, leaves the layout exactly as inflated.
            case verify_not:
                break;
            case verify_doing:
                setMiddleTitle("审核中");
                getLayout().findViewById(R.id.btn_sure).setVisibility(View.VISIBLE);
                getLayout().findViewById(R.id.btn_recommit).setVisibility(View.GONE);
                break;
            // Only the refused state shows the resubmit button. It also swaps the logo along with
            // the status image and both texts.
            case verify_refuse:
                setMiddleTitle("审核异常");
                getLayout().findViewById(R.id.btn_sure).setVisibility(View.GONE);
                getLayout().findViewById(R.id.btn_recommit).setVisibility(View.VISIBLE);
                imgVerifylogo.setImageResource(R.drawable.sh_shyczqtj);
                tvVerifystatus.setText("审核异常");
                tvVerifydesc.setText("请正确提交您的材料");
                imgStatus.setImageResource(R.drawable.shyc);
                break;
            // The passed state keeps the layout's logo but clears the description and swaps in the
            // passed status image.
            case verify_pass:
                setMiddleTitle("审核通过");
                getLayout().findViewById(R.id.btn_sure).setVisibility(View.VISIBLE);
                getLayout().findViewById(R.id.btn_recommit).setVisibility(View.GONE);
                tvVerifystatus.setText("审核通过");
                tvVerifydesc.setText("");
                imgStatus.setImageResource(R.drawable.tg);
                break;
        }
    }



    @Override
    protected void initData() {
    }

    @Override
    protected int getPageTitle() {
        return R.string.id_commit;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_sure:
                // Both buttons open a new fragment through showFragment. The confirm button leads
                // to the review page, and resubmitting restarts photo capture.
                showFragment(getActivity(),new VerifyInfoReviewFragment());
                break;
            case R.id.btn_recommit:
                showFragment(getActivity(),new VerifyPicFragment());
                break;

        }
    }

    @Override
    public int setLeftDrawable() {
        return 0;
    }

    @Override
    public void onDestroyView() {
        // Destroying this view also finishes its hosting activity.
        super.onDestroyView();
        getActivity().finish();
    }
}
