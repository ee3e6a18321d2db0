/*
 * Wraps the root of the fragment_our_contact layout, which exposes no child views, so binding is
 * just a null check and a cast to FrameLayout. Both inflate overloads inflate the layout,
 * optionally add it to a parent, and pass the root to bind.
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

public final class FragmentOurContactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentOurContactBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOurContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOurContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_our_contact, parent, false);
    // The root is attached after inflation so that bind receives the layout, not the parent; a
    // true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOurContactBinding bind(@NonNull View rootView) {
    // With no views to look up, this is the only failure reported by name. A root that isn't a
    // FrameLayout fails instead with ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentOurContactBinding((FrameLayout) rootView);
  }
}
