/*
 * Response bean whose string data is never null: null is both stored and returned as "".
 */
package com.xy.ytt.base;

import java.io.Serializable;

public class StringBean extends BaseBean implements Serializable {
    private String data;

    public String getData() {
        return data == null ? "" : data;
    }

    public void setData(String data) {
        this.data = data == null ? "" : data;
    }
}
