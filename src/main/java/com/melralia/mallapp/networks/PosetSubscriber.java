/*
 * Adapts an RxJava Subscriber to the app's ResponseResultListener and always runs the listener's
 * callbacks on the Android main thread. onNext hands each item to success. onError turns an
 * ApiException into its own code and message, and turns any other failure into code "-1" with a
 * fixed network-failure text. Completion is ignored, so the listener hears only data or errors.
 */
package com.melralia.mallapp.networks;

import android.os.Handler;
import android.os.Looper;

import com.melralia.mallapp.intefaces.ResponseResultListener;

import rx.Subscriber;

public class PosetSubscriber<T> {

    public Subscriber<T> getSubscriber(final ResponseResultListener<T> listener) {
        // The Handler is bound to the main Looper, so listener code can touch views whichever
        // thread Rx delivers on.
        final Handler handler = new Handler(Looper.getMainLooper());
        return new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(final Throwable e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only errors raised as ApiException keep their server code; timeouts, I/O
                        // and parse errors all collapse into "-1".
                        if (e instanceof ApiException) {
                            listener.fialed(((ApiException) e).code, e.getMessage());
                        } else {
                            listener.fialed("-1", "网络连接失败");
                        }
                    }
                });
            }

            @Override
            public void onNext(final T t) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.success(t);
                    }
                });
            }
        };
    }

    /**
     * The code is stored as a String to match the listener's failure signature; for example, code
     * 401 becomes "401".
     */
    public static class ApiException extends RuntimeException {
        final String code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = String.valueOf(code);
        }
    }
}
