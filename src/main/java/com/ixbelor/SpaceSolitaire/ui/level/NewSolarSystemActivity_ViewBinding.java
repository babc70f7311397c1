/*
 * Assigns NewSolarSystemActivity's four image fields from views found by id and clears them in
 * unbind. The one-argument constructor searches the window's decor view. A missing id fails at
 * bind time with the quoted field description. unbind can run only once, because it nulls target
 * and throws on a second call.
 */
package com.ixbelor.SpaceSolitaire.ui.level;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixbelor.SpaceSolitaire.R;

public class NewSolarSystemActivity_ViewBinding implements Unbinder {
  private NewSolarSystemActivity target;

  @UiThread
  public NewSolarSystemActivity_ViewBinding(NewSolarSystemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSolarSystemActivity_ViewBinding(NewSolarSystemActivity target, View source) {
    this.target = target;

    target.mPlanet = Utils.findRequiredViewAsType(source, R.id.iv_planet, "field 'mPlanet'", ImageView.class);
    target.mCommet = Utils.findRequiredViewAsType(source, R.id.iv_commet, "field 'mCommet'", ImageView.class);
    target.mSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'mSun'", ImageView.class);
    target.mMoon = Utils.findRequiredViewAsType(source, R.id.iv_moon, "field 'mMoon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSolarSystemActivity target = this.target;
    // target doubles as the bound flag, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlanet = null;
    target.mCommet = null;
    target.mSun = null;
    target.mMoon = null;
  }
}
