/*
 * Wraps the service-charge settings layout, whose root is a FrameLayout with no child views bound,
 * so the binding holds only the root. Both inflate overloads end in bind, which checks the view
 * and casts it.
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

public final class FragmentSettingServiceChargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentSettingServiceChargeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingServiceChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return FragmentSettingServiceChargeBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingServiceChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; with attachToParent true it must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_setting_service_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentSettingServiceChargeBinding.bind(root);
  }

  @NonNull
  public static FragmentSettingServiceChargeBinding bind(@NonNull View rootView) {
    // The explicit check matters because casting null succeeds in Java, so without it a null
    // argument would yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentSettingServiceChargeBinding((FrameLayout) rootView);
  }
}
