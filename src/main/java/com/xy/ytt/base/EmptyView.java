/*
 * View contract adding nothing to IBaseView; EmptyPresenter uses it as its view type.
 */
package com.xy.ytt.base;

public interface EmptyView extends IBaseView {
}
