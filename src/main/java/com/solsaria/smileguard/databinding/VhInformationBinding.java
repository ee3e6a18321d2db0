/*
 * Holds references to one ImageView and two TextViews inside a ConstraintLayout root from the
 * vh_information layout. The inflate overloads inflate that layout and delegate to bind, which
 * looks each view up by id and throws NullPointerException naming the first one it cannot find.
 * All three fields are therefore non-null on any instance.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

/**
 * Backing UI class generated from {@code R.layout.vh_information}.
 */
public final class VhInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final TextView tvInfoDesc;

  @NonNull
  public final TextView tvTitle;

  private VhInformationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgInfo,
      @NonNull TextView tvInfoDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgInfo = imgInfo;
    this.tvInfoDesc = tvInfoDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent is passed only so the root gets layout params from it,
    // and addView below attaches when asked.
    View root = inflater.inflate(R.layout.vh_information, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhInformationBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order img_info, tv_info_desc, tv_title, and the first null one breaks out
    // with its id still in id. These casts use the plain ImageView and TextView types, so any
    // subclass found at the id is accepted.
    missingId: {
      id = R.id.img_info;
      ImageView imgInfo = (ImageView) rootView.findViewById(id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.tv_info_desc;
      TextView tvInfoDesc = (TextView) rootView.findViewById(id);
      if (tvInfoDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new VhInformationBinding((ConstraintLayout) rootView, imgInfo, tvInfoDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
