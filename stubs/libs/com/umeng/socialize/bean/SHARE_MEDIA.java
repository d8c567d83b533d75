// Stand-in for the Umeng share SDK.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm", "微信"), WEIXIN_CIRCLE("com.tencent.mm", "朋友圈"), QQ("com.tencent.mobileqq", "QQ"), SINA("com.sina.weibo", "微博");

    public final String packageName, label;

    SHARE_MEDIA(String p, String l) { packageName = p; label = l; }
}
