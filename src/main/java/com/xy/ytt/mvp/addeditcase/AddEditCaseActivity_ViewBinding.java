/*
 * Connects an AddEditCaseActivity to its layout. The constructor looks up each required view by
 * resource id and stores it in the activity's matching field. For twelve row containers it also
 * attaches a click listener that forwards to the activity's single onViewClicked handler. Each
 * clickable container is kept in a private field so unbind can later detach its listener. The
 * expected order is construction once, then at most one unbind; a second unbind throws.
 */
package com.xy.ytt.mvp.addeditcase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.ytt.R;

/**
 * Holds the bound activity until unbind clears it. A null target marks the binding as already
 * released.
 */
public class AddEditCaseActivity_ViewBinding implements Unbinder {
  private AddEditCaseActivity target;

  /**
   * Each of these twelve fields keeps a clickable container found in the constructor. They exist
   * only so unbind can remove its listener and are not read anywhere else.
   */
  private View nameClickView;

  private View sexClickView;

  private View ageClickView;

  private View birthdayClickView;

  private View marriageClickView;

  private View cardClickView;

  private View phoneClickView;

  private View numClickView;

  private View hospitalClickView;

  private View timeClickView;

  private View remakeClickView;

  private View firstClickView;

  /**
   * Uses the window's decor view as the search root, so every id must exist somewhere in the
   * activity's inflated content. The layout has to be set before this runs, or the lookups fail.
   */
  public AddEditCaseActivity_ViewBinding(AddEditCaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from source, or bound to a view of another type, makes the Utils lookup throw.
   * This stops the activity from continuing with only some fields bound. The description strings
   * only feed those error messages.
   */
  public AddEditCaseActivity_ViewBinding(final AddEditCaseActivity target, View source) {
    this.target = target;

    // Reused for each clickable container: it is found once as a plain View, cast into the
    // activity field, remembered in the matching ClickView field, and given a listener.
    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onViewClicked'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    nameClickView = view;
    // The debouncing listener drops rapid repeat clicks. The clicked view is passed through so
    // onViewClicked can tell the twelve rows apart by id. The listener captures target, which is
    // why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = Utils.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    sexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_age, "field 'llAge' and method 'onViewClicked'");
    target.llAge = Utils.castView(view, R.id.ll_age, "field 'llAge'", LinearLayout.class);
    ageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onViewClicked'");
    target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    birthdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMarriage = Utils.findRequiredViewAsType(source, R.id.tv_marriage, "field 'tvMarriage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_marriage, "field 'llMarriage' and method 'onViewClicked'");
    target.llMarriage = Utils.castView(view, R.id.ll_marriage, "field 'llMarriage'", LinearLayout.class);
    marriageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_card, "field 'llCard' and method 'onViewClicked'");
    target.llCard = Utils.castView(view, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    cardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    phoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_num, "field 'llNum' and method 'onViewClicked'");
    target.llNum = Utils.castView(view, R.id.ll_num, "field 'llNum'", LinearLayout.class);
    numClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hospital, "field 'llHospital' and method 'onViewClicked'");
    target.llHospital = Utils.castView(view, R.id.ll_hospital, "field 'llHospital'", LinearLayout.class);
    hospitalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    timeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remark text and the RecyclerView are bound as fields only and get no click listener.
    // Clicks for that section go to the surrounding rl_remake container instead.
    target.tvRemake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tvRemake'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_remake, "field 'rlRemake' and method 'onViewClicked'");
    target.rlRemake = Utils.castView(view, R.id.rl_remake, "field 'rlRemake'", RelativeLayout.class);
    remakeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The last row follows the same pattern with a RelativeLayout container. Its text view is
    // bound without a listener of its own.
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_first, "field 'rlFirst' and method 'onViewClicked'");
    target.rlFirst = Utils.castView(view, R.id.rl_first, "field 'rlFirst'", RelativeLayout.class);
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddEditCaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.llName = null;
    target.tvSex = null;
    target.llSex = null;
    target.tvAge = null;
    target.llAge = null;
    target.tvBirthday = null;
    target.llBirthday = null;
    target.tvMarriage = null;
    target.llMarriage = null;
    target.tvCard = null;
    target.llCard = null;
    target.tvPhone = null;
    target.llPhone = null;
    target.tvNum = null;
    target.llNum = null;
    target.tvHospital = null;
    target.llHospital = null;
    target.tvTime = null;
    target.llTime = null;
    target.tvRemake = null;
    target.recyclerView = null;
    target.rlRemake = null;
    target.tvFirst = null;
    target.rlFirst = null;

    // Each anonymous listener holds the activity, so a view that outlives the binding would
    // otherwise keep the activity reachable. The container fields are nulled afterwards so this
    // binding drops its own view references too.
    nameClickView.setOnClickListener(null);
    nameClickView = null;
    sexClickView.setOnClickListener(null);
    sexClickView = null;
    ageClickView.setOnClickListener(null);
    ageClickView = null;
    birthdayClickView.setOnClickListener(null);
    birthdayClickView = null;
    marriageClickView.setOnClickListener(null);
    marriageClickView = null;
    cardClickView.setOnClickListener(null);
    cardClickView = null;
    phoneClickView.setOnClickListener(null);
    phoneClickView = null;
    numClickView.setOnClickListener(null);
    numClickView = null;
    hospitalClickView.setOnClickListener(null);
    hospitalClickView = null;
    timeClickView.setOnClickListener(null);
    timeClickView = null;
    remakeClickView.setOnClickListener(null);
    remakeClickView = null;
    firstClickView.setOnClickListener(null);
    firstClickView = null;
  }
}
