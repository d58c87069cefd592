package com.dorvalia.common.view.base;

import android.os.Bundle;

import com.dorvalia.common.view.base.mvp.BasePresenter;
import com.dorvalia.common.view.base.mvp.BaseView;

/**
 * MVP base screen: creates the presenter and attaches the view before BasicActivity runs init(),
 * and detaches it when the screen is destroyed.
 */
public abstract class BasicMvpActivity extends BasicActivity {

    private BasePresenter presenter;

    protected abstract BasePresenter createPresenter();

    protected abstract BaseView createView();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = createPresenter();
        presenter.attachView(createView());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
