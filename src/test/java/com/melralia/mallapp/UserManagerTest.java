/*
 * Checks that UserManager sends a server error code to fialed and, once logged in, delivers the
 * address list to success.
 */
package com.melralia.mallapp;

import com.melralia.mallapp.intefaces.ResponseResultListener;
import com.melralia.mallapp.managers.UserManager;
import com.melralia.mallapp.networks.responses.AddressDetailResponse;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class UserManagerTest extends MallTest {

    /**
     * Keeps only the latest answer; nothing is cleared between calls, so code still holds 401
     * after the later success.
     */
    static class Answer<T> implements ResponseResultListener<T> {
        T data;
        String code;
        String message;

        @Override
        public void success(T returnMsg) {
            data = returnMsg;
        }

        @Override
        public void fialed(String resCode, String message) {
            code = resCode;
            this.message = message;
        }
    }

    @Test
    public void anErrorCodeReachesFialedAndTheTokenOpensTheCall() {
        Answer<List<AddressDetailResponse>> answer = new Answer<>();
        UserManager.getAddress(answer);
        await();
        assertEquals("401", answer.code);
        assertEquals("请先登录", answer.message);
        login();
        UserManager.getAddress(answer);
        await();
        // The seeded user has two addresses.
        assertEquals(2, answer.data.size());
    }
}
