/*
 * Shows a web page in a TBS WebView, with a header title taken from the page and an optional share
 * entry. initView reads the intent extras and sets up the header, then loadWebvieUrl installs the
 * clients and loads the URL, adding a Bearer Authorization header when type is 1. When a page
 * finishes, injected JavaScript calls back into AndroidJsInterfce, which fills desc and shareUrl.
 * Once both are set, the header's right text becomes the share entry, and its click opens
 * ShareDialogWithGrid with shareTitle, desc, an image and shareUrl. Back handling steps through
 * page history before closing, unless force is 1.
 */
package com.melralia.mallapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import com.melralia.mallapp.R;
import com.melralia.mallapp.activities.base.BaseActivity;
import com.melralia.mallapp.intefaces.ShareCallback;
import com.melralia.mallapp.utils.APIWebviewTBS;
import com.melralia.mallapp.utils.DialogLoading;
import com.melralia.mallapp.utils.SecurePreferences;
import com.melralia.mallapp.utils.ShareDialogWithGrid;
import com.melralia.mallapp.utils.ToastUtil;
import com.melralia.mallapp.view.widget.NavBarBack;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_web)
public class WebActivity extends BaseActivity{
    @ViewById(R.id.webview_wechat)
    WebView webView;
    @ViewById(R.id.mNavbar)
    NavBarBack mHeaderView;
    @ViewById(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Same object as this, kept for the anonymous listeners that build UMImage and the share
     * dialog.
     */
    private Activity mContext;
    private final static String TAG = "WebActivity";
    /**
     * Set from the page title in onReceivedTitle and set again in onPageFinished; null until the
     * first title arrives.
     */
    private String shareTitle;
    /**
     * desc and shareUrl are each filled once by the JavaScript callbacks: the first non-empty
     * value wins, and later pages do not replace it.
     */
    private String desc;
    private String shareUrl;
    private Map<String,String> extraHeaders;
    /**
     * Drawable resource id for the share image; 0 means none was passed, and the launcher icon is
     * used instead.
     */
    private int shareRes = 0;
    /**
     * When 1, the header's left button, and the back key while history exists, close the activity
     * at once instead of going back a page.
     */
    private int force = 0;
    private String webUrl = "";
    private int type = 0;//1-需header授权

    @AfterViews
    void initView() {
        // The loading dialog stays up until onPageFinished cancels it.
        DialogLoading.showDialog(this);
        mContext = this;
        mHeaderView.setMiddleTextColor(R.color.black);
        mHeaderView.setLeftMenuIcon(R.drawable.back_black);
        String titlebar = getIntent().getStringExtra("titleBar");
        webUrl = getIntent().getStringExtra("webUrl");
        shareRes = getIntent().getIntExtra("SHARE_RES",0);
        force = getIntent().getIntExtra("force",0);
        type = getIntent().getIntExtra("type",0);

        initTopBar(titlebar);

        APIWebviewTBS.getAPIWebview().initTBSActivity(this);

        loadWebvieUrl(webUrl,titlebar);
    }

    private void loadWebvieUrl(String url,final String titlebar){

        WebSettings webSettings = webView. getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);

        // JavaScript is enabled above so that the scripts injected in onPageFinished can reach
        // this bridge under the name androidfuntion.
        webView.addJavascriptInterface(new AndroidJsInterfce(),"androidfuntion");

        // Kept in a variable because the chrome client set further down replaces it and forwards
        // onReceivedTitle here, so title handling and progress handling live in one client.
        final WebChromeClient titleClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if (TextUtils.isEmpty(shareTitle)){
                    shareTitle = s;
                }
                // A title that is empty or contains a dot is replaced by the intent's titleBar for
                // both the header and shareTitle; e.g. "index.html" shows titleBar, while "Summer
                // Sale" is shown as is.
                if (TextUtils.isEmpty(s) || s.contains("."))
                {
                    shareTitle = titlebar;
                    WebActivity.this.mHeaderView.setMiddleTitle(titlebar);
                }else{
                    WebActivity.this.mHeaderView.setMiddleTitle(s);
                }
            }
        };
        webView.setWebChromeClient(titleClient);

        //设置web视图客户端
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links open the dialer with the number filled in instead of loading in the
                // page; every other URL loads in this same view through loadUrl without
                // extraHeaders. Returning true tells the view the navigation was handled here.
                if (url.startsWith("tel:")){
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse(url));
                    startActivity(intent);
                }else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                progressBar.setVisibility(View.GONE);
                ToastUtil.showToast("网页加载失败");
            }

            @Override
            public void onPageFinished(WebView webView, String s) {

                // Same dot rule as onReceivedTitle, applied to the final title so that shareTitle
                // matches what the header shows.
                if (TextUtils.isEmpty(webView.getTitle()) || webView.getTitle().contains(".")){
                    WebActivity.this.mHeaderView.setMiddleTitle(titlebar);
                    shareTitle = titlebar;
                }else{
                    mHeaderView.setMiddleTitle(webView.getTitle());
                    shareTitle = webView.getTitle();
                }


                // Each call asks the page to pass data back through the bridge. If a meta tag is
                // missing, querySelector returns null, the script stops with an error and that
                // callback is never made, so desc or shareUrl stays empty and sharing stays off.
                webView.loadUrl("javascript:window.androidfuntion.showSource('<head>'+" +
                        "document.getElementsByTagName('html')[0].innerHTML+'</head>');");

                webView.loadUrl("javascript:window.androidfuntion.showDescription(document.querySelector('meta[name=\"description\"]').getAttribute('content'));");

                webView.loadUrl("javascript:window.androidfuntion.showShareUrl(document.querySelector('meta[name=\"url\"]').getAttribute('content'));");
                super.onPageFinished(webView, s);
                DialogLoading.cancelDialog();
            }
        });

        //设置web视图处理函数，标题仍交给上面的处理
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView wv, String s) {
                titleClient.onReceivedTitle(wv, s);
            }

            @Override
            public void onProgressChanged(WebView wv, int newProgress) {
                // Example: at 40 the bar is shown at 40; at 100 it is hidden.
                if (newProgress == 100){
                    progressBar.setVisibility(View.GONE);
                }else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });

        if (type == 1){
            // The stored Authorization value goes out as a Bearer header, only on this first
            // request.
            String Authorization =  SecurePreferences.getInstance(). getString("Authorization", "");
            extraHeaders = new HashMap<String, String>();
            extraHeaders.put("Authorization", "Bearer "+Authorization);
            webView.loadUrl(url,extraHeaders);
        }else{
            webView.loadUrl(url);
        }
    }

    private void initTopBar(String titlebar) {
        mHeaderView.setOnMenuClickListener(new NavBarBack.OnMenuClickListener() {
            @Override
            public void onLeftMenuClick(View v) {
                // With force 1 the left button closes the activity; otherwise initFinish first
                // goes back one page if it can.
                if (force == 1){
                    finish();
                }else{
                    initFinish();
                }
            }

            @Override
            public void onRightMenuClick(View v) {
                UMImage image ;
                // SHARE_RES from the intent picks the image; without it the launcher icon is
                // shared.
                if (shareRes != 0){
                    image = new UMImage(mContext, shareRes);
                }else{
                    image = new UMImage(mContext,R.mipmap.ic_launcher);
                }
                System.out.println("imag");
                new ShareDialogWithGrid(mContext).setShareCallback(new ShareCallback() {
                    @Override
                    public void onSuccess(SHARE_MEDIA share_media) {
                        super.onSuccess(share_media);
                        ToastUtil.showToast("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        super.onError(share_media, throwable);
                        ToastUtil.showToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        super.onCancel(share_media);
                        ToastUtil.showToast("分享取消");
                    }
                }).show(shareTitle,desc,image,shareUrl);
            }
        });
        mHeaderView.setMiddleTitle(titlebar);
        // The right text starts hidden; showShareUrl sets it to "分享" once a description and a
        // share URL are known.
        mHeaderView.setRightTxtIsVisible(false);
    }

    @Override
    public void onBackPressed() {
        initFinish();
    }

    /**
     * JS调用android的方法
     */
    public final class AndroidJsInterfce {

        @JavascriptInterface
        public void showSource(String html) {
            // Only logs the whole page markup; nothing is stored.
            Log.d("html:",""+html);
        }

        @JavascriptInterface
        public void showDescription(String description){
            // Keeps the first non-empty description and ignores later ones.
            if (!TextUtils.isEmpty(description) && TextUtils.isEmpty(desc)){
                desc = description;
            }

            Log.d("showDescription:",""+description);
        }

        @JavascriptInterface
        public void showShareUrl(String shareurl){
            if (!TextUtils.isEmpty(shareurl) &&TextUtils.isEmpty(shareUrl)){
                shareUrl = shareurl;
            }

            // showDescription is requested before this in onPageFinished, so both values can be
            // present here. The header is changed through webView.post because bridge calls arrive
            // off the UI thread.
            if (!TextUtils.isEmpty(desc) && !TextUtils.isEmpty(shareUrl)){
                Log.d("showShareUrl:",""+shareurl);
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        mHeaderView.setRightTxt("分享");
                    }
                });
            }
        }
    }

    private void initFinish(){
        // Goes back one page when history exists, otherwise closes the activity; onBackPressed and
        // the non-forced button and key paths all end here.
        if (webView.canGoBack() ) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key with page history is handled and consumed here by returning true; any
        // other key, or back without history, is passed to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            if (force == 1){
                finish();
            }else{
                initFinish();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
