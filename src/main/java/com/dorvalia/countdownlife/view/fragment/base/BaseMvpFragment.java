/*
 * Base fragment for an MVP pair: createPresenter runs in onCreate, right after super.onCreate, and
 * subclasses may name an ImageView for showing a picked head image.
 */
package com.dorvalia.countdownlife.view.fragment.base;

import android.os.Bundle;
import android.widget.ImageView;

import com.dorvalia.common.view.base.mvp.BasePresenter;
import com.dorvalia.common.view.base.mvp.BaseView;

/**
 * MVP fragment基类
 * <p>
 * onCreate 时创建 presenter（早于 init）
 */
public abstract class BaseMvpFragment<P extends BasePresenter<V>, V extends BaseView> extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned presenter is not stored here; a subclass that needs it must keep it itself.
        createPresenter();
    }

    protected abstract BasePresenter createPresenter();

    protected abstract BaseView createView();

    /**
     * 选取的头像要显示在哪个 ImageView，默认没有
     */
    protected ImageView getPickHead() {
        // Null means there is no view to show a picked image in.
        return null;
    }
}
