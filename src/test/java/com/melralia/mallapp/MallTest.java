/*
 * Gives the Robolectric tests their setup and shared helpers. Before each test the mall server is
 * started and reset, and the EventBus default instance is dropped. The helpers then drive the app
 * as a user would. Every helper that causes network work ends in await, so tests can assert on
 * settled results in order. The login helpers store the server's token under "Authorization" in
 * SecurePreferences, and expire overwrites that token.
 */
package com.melralia.mallapp;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melralia.mallapp.intefaces.ResponseResultListener;
import com.melralia.mallapp.managers.UserManager;
import com.melralia.mallapp.networks.ApiClient;
import com.melralia.mallapp.utils.SecurePreferences;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import mallserver.MallServer;
import okhttp3.Dispatcher;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs against the in-process mall server stand-in, reset to its seed before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MallTest {

    @Before
    public void startServer() {
        // This runs before every test, so each test starts from the server's seeded data and not
        // from what an earlier test changed.
        MallServer.start(0);
        MallServer.reset();
        // the screens of an earlier test are never destroyed: a new bus drops their subscriptions
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /**
     * Idles the main looper until every network call has answered and its answer has been handled.
     */
    public static void await() {
        Dispatcher dispatcher = ApiClient.client().dispatcher();
        // The loop allows at most 1000 rounds of 16 ms of looper time, about 16 s of simulated
        // time, before it fails with an AssertionError.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // All three checks must hold together: a call that just ended may still have its
            // callback posted to the looper, and a callback may have queued a new call.
            if (dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            // Idling the looper only advances simulated time, so this short real sleep lets
            // OkHttp's worker threads make progress.
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("network calls did not finish");
    }

    /**
     * The texts of the visible text views under the view, one a line.
     */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A view that is not VISIBLE is skipped along with its whole subtree; buttons and edit
        // texts are text views, so they add their text.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                out.append(((TextView) view).getText()).append('\n');
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }

    /**
     * Pulls the view down from its top as a finger does, then waits for what that asks.
     */
    public static void pull(View view) {
        // Action codes 0, 1 and 2 are MotionEvent DOWN, UP and MOVE: y 0 presses at x 9, y 20 to
        // 280 move, and y 300 lifts, giving a 300-pixel drag in 16 events.
        for (int y = 0; y <= 300; y += 20) view.dispatchTouchEvent(MotionEvent.obtain(0, 0, y == 0 ? 0 : y == 300 ? 1 : 2, 9, y, 0));
        await();
    }

    /**
     * Stores a token the server does not know, so every call is refused; false clears it.
     */
    public static void expire(boolean expired) {
        // commit writes synchronously, so the very next call reads the new value.
        SecurePreferences.getInstance().edit().putString("Authorization", expired ? "expired" : "").commit();
    }

    public static void login() {
        loginAs("13800000000");
    }

    /**
     * Logs a seeded user in the way LoginActivity does: the server's token stored as "Authorization".
     */
    public static void loginAs(String phone) {
        UserManager.login(phone, "123456", new ResponseResultListener<String>() {
            @Override
            public void success(String token) {
                // The token is stored only when the call answers, which happens during the await
                // below.
                SecurePreferences.getInstance().edit().putString("Authorization", token).commit();
            }

            @Override
            public void fialed(String resCode, String message) {
                throw new AssertionError(message);
            }
        });
        await();
    }
}
