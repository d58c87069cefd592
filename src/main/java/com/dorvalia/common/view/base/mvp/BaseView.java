package com.dorvalia.common.view.base.mvp;

/**
 * Marker for MVP views.
 */
public interface BaseView {
}
