/*
 * Holds URL, VERSION_ID and VERSION as strings plus a self-typed data field; the three string
 * getters return "" for null, and getData returns its field, which may be null.
 */
package com.xy.ytt.ui.bean;

import com.xy.ytt.base.BaseBean;

public class DeviceVersionBean extends BaseBean {

    private DeviceVersionBean data;

    private String URL;

    private String VERSION_ID;

    private String VERSION;

    public DeviceVersionBean getData() {
        return data;
    }

    public void setData(DeviceVersionBean data) {
        this.data = data;
    }

    public String getURL() {
        // URL is returned as stored text; nothing here validates or parses it.
        return URL == null ? "" : URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getVERSION_ID() {
        return VERSION_ID == null ? "" : VERSION_ID;
    }

    public void setVERSION_ID(String VERSION_ID) {
        this.VERSION_ID = VERSION_ID;
    }

    public String getVERSION() {
        return VERSION == null ? "" : VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }
}
