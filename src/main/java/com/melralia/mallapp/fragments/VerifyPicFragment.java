/*
 * Collects three identity-document photos (front, back and one held in hand) and passes their
 * paths on to VerifyFragment for submission. initView wires each row, label and thumbnail to
 * onClick, and prefills the paths and thumbnails from UserManager.getVerified when the returned
 * front path is non-empty. Tapping a row records the slot in TYPE and shows VerifyImagePopWindow.
 * Its confirm callback, popSurePhone, launches ImageGridActivity in capture mode, and
 * onActivityResult writes the first returned path into the slot that TYPE still names. The confirm
 * button forwards the paths only once all three are non-null.
 */
package com.melralia.mallapp.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.fragments.base.BaseTitleFragment;
import com.melralia.mallapp.imagePacker.CropImageView;
import com.melralia.mallapp.imagePacker.GlideImageLoader;
import com.melralia.mallapp.imagePacker.ImageGridActivity;
import com.melralia.mallapp.imagePacker.ImageItem;
import com.melralia.mallapp.imagePacker.ImagePicker;
import com.melralia.mallapp.intefaces.ResponseResultListener;
import com.melralia.mallapp.managers.UserManager;
import com.melralia.mallapp.networks.requests.VerifyRequestBody;
import com.melralia.mallapp.utils.DialogLoading;
import com.melralia.mallapp.utils.ImageLoader;
import com.melralia.mallapp.utils.NoDoubleClickUtils;
import com.melralia.mallapp.utils.SelectPicOperation;
import com.melralia.mallapp.utils.ToastUtil;
import com.melralia.mallapp.utils.Tool;
import com.melralia.mallapp.view.widget.popwindow.VerifyImagePopWindow;

import java.util.ArrayList;

/**
 * 认证提交
 */
public class VerifyPicFragment extends BaseTitleFragment implements VerifyImagePopWindow.OnPopSureClickListener {

    private SelectPicOperation mSelectPicOperation;

    /**
     * Thumbnails for the front, back and hand-held photos. Each also reacts to taps, opening a
     * preview when its slot already holds a path.
     */
    private ImageView mImgIdcardBank;
    private ImageView mImgIdcardBack;
    private ImageView mImgCardwithhand;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_verify_pic;
    }

    @Override
    public String getRightTile() {
        return "";
    }

    @Override
    protected void initView() {
        mSelectPicOperation = new SelectPicOperation(this);
        getLayout().findViewById(R.id.btn_sure).setOnClickListener(this);
        getLayout().findViewById(R.id.tv_idcard_bank).setOnClickListener(this);
        getLayout().findViewById(R.id.tv_idcard_back).setOnClickListener(this);
        getLayout().findViewById(R.id.tv_cardwithhand).setOnClickListener(this);
        getLayout().findViewById(R.id.rl_idcard_bank).setOnClickListener(this);
        getLayout().findViewById(R.id.rl_idcard_back).setOnClickListener(this);
        getLayout().findViewById(R.id.rl_card_with_hand).setOnClickListener(this);
        mImgIdcardBank = getLayout().findViewById(R.id.img_idcard_bank);
        mImgIdcardBack = getLayout().findViewById(R.id.img_idcard_back);
        mImgCardwithhand = getLayout().findViewById(R.id.img_cardwithhand);
        mImgIdcardBank.setOnClickListener(this);
        mImgIdcardBack.setOnClickListener(this);
        mImgCardwithhand.setOnClickListener(this);
        //初始化审核数据
        UserManager.getVerified(new ResponseResultListener<VerifyRequestBody>() {
            @Override
            public void success(VerifyRequestBody returnMsg) {
                // A non-empty front path decides whether all three slots are filled. The back and
                // hand-held values are then taken as returned, with no check of their own.
                if (returnMsg != null && !TextUtils.isEmpty(returnMsg.getCard_positive())) {
                    ImageLoader.loadImage(Tool.getPicUrl(returnMsg.getCard_positive(), 100), mImgIdcardBank);
                    ImageLoader.loadImage(Tool.getPicUrl(returnMsg.getCard_negative(), 100), mImgIdcardBack);
                    ImageLoader.loadImage(Tool.getPicUrl(returnMsg.getCard_handheld(), 100), mImgCardwithhand);
                    // Server paths go into the same fields the picker writes, so initCommitApi
                    // accepts a prefilled set without any new photo being taken.
                    PATH_IDCARD_BANK = returnMsg.getCard_positive();
                    PATH_IDCARD_BACK = returnMsg.getCard_negative();
                    PATH_CARD_HAND = returnMsg.getCard_handheld();
                }
            }

            @Override
            public void fialed(String resCode, String message) {
                // On failure only the loading dialog is dismissed. The slots stay null, so the
                // user must supply all three photos.
                DialogLoading.cancelDialog();
            }
        });
        initImagePicker();
    }



    /**
     * Configures the shared ImagePicker singleton with the camera button on, cropping off and one
     * selection at a time. The single selection matches initPathAndImg, which reads only index 0.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);
        //是否按矩形区域保存
        imagePicker.setSaveRectangle(false);
        //选中数量限制
        imagePicker.setSelectLimit(1);
        //裁剪框的形状
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        //裁剪框的宽度。单位像素
        imagePicker.setFocusWidth(800);
        //裁剪框的高度。单位像素
        imagePicker.setFocusHeight(800);
        //保存文件的宽度。单位像素
        imagePicker.setOutPutX(1000);
        //保存文件的高度。单位像素
        imagePicker.setOutPutY(1000);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getPageTitle() {
        return R.string.Identfication;
    }

    /**
     * Slot codes stored in TYPE and passed to VerifyImagePopWindow.setImage. initPathAndImg
     * switches on the same values.
     */
    private final int IDCARD_BANK = 0;
    private final int IDCARD_BACK = 1;
    private final int CARD_HAND = 2;
    /**
     * Slot currently being filled. It is set before the popup opens and read when the picker
     * result returns, so it must not change in between.
     */
    private int TYPE;
    /**
     * Chosen photo for each slot, either a server path from getVerified or a local picker path.
     * Null means the slot is still empty.
     */
    private String PATH_IDCARD_BANK;
    private String PATH_IDCARD_BACK;
    private String PATH_CARD_HAND;
    private VerifyImagePopWindow verifyImagePop;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_sure:
                // A tap that NoDoubleClickUtils reports as a double click is dropped, so one press
                // does not run initCommitApi twice.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    initCommitApi();
                }
                break;
            case R.id.rl_idcard_bank:
            case R.id.tv_idcard_bank:
                TYPE = IDCARD_BANK;
                previewPhone(IDCARD_BANK);
                break;
            // Tapping a filled thumbnail previews its photo at index 0 instead of replacing it,
            // and returns without touching TYPE. With no path yet, it runs the same pick flow as
            // the row.
            case R.id.img_idcard_bank:
                if (PATH_IDCARD_BANK != null) {
                    initToPhotoView(PATH_IDCARD_BANK, 0);
                    return;
                }
                TYPE = IDCARD_BANK;
                previewPhone(IDCARD_BANK);
                break;
            case R.id.rl_idcard_back:
            case R.id.tv_idcard_back:
                TYPE = IDCARD_BACK;
                previewPhone(IDCARD_BACK);
                break;
            case R.id.img_idcard_back:
                if (PATH_IDCARD_BACK != null) {
                    initToPhotoView(PATH_IDCARD_BACK, 0);
                    return;
                }
                TYPE = IDCARD_BACK;
                previewPhone(IDCARD_BACK);
                break;
            case R.id.rl_card_with_hand:
            case R.id.tv_cardwithhand:
                TYPE = CARD_HAND;
                previewPhone(CARD_HAND);
                break;
            case R.id.img_cardwithhand:
                if (PATH_CARD_HAND != null) {
                    initToPhotoView(PATH_CARD_HAND, 0);
                    return;
                }
                TYPE = CARD_HAND;
                previewPhone(CARD_HAND);
                break;
            default:
                break;
        }
    }

    @Override
    public int setLeftDrawable() {
        return R.drawable.back_black;
    }

    private ArrayList<String> pathList = new ArrayList<>();

    /**
     * Builds the list in fixed order (front, back, hand-held) under the key VERIFY_IMAGE for
     * VerifyFragment. Any null slot stops here with a toast, and nothing is shown. pathList is a
     * reused field, so it is cleared first to keep exactly three entries.
     */
    private void initCommitApi() {
        if (PATH_IDCARD_BANK == null || PATH_IDCARD_BACK == null || PATH_CARD_HAND == null) {
            ToastUtil.showToast("请完善证件照片信息");
            return;
        }
        pathList.clear();
        pathList.add(PATH_IDCARD_BANK);
        pathList.add(PATH_IDCARD_BACK);
        pathList.add(PATH_CARD_HAND);
        VerifyFragment picFragment = new VerifyFragment();
        Bundle args=new Bundle();
        args.putStringArrayList("VERIFY_IMAGE",pathList);
        picFragment.setArguments(args);
        showFragment(getActivity(),picFragment);
    }

    @Override
    public void popSurePhone() {
        // The popup closes before capture starts; TYPE still holds the slot chosen when it opened.
        verifyImagePop.dismiss();
        startCamera();
    }

    /**
     * The first call creates, configures and shows the popup for the given slot. Later calls
     * toggle it: a visible popup is only dismissed, keeping its old image, while a hidden one is
     * pointed at num_img and shown centred.
     */
    public void previewPhone(int num_img) {
        if (verifyImagePop == null) {
            verifyImagePop = new VerifyImagePopWindow(getActivity());
            verifyImagePop.setFocusable(true);
            verifyImagePop.setPopwindowClickLister(this);
            verifyImagePop.setImage(num_img);
            verifyImagePop.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        } else {
            if (verifyImagePop.isShowing()) {
                verifyImagePop.dismiss();
            } else {
                verifyImagePop.setImage(num_img);
                verifyImagePop.showAtLocation(getView(), Gravity.CENTER, 0, 0);
            }
        }
    }

    private void startCamera() {
        //启动拍照(开启相机需要相机权限和sd卡的权限)
        if (checkCameraPerms()) {
            // The previous result list is emptied and the one-item limit is set again on the
            // shared singleton before each launch. If the permission check fails, only a toast
            // appears.
            images.clear();
            ImagePicker.getInstance().setSelectLimit(1);
            Intent intent = new Intent(getActivity(), ImageGridActivity.class);
            intent.putExtra("TAKE", true);  //标识是否是拍照
            startActivityForResult(intent, 100);
        } else {
            ToastUtil.showToast("请开启拍照,存储权限");
        }
    }

    ArrayList<ImageItem> images = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 with request code 100 (the code startCamera uses) and non-null
        // data is handled. Any other result leaves the slots unchanged.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                initPathAndImg();
            }
        }
    }

    /**
     * Copies the first picked path into the slot named by TYPE and shows it in that slot's
     * thumbnail, so images must hold at least one item. Example: after tapping the back row TYPE
     * is 1, so the picked path lands in PATH_IDCARD_BACK and mImgIdcardBack.
     */
    private void initPathAndImg() {
        switch (TYPE) {
            case IDCARD_BANK:
                PATH_IDCARD_BANK = images.get(0).path;
                ImageLoader.loadImage(images.get(0).path, mImgIdcardBank);
                break;
            case IDCARD_BACK:
                PATH_IDCARD_BACK = images.get(0).path;
                ImageLoader.loadImage(images.get(0).path, mImgIdcardBack);
                break;
            case CARD_HAND:
                PATH_CARD_HAND = images.get(0).path;
                ImageLoader.loadImage(images.get(0).path, mImgCardwithhand);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroying this view also finishes the hosting activity, so leaving this screen closes
        // it.
        getActivity().finish();
    }

}
