/*
 * Wraps the vh_site_list layout, a LinearLayoutCompat root holding a single required text view,
 * tvSite. Both inflate overloads inflate that layout and hand it to bind, which finds tvSite by id
 * and returns the instance.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

/**
 * Backing UI class generated from {@code R.layout.vh_site_list}.
 */
public final class VhSiteListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvSite;

  private VhSiteListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvSite) {
    this.rootView = rootView;
    this.tvSite = tvSite;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static VhSiteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhSiteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.vh_site_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhSiteListBinding bind(@NonNull View rootView) {
    // One required view, so an absent tv_site throws at once, with a message ending in id/tv_site.
    int id = R.id.tv_site;
    AppCompatTextView tvSite = (AppCompatTextView) rootView.findViewById(id);
    if (tvSite == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the given root is not a LinearLayoutCompat.
    return new VhSiteListBinding((LinearLayoutCompat) rootView, tvSite);
  }
}
