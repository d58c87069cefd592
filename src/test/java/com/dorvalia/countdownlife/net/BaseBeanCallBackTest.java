/*
 * Drives BaseBeanCallBack in two ways: canned JSON bodies go straight to onResponse, and real GET
 * requests to a local stub server exercise the error and parse paths. Before each call a small
 * loading dialog is shown, and the helpers report whether it is still showing afterwards. The
 * anonymous subclass records the parsed bean and a done flag, and the test class subscribes to the
 * default EventBus to catch the login event. These are reset or registered around every call, so
 * each assertion sees only that call's effects.
 */
package com.dorvalia.countdownlife.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;

import com.dorvalia.countdownlife.Fixture;
import com.dorvalia.countdownlife.db.bean.EmptyBean;
import com.dorvalia.countdownlife.event.EventLoginOutTime;
import com.dorvalia.countdownlife.util.DialogUtil;
import com.dorvalia.stubserver.CharacterInfoServer;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * BaseBeanCallBack's branches: statuses 101 and 102 post the login event, 404 is dropped, and
 * each closes the loading dialog; any other status reaches onBeanResponse and closes it too; an error or an unparsable
 * body from the server closes it too.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseBeanCallBackTest {

    private Activity activity;
    private EventLoginOutTime loginEvent;
    private EmptyBean bean;
    private boolean done;

    /**
     * onError and onResponse call super before setting done, so done turns true only after the
     * base class has handled the call.
     */
    private final BaseBeanCallBack<EmptyBean> callBack = new BaseBeanCallBack<EmptyBean>(EmptyBean.class) {
        @Override
        public void onBeanResponse(EmptyBean response, int id) {
            bean = response;
        }

        @Override
        public void onError(okhttp3.Call call, Exception e, int id) {
            super.onError(call, e, id);
            done = true;
        }

        @Override
        public void onResponse(String response, int id) {
            super.onResponse(response, id);
            done = true;
        }
    };

    @Subscribe
    public void onEvent(EventLoginOutTime event) {
        loginEvent = event;
    }

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Registering is what lets onEvent receive the login event; stop unregisters because the
        // default bus is shared across tests and would otherwise keep this instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    /** Shows the small loading dialog, answers with the body and tells whether it is still up. */
    private boolean loadingAfter(String body) {
        DialogUtil.showLoadingSmall(activity, "加载中");
        Dialog loading = ShadowDialog.getLatestDialog();
        // Both are cleared before each body, so a null afterwards means this call posted no event
        // or bean, not that an earlier call did.
        loginEvent = null;
        bean = null;
        callBack.onResponse(body, 0);
        return loading.isShowing();
    }

    private boolean loadingAfterServer(String url) {
        DialogUtil.showLoadingSmall(activity, "加载中");
        Dialog loading = ShadowDialog.getLatestDialog();
        // OkHttpUtils' execute returns before the response arrives, so done is reset here and then
        // polled until a callback has set it.
        done = false;
        OkHttpUtils.get().url(url).build().execute(callBack);
        Fixture.until(() -> done);
        return loading.isShowing();
    }

    @Test
    public void statusBranches() {
        // Status 101: the event carries the body's msg as its notice and a relogin button label,
        // and no bean is delivered.
        assertFalse(loadingAfter("{\"status\":101,\"msg\":\"登录已过期\"}"));
        assertEquals("登录已过期", loginEvent.getNoticeMsg());
        assertEquals("重新登录", loginEvent.getBtnMsg());
        assertNull(bean);

        assertFalse(loadingAfter("{\"status\":102,\"msg\":\"账号在别处登录\"}"));
        assertEquals("退出登录", loginEvent.getBtnMsg());
        assertNull(bean);

        // Status 404 is dropped silently, with neither an event nor a bean, yet the dialog still
        // closes.
        assertFalse(loadingAfter("{\"status\":404,\"msg\":\"无数据\"}"));
        assertNull(loginEvent);
        assertNull(bean);

        assertFalse(loadingAfter("{\"status\":200,\"msg\":\"ok\"}"));
        assertNull(loginEvent);
        assertEquals("ok", bean.getMsg());
    }

    @Test
    public void errorsAndUnparsableBodiesCloseTheLoadingDialog() throws Exception {
        // start(0) returns a URL containing the name of the file it serves; swapping that name
        // makes the server answer 404, which reaches onError.
        String document = CharacterInfoServer.start(0);
        assertFalse("404 from the server", loadingAfterServer(document.replace("baike.json", "missing.json")));
        assertFalse("a list where an object belongs", loadingAfterServer(document));
        assertNull(bean);
    }
}
