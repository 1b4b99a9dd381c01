package com.xy.ytt.mvp.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

/**
 * Binds MessageFragment's views by id and sends clicks on ll_system, ll_contacts to onViewClicked.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View llSystemView;
  private View llContactsView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_system, "field 'llSystem' and method 'onViewClicked'");
    target.llSystem = Utils.castView(view, R.id.ll_system, "field 'llSystem'", LinearLayout.class);
    llSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgSystem = Utils.findRequiredViewAsType(source, R.id.img_system, "field 'imgSystem'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_contacts, "field 'llContacts' and method 'onViewClicked'");
    target.llContacts = Utils.castView(view, R.id.ll_contacts, "field 'llContacts'", LinearLayout.class);
    llContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgContacts = Utils.findRequiredViewAsType(source, R.id.img_contacts, "field 'imgContacts'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSystem = null;
    target.imgSystem = null;
    target.llContacts = null;
    target.imgContacts = null;

    llSystemView.setOnClickListener(null);
    llSystemView = null;
    llContactsView.setOnClickListener(null);
    llContactsView = null;
  }
}
