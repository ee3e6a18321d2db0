/*
 * Wraps the general-screen layout, whose FrameLayout root is the only view it holds, since no
 * child views are looked up or exposed. Both inflate overloads load R.layout.fragment_general and
 * pass its root to bind, which checks the root and casts it.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

public final class FragmentGeneralBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentGeneralBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the detached root is added to
    // it by hand.
    View root = inflater.inflate(R.layout.fragment_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with a message naming rootView; a non-null view
    // that is not a FrameLayout still fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentGeneralBinding((FrameLayout) rootView);
  }
}
