/*
 * Wraps the inc_help layout, a FrameLayout root holding one required text view, tvHelp. Both
 * inflate overloads inflate that layout and delegate to bind, which finds tvHelp by id and builds
 * the instance.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

/**
 * Backing UI class generated from {@code R.layout.inc_help}.
 */
public final class IncHelpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvHelp;

  private IncHelpBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView tvHelp) {
    this.rootView = rootView;
    this.tvHelp = tvHelp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; parent only informs the root's layout params, and
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.inc_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncHelpBinding bind(@NonNull View rootView) {
    // With a single required view no labelled block is needed: a null lookup throws at once, and
    // getResourceName gives a message ending in id/tv_help.
    int id = R.id.tv_help;
    AppCompatTextView tvHelp = (AppCompatTextView) rootView.findViewById(id);
    if (tvHelp == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the given root is not a FrameLayout.
    return new IncHelpBinding((FrameLayout) rootView, tvHelp);
  }
}
