/*
 * Binds the views of an item overview screen onto the matching fields of an ItemOverviewActivity,
 * and later clears them. The constructor looks up each view by resource ID under a source view and
 * stores it on the activity, so it must run after the activity's layout has been inflated. unbind
 * nulls the same thirteen fields so the activity stops holding view references. Two parallel
 * groups, "if" and "will", each get a container, an item icon and text, and an answer icon and
 * text, alongside one title text.
 */
package com.xy.ytt.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.ytt.R;

public class ItemOverviewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private ItemOverviewActivity target;

  public ItemOverviewActivity_ViewBinding(ItemOverviewActivity target) {
    // The window's decor view is used as the search root, so any view in the activity's content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ItemOverviewActivity_ViewBinding(ItemOverviewActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the source hierarchy or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.tvIf = Utils.findRequiredViewAsType(source, R.id.tv_if, "field 'tvIf'", TextView.class);
    target.llIf = Utils.findRequiredViewAsType(source, R.id.ll_if, "field 'llIf'", LinearLayout.class);
    target.imgIfItem = Utils.findRequiredViewAsType(source, R.id.img_if_item, "field 'imgIfItem'", ImageView.class);
    target.tvIfItem = Utils.findRequiredViewAsType(source, R.id.tv_if_item, "field 'tvIfItem'", TextView.class);
    target.imgIfAnswer = Utils.findRequiredViewAsType(source, R.id.img_if_answer, "field 'imgIfAnswer'", ImageView.class);
    target.tvIfAnswer = Utils.findRequiredViewAsType(source, R.id.tv_if_answer, "field 'tvIfAnswer'", TextView.class);
    target.tvWill = Utils.findRequiredViewAsType(source, R.id.tv_will, "field 'tvWill'", TextView.class);
    target.llWill = Utils.findRequiredViewAsType(source, R.id.ll_will, "field 'llWill'", LinearLayout.class);
    target.imgWillItem = Utils.findRequiredViewAsType(source, R.id.img_will_item, "field 'imgWillItem'", ImageView.class);
    target.tvWillItem = Utils.findRequiredViewAsType(source, R.id.tv_will_item, "field 'tvWillItem'", TextView.class);
    target.imgWillAnswer = Utils.findRequiredViewAsType(source, R.id.img_will_answer, "field 'imgWillAnswer'", ImageView.class);
    target.tvWillAnswer = Utils.findRequiredViewAsType(source, R.id.tv_will_answer, "field 'tvWillAnswer'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemOverviewActivity target = this.target;
    // A repeated unbind fails here instead of silently nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIf = null;
    target.llIf = null;
    target.imgIfItem = null;
    target.tvIfItem = null;
    target.imgIfAnswer = null;
    target.tvIfAnswer = null;
    target.tvWill = null;
    target.llWill = null;
    target.imgWillItem = null;
    target.tvWillItem = null;
    target.imgWillAnswer = null;
    target.tvWillAnswer = null;
    target.tvTitle = null;
  }
}
