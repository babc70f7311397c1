/*
 * Connects SolarSystemActivity to its layout: the constructor finds the six system layouts and the
 * main-menu button under a root view and gives each a debouncing listener that passes the tapped
 * view to target.onClick, and unbind reverses this. Each view is kept in a field so unbind can
 * detach its listener and drop the reference; the target is held until unbind clears it.
 */
package com.ixbelor.SpaceSolitaire.ui.level;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbelor.SpaceSolitaire.R;

public class SolarSystemActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to reject a second call.
   */
  private SolarSystemActivity target;

  private View view2131362066;

  private View view2131362067;

  private View view2131362068;

  private View view2131362069;

  private View view2131362070;

  private View view2131362071;

  private View view2131361891;

  @UiThread
  public SolarSystemActivity_ViewBinding(SolarSystemActivity target) {
    // With no root given, the activity window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SolarSystemActivity_ViewBinding(final SolarSystemActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the text names the method that needed it, for
    // the error message.
    view = Utils.findRequiredView(source, R.id.ll_admante_mu, "method 'onClick'");
    view2131362066 = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until it resets,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cezino, "method 'onClick'");
    view2131362067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cinars, "method 'onClick'");
    view2131362068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_elericon, "method 'onClick'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gyaception, "method 'onClick'");
    view2131362070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_krytereo, "method 'onClick'");
    view2131362071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_main_menu, "method 'onClick'");
    view2131361891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is nulled, so the views no longer hold listeners
    // that point back at the activity.
    view2131362066.setOnClickListener(null);
    view2131362066 = null;
    view2131362067.setOnClickListener(null);
    view2131362067 = null;
    view2131362068.setOnClickListener(null);
    view2131362068 = null;
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131362070.setOnClickListener(null);
    view2131362070 = null;
    view2131362071.setOnClickListener(null);
    view2131362071 = null;
    view2131361891.setOnClickListener(null);
    view2131361891 = null;
  }
}
