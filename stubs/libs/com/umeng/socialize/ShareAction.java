// Stand-in for the Umeng share SDK.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text = "", url = "";
    private UMShareListener callback;

    public ShareAction(Activity a) { activity = a; }
    public ShareAction setPlatform(SHARE_MEDIA p) { platform = p; return this; }
    public ShareAction withText(String t) { text = t; return this; }
    public ShareAction withMedia(UMImage m) { return this; }
    public ShareAction withTargetUrl(String u) { url = u; return this; }
    public ShareAction setCallback(UMShareListener l) { callback = l; return this; }
    public void share() {
        callback.onStart(platform);
        try {
            activity.getPackageManager().getPackageInfo(platform.packageName, 0);
            activity.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(platform.packageName)
                    .putExtra(Intent.EXTRA_TEXT, text + "\n" + url));
            callback.onSuccess(platform);
        } catch (Exception e) {
            callback.onError(platform, new Exception(platform.label + " (" + platform.packageName + ") is not installed", e));
        }
    }
}
