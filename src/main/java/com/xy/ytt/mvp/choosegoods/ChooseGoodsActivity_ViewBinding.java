/*
 * ButterKnife binding for ChooseGoodsActivity. The constructor fills recyclerView and tvBuy from
 * the view tree and throws if either id is absent or has the wrong type. unbind sets both fields
 * back to null.
 */
package com.xy.ytt.mvp.choosegoods;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class ChooseGoodsActivity_ViewBinding implements Unbinder {
  private ChooseGoodsActivity target;

  public ChooseGoodsActivity_ViewBinding(ChooseGoodsActivity target) {
    // The window's decor view serves as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseGoodsActivity_ViewBinding(ChooseGoodsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseGoodsActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvBuy = null;
  }
}
