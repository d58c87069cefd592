package com.dorvalia.common.view.base.mvp;

/**
 * MVP presenter base: holds its view between attachView and detachView.
 */
public class BasePresenter<V extends BaseView> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    /**
     * @return the attached view, null after detachView
     */
    public V getView() {
        return view;
    }
}
