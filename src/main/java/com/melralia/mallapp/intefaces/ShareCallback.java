/*
 * No-op UMShareListener: every share callback is empty, so subclasses override only the events
 * they need and the rest are ignored.
 */
package com.melralia.mallapp.intefaces;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareCallback implements UMShareListener {
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onSuccess(SHARE_MEDIA platform) {
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
