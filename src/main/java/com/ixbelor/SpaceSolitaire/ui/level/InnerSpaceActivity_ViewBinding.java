/*
 * Connects InnerSpaceActivity's annotated fields and its click handler to views found by id, and
 * unbind undoes this. The one-argument constructor searches the window's decor view. The
 * two-argument constructor takes any root view, assigns the single views, connects the to-solar
 * button to onClick, and builds three seven-element lists in slot order. unbind clears every field
 * and removes the click listener, and it can run only once.
 */
package com.ixbelor.SpaceSolitaire.ui.level;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbelor.SpaceSolitaire.R;

public class InnerSpaceActivity_ViewBinding implements Unbinder {
  private InnerSpaceActivity target;

  /**
   * Kept so that unbind can remove the listener installed on this button.
   */
  private View btnToSolarView;

  @UiThread
  public InnerSpaceActivity_ViewBinding(InnerSpaceActivity target) {
    // The decor view is the window's root, so every id in the content layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InnerSpaceActivity_ViewBinding(final InnerSpaceActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted description when the id is absent from source; the
    // AsType form also casts the view to the given class.
    target.mSpaceShip = Utils.findRequiredViewAsType(source, R.id.iv_spaceship, "field 'mSpaceShip'", ImageView.class);
    target.mMain = Utils.findRequiredView(source, R.id.main, "field 'mMain'");
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header_top, "field 'tvHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_to_solar, "method 'onClick'");
    btnToSolarView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its reset runs on the main
    // thread after a handled click, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // List order follows the id order, which is the slot index the activity uses. All seven views
    // must exist in the layout, even for systems that hide some of them.
    target.planetLayoutList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.ll_planet_1, "field 'planetLayoutList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_planet_2, "field 'planetLayoutList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_planet_3, "field 'planetLayoutList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_planet_4, "field 'planetLayoutList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_planet_5, "field 'planetLayoutList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_planet_6, "field 'planetLayoutList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_planet_7, "field 'planetLayoutList'", LinearLayout.class));
    target.planetImageList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_planet_1, "field 'planetImageList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_planet_2, "field 'planetImageList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_planet_3, "field 'planetImageList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_planet_4, "field 'planetImageList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_planet_5, "field 'planetImageList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_planet_6, "field 'planetImageList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_planet_7, "field 'planetImageList'", ImageView.class));
    target.planetNameList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_planet_1, "field 'planetNameList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_planet_2, "field 'planetNameList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_planet_3, "field 'planetNameList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_planet_4, "field 'planetNameList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_planet_5, "field 'planetNameList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_planet_6, "field 'planetNameList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_planet_7, "field 'planetNameList'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    InnerSpaceActivity target = this.target;
    // target doubles as the bound flag, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, any later use of them in the activity throws
    // NullPointerException.
    target.mSpaceShip = null;
    target.mMain = null;
    target.tvHeader = null;
    target.planetLayoutList = null;
    target.planetImageList = null;
    target.planetNameList = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    btnToSolarView.setOnClickListener(null);
    btnToSolarView = null;
  }
}
