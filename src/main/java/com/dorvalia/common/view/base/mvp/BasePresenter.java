package com.dorvalia.common.view.base.mvp;

/**
 * MVP presenter base. The app's presenters take their view with each call, so it holds none.
 */
public class BasePresenter<V extends BaseView> {
}
