/*
 * View interface that only inherits IView's loading methods, adding none of its own.
 */
package com.xy.ytt.base;

public interface IBaseView extends IView {
}
