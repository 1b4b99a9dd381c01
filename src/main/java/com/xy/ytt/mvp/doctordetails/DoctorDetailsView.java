/*
 * Lets the presenter show an uploaded head image URL and a chosen sex.
 */
package com.xy.ytt.mvp.doctordetails;

import com.xy.ytt.base.IBaseView;

public interface DoctorDetailsView extends IBaseView {
    void setHead(String url);

    void setSex(String sex);
}
