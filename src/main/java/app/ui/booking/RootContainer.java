/*
 * Wraps a root view group chosen by containerKind and exposes it as a view binding root. For kinds
 * 0 and 1, getRoot returns the container as a coordinator layout; for any other kind it returns it
 * as a linear layout.
 */
package app.ui.booking;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class RootContainer implements ViewBinding {
  public final int containerKind;

  public final ViewGroup container;

  public final ViewGroup secondaryContainer;

  public RootContainer(ViewGroup container, ViewGroup secondaryContainer, int containerKind) {
    this.containerKind = containerKind;
    this.container = container;
    this.secondaryContainer = secondaryContainer;
  }

  @Override
  public View getRoot() {
    switch (containerKind) {
      case 0: {
        return getCoordinatorLayout();
      }
      case 1: {
        return getCoordinatorLayout();
      }
      default: {
        return (LinearLayout) container;
      }
    }
  }

  /**
   * Casts the container to CoordinatorLayout for every kind, so a container of another type throws
   * ClassCastException here.
   */
  public final CoordinatorLayout getCoordinatorLayout() {
    switch (containerKind) {
      case 0: {
        return (CoordinatorLayout) container;
      }
      case 1: {
        return (CoordinatorLayout) container;
      }
      default: {
        return (CoordinatorLayout) container;
      }
    }
  }
}
