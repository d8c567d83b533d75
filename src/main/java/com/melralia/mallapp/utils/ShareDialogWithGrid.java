/*
 * Shows a bottom dialog with one equal-width tile per share platform and hands the chosen
 * platform's share to the social sharing library. The caller builds it with an activity, may swap
 * the callback, then calls show with the content, and every tile shares the same text, image and
 * link. Cancelling by button, back key or outside touch reports onCancel to the callback. Picking
 * a tile closes the dialog and lets the share action report its own outcome.
 */
package com.melralia.mallapp.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melralia.mallapp.R;
import com.melralia.mallapp.intefaces.ShareCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareDialogWithGrid {
    private final Activity activity;
    /**
     * Starts as a plain ShareCallback, so showing the dialog without setting one still has a
     * callback to report to.
     */
    private ShareCallback callback = new ShareCallback();

    public ShareDialogWithGrid(Activity activity) {
        this.activity = activity;
    }

    public ShareDialogWithGrid setShareCallback(ShareCallback callback) {
        this.callback = callback;
        return this;
    }

    public void show(final String title, final String desc, final UMImage image, final String url) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_share);
        Window w = dialog.getWindow();
        w.setBackgroundDrawableResource(android.R.color.white);
        w.setGravity(Gravity.BOTTOM);
        // Full screen width, with the height wrapping the tiles.
        w.setLayout(-1, -2);
        LinearLayout grid = dialog.findViewById(R.id.share_grid);
        for (final SHARE_MEDIA m : SHARE_MEDIA.values()) {
            TextView t = new TextView(activity);
            t.setText(m.label);
            t.setGravity(Gravity.CENTER);
            t.setPadding(0, 40, 0, 40);
            t.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The callback field is read at tap time, so a callback set after show still
                    // receives the result.
                    new ShareAction(activity).setPlatform(m).withText(title + "\n" + desc).withMedia(image)
                            .withTargetUrl(url).setCallback(callback).share();
                }
            });
            // Zero width with weight 1 splits the row evenly among all platforms.
            grid.addView(t, new LinearLayout.LayoutParams(0, -2, 1));
        }
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // cancel fires this listener but dismiss does not, so a tile tap never reports a
                // cancel.
                callback.onCancel(null);
            }
        });
        dialog.findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }
}
