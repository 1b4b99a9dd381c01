package com.xy.ytt.base;

import java.io.Serializable;

/**
 * Common part of every server answer: the code "error" (500 means success, see ApiCallBack).
 * fastjson fills it and the subclasses from the JSON keys.
 */
public class BaseBean implements Serializable {
    private int error;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }
}
