/*
 * StringCallback that parses every response twice. It reads it first as EmptyBean to check the
 * status, then, when the status allows, into the subclass's response class, which it hands to
 * onBeanResponse. The small loading dialog is closed on every path except after onBeanResponse
 * when the subclass's ifDismissDialog returns false.
 */
package com.dorvalia.countdownlife.net;

import com.google.gson.Gson;
import com.dorvalia.common.util.LogUtil;
import com.dorvalia.countdownlife.AppConfig;
import com.dorvalia.countdownlife.db.bean.EmptyBean;
import com.dorvalia.countdownlife.event.EventLoginOutTime;
import com.dorvalia.countdownlife.util.DialogUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseBeanCallBack<T> extends StringCallback {

    private Class<T> responseClass;

    /**
     * The raw Class parameter is stored unchecked as Class<T>, so a mismatched class shows up only
     * as a parse failure.
     */
    public BaseBeanCallBack(Class responseClass){
        this.responseClass = responseClass;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Errors only close the dialog; subclasses get no callback unless they override this.
        DialogUtil.dismissLoadingSmall();
    }

    @Override
    public void onResponse(String response, int id) {
        LogUtil.i(AppConfig.APP_TAG + "HTTP_RESULT_", response);
        try {
            // Only the status and message are read here; the full body is parsed again below once
            // the status is known.
            EmptyBean baseBean = new Gson().fromJson(response, EmptyBean.class);
            // Statuses 101 and 102 post a login event with a different button label. Those two and
            // 404 never reach onBeanResponse; they only close the loading dialog.
            if (baseBean.getStatus() == 101) {
                DialogUtil.dismissLoadingSmall();
                EventBus.getDefault().post(new EventLoginOutTime(baseBean.getMsg(), "重新登录"));
            } else if (baseBean.getStatus() == 102) {
                DialogUtil.dismissLoadingSmall();
                EventBus.getDefault().post(new EventLoginOutTime(baseBean.getMsg(), "退出登录"));
            } else {
                if(baseBean.getStatus() == 404){
                    //空数据404
                    DialogUtil.dismissLoadingSmall();

                }else {
                    // Second parse of the same string into the caller's type. Any exception from
                    // it or from onBeanResponse lands in the catch below.
                    T o = new Gson().fromJson(response, responseClass);
                    onBeanResponse(o, id);

                    //子类可通过ifDismissDialog决定是否关闭加载框
                    if (ifDismissDialog()) {
                        DialogUtil.dismissLoadingSmall();
                    }
                }
            }
        } catch (Exception e) {
            // This also covers a body of JSON null, where baseBean is null and reading its status
            // throws.
            DialogUtil.dismissLoadingSmall();
            LogUtil.e(AppConfig.APP_TAG , "数据解析失败_" + e.getMessage());
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
    }

    /**
     * Subclasses return false to keep the loading dialog open after onBeanResponse, for example
     * while a follow-up request runs.
     */
    protected boolean ifDismissDialog(){
        return true;
    }

    /**
     * Does nothing by default, so a subclass must override it to use the parsed bean.
     */
    public void onBeanResponse(T response, int id){}
}
