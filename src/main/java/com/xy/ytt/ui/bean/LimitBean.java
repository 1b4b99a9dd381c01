/*
 * Holds a doctorId, a time string and an int totalTime, implementing Serializable directly rather
 * than extending BaseBean.
 */
package com.xy.ytt.ui.bean;

import java.io.Serializable;

public class LimitBean implements Serializable {
    private String doctorId;
    private String time;

    private int totalTime;

    /**
     * The no-argument constructor leaves both strings null, which the getters report as "", and
     * totalTime at 0.
     */
    public LimitBean() {
    }

    public LimitBean(String doctorId, String time, int totalTime) {
        this.doctorId = doctorId;
        this.time = time;
        this.totalTime = totalTime;
    }

    public String getDoctorId() {
        return doctorId == null ? "" : doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }
}
