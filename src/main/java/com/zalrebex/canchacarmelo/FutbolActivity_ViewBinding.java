/*
 * ButterKnife binding that fills FutbolActivity's four @BindView fields from a view tree and
 * clears them on unbind. The one-argument constructor searches the window's decor view. Every
 * lookup throws if its id is not found, and the typed lookups also throw when the view's class
 * does not match; the message names the field. unbind may run only once: it nulls the fields and
 * the target, so a second call throws IllegalStateException.
 */
package com.zalrebex.canchacarmelo;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class FutbolActivity_ViewBinding implements Unbinder {
  private FutbolActivity target;

  @UiThread
  public FutbolActivity_ViewBinding(FutbolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FutbolActivity_ViewBinding(FutbolActivity target, View source) {
    this.target = target;

    target.navigation = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigation'", BottomNavigationView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.container, "field 'root'", FrameLayout.class);
    target.contentHamburger = Utils.findRequiredView(source, R.id.content_hamburger, "field 'contentHamburger'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FutbolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
    target.toolbar = null;
    target.root = null;
    target.contentHamburger = null;
  }
}
