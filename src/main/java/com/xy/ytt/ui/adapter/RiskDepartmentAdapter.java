package com.xy.ytt.ui.adapter;

import android.content.Context;
import android.os.Handler;

import com.xy.ytt.ui.bean.DepartmentBean;

import java.util.List;

/**
 * Sub-departments of one risk-library department, in the same rows as RiskBaseAdapter. A row tap
 * sends 1001 with arg1 = position.
 */
public class RiskDepartmentAdapter extends RiskBaseAdapter {

    public RiskDepartmentAdapter(Context context, List<DepartmentBean> list, Handler handler) {
        super(context, list, handler);
    }
}
