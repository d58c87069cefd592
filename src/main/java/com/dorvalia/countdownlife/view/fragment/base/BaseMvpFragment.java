package com.dorvalia.countdownlife.view.fragment.base;

import android.os.Bundle;
import android.widget.ImageView;

import com.dorvalia.common.view.base.mvp.BasePresenter;
import com.dorvalia.common.view.base.mvp.BaseView;

/**
 * MVP fragment基类
 * <p>
 * onCreate 时创建 presenter 并绑定 view（早于 init），onDestroy 时解绑
 */
public abstract class BaseMvpFragment<P extends BasePresenter<V>, V extends BaseView> extends BaseFragment {

    private P presenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (P) createPresenter();
        presenter.attachView((V) createView());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    protected abstract BasePresenter createPresenter();

    protected abstract BaseView createView();

    /**
     * 选取的头像要显示在哪个 ImageView，默认没有
     */
    protected ImageView getPickHead() {
        return null;
    }
}
