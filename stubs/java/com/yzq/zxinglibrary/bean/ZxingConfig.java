// Stands in for the yzq zxing scanner's com.yzq.zxinglibrary.bean.ZxingConfig: how the scanner
// screen looks, passed to CaptureActivity as the extra "zxingConfig". The stand-in screen has no
// bottom bar or scan line, so it reads only the frame color.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean showbottomLayout = true;
    private int reactColor;
    private int scanLineColor;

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

    public void setScanLineColor(int scanLineColor) {
        this.scanLineColor = scanLineColor;
    }
}
