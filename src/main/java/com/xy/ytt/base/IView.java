/*
 * Contract every presenter's view meets: show a loading indicator with a message, then hide it.
 */
package com.xy.ytt.base;

public interface IView {
    void startLoading(String msg);

    void stopLoading();
}
