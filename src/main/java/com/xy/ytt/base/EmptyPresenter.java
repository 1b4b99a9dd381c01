/*
 * Presenter adding nothing to BasePresenter, typed to the equally empty EmptyView.
 */
package com.xy.ytt.base;

public class EmptyPresenter extends BasePresenter<EmptyView> {
}
