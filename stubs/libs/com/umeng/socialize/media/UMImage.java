// Stand-in for the Umeng share SDK.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final int resId;
    public final String url;

    public UMImage(Context c, int resId) { this.resId = resId; url = null; }
    public UMImage(Context c, String url) { resId = 0; this.url = url; }
}
