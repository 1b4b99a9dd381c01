// Stands in for the yzq zxing scanner's com.yzq.zxinglibrary.bean.ZxingConfig: how the scanner
// screen looks, passed to CaptureActivity as the extra "zxingConfig".
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean showbottomLayout = true;
    private int reactColor;
    private int scanLineColor;

    public boolean isShowbottomLayout() {
        return showbottomLayout;
    }

    public void setShowbottomLayout(boolean showbottomLayout) {
        this.showbottomLayout = showbottomLayout;
    }

    /** Color resource of the scan frame corners (0 = default). */
    public int getReactColor() {
        return reactColor;
    }

    public void setReactColor(int reactColor) {
        this.reactColor = reactColor;
    }

    /** Color resource of the scan line (0 = default). */
    public int getScanLineColor() {
        return scanLineColor;
    }

    public void setScanLineColor(int scanLineColor) {
        this.scanLineColor = scanLineColor;
    }
}
