package com.dorvalia.common.view.base;

import android.os.Bundle;

import com.dorvalia.common.view.base.mvp.BasePresenter;
import com.dorvalia.common.view.base.mvp.BaseView;

/**
 * MVP base screen: creates the presenter before BasicActivity runs init().
 */
public abstract class BasicMvpActivity extends BasicActivity {

    protected abstract BasePresenter createPresenter();

    protected abstract BaseView createView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter this returns is not stored here, so the subclass must keep its own
        // reference to it.
        createPresenter();
        super.onCreate(savedInstanceState);
    }
}
