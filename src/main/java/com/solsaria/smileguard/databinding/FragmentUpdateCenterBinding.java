/*
 * Holds typed references to the views of the fragment_update_center layout: a button, an image, a
 * progress indicator, a row container and several text views, under a NestedScrollView root.
 * Instances come only from bind, which both inflate overloads call after inflating the layout.
 * bind looks each view up by id and throws an exception naming the first view it cannot find. The
 * fields are final and set once by the private constructor, so the references never change after
 * binding.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

/**
 * Backing UI class generated from {@code R.layout.fragment_update_center}.
 */
public final class FragmentUpdateCenterBinding implements ViewBinding {
  /**
   * Top of the bound hierarchy, returned by getRoot; bind casts the view it is given to
   * NestedScrollView, so binding a root of another type throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnStartUpdate;

  @NonNull
  public final AppCompatImageView imgResult;

  @NonNull
  public final LinearLayoutCompat lineUpdateCustomerSite;

  /**
   * Looked up with an id from the androidx.appcompat library's R class rather than this app's R,
   * so the layout must use that library-defined id for the lookup to succeed.
   */
  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final AppCompatTextView tvLastUpdate;

  @NonNull
  public final AppCompatTextView tvProcessing;

  @NonNull
  public final AppCompatTextView tvResult;

  @NonNull
  public final AppCompatTextView tvUpdateCustomerSite;

  /**
   * Private, so every instance comes from bind, and only after all eight child views were found
   * non-null.
   */
  private FragmentUpdateCenterBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnStartUpdate, @NonNull AppCompatImageView imgResult,
      @NonNull LinearLayoutCompat lineUpdateCustomerSite, @NonNull ProgressBar progressCircular,
      @NonNull AppCompatTextView tvLastUpdate, @NonNull AppCompatTextView tvProcessing,
      @NonNull AppCompatTextView tvResult, @NonNull AppCompatTextView tvUpdateCustomerSite) {
    this.rootView = rootView;
    this.btnStartUpdate = btnStartUpdate;
    this.imgResult = imgResult;
    this.lineUpdateCustomerSite = lineUpdateCustomerSite;
    this.progressCircular = progressCircular;
    this.tvLastUpdate = tvLastUpdate;
    this.tvProcessing = tvProcessing;
    this.tvResult = tvResult;
    this.tvUpdateCustomerSite = tvUpdateCustomerSite;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so no parent supplies layout params for the
   * root view.
   */
  @NonNull
  public static FragmentUpdateCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is still passed so the inflater can build
    // the root's layout params from it, and attaching is done below with addView.
    View root = inflater.inflate(R.layout.fragment_update_center, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateCenterBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so when a check breaks out of the block it
    // holds the view that was absent.
    int id;
    // Each required lookup is followed by a null check that leaves this labelled block; reaching
    // its end means every view was found. The order decides which absent view is reported: with
    // img_result and tv_result both absent, the error names img_result.
    missingId: {
      id = R.id.btn_start_update;
      // The cast throws ClassCastException if a view with this id exists but is not an
      // AppCompatButton; the same holds for each typed lookup below.
      AppCompatButton btnStartUpdate = (AppCompatButton) rootView.findViewById(id);
      if (btnStartUpdate == null) {
        break missingId;
      }

      id = R.id.img_result;
      AppCompatImageView imgResult = (AppCompatImageView) rootView.findViewById(id);
      if (imgResult == null) {
        break missingId;
      }

      id = R.id.line_update_customer_site;
      LinearLayoutCompat lineUpdateCustomerSite = (LinearLayoutCompat) rootView.findViewById(id);
      if (lineUpdateCustomerSite == null) {
        break missingId;
      }

      id = androidx.appcompat.R.id.progress_circular;
      ProgressBar progressCircular = (ProgressBar) rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.tv_last_update;
      AppCompatTextView tvLastUpdate = (AppCompatTextView) rootView.findViewById(id);
      if (tvLastUpdate == null) {
        break missingId;
      }

      id = R.id.tv_processing;
      AppCompatTextView tvProcessing = (AppCompatTextView) rootView.findViewById(id);
      if (tvProcessing == null) {
        break missingId;
      }

      id = R.id.tv_result;
      AppCompatTextView tvResult = (AppCompatTextView) rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_update_customer_site;
      AppCompatTextView tvUpdateCustomerSite = (AppCompatTextView) rootView.findViewById(id);
      if (tvUpdateCustomerSite == null) {
        break missingId;
      }

      return new FragmentUpdateCenterBinding((NestedScrollView) rootView, btnStartUpdate, imgResult,
          lineUpdateCustomerSite, progressCircular, tvLastUpdate, tvProcessing, tvResult,
          tvUpdateCustomerSite);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form, so an absent tv_processing gives a message ending in
    // id/tv_processing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
