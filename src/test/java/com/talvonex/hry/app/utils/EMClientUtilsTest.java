/*
 * Checks that EMClientUtils.login reports through the ICallback it is given. A first login with
 * the test account sends the success text to successCallback, and a second login with the same
 * account fails with error code 1007.
 */
package com.talvonex.hry.app.utils;

import static org.junit.Assert.assertEquals;

import com.talvonex.hry.app.Api;
import com.talvonex.hry.app.network.code.ApiException;
import com.talvonex.hry.app.network.processor.ICallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EMClientUtilsTest {

    /**
     * Keeps whatever the callback delivered, so the test can wait for a non-null field.
     */
    static class Result implements ICallback {
        String ok;
        ApiException error;

        @Override
        public void successCallback(String json) {
            ok = json;
        }

        @Override
        public void errorCallback(ApiException e) {
            error = e;
        }
    }

    @Test
    public void loginAnswersItsCallbackAndAnyRefusalBecomesError1007() {
        Api.start();
        Result login = new Result(), again = new Result();
        EMClientUtils.login("im_viewer", "viewer123", login);
        Api.await(() -> login.ok != null);
        assertEquals("登录聊天服务器成功", login.ok);

        // a refused login (here: already logged in) comes back as 1007, whatever the IM's code
        EMClientUtils.login("im_viewer", "viewer123", again);
        Api.await(() -> again.error != null);
        assertEquals(1007, again.error.getErrorCode());
    }
}
