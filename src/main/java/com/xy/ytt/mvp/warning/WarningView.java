/*
 * View for the warning screen; receives image URLs with matching file ids.
 */
package com.xy.ytt.mvp.warning;

import com.xy.ytt.base.IBaseView;

import java.util.List;

public interface WarningView extends IBaseView {

    void setList(List<String> list, List<String> ids);
}
