/*
 * Binds the two views of the activity_help layout, the imgPrev image and the lineTitle row, under
 * a ConstraintLayout root. inflate builds the tree and passes it to bind, which looks up both
 * views and throws if either is missing.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgPrev;

  @NonNull
  public final LinearLayoutCompat lineTitle;

  private ActivityHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgPrev, @NonNull LinearLayoutCompat lineTitle) {
    this.rootView = rootView;
    this.imgPrev = imgPrev;
    this.lineTitle = lineTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.img_prev;
      AppCompatImageView imgPrev = rootView.findViewById(id);
      if (imgPrev == null) {
        break missingId;
      }

      id = R.id.line_title;
      LinearLayoutCompat lineTitle = rootView.findViewById(id);
      if (lineTitle == null) {
        break missingId;
      }

      return new ActivityHelpBinding((ConstraintLayout) rootView, imgPrev, lineTitle);
    }
    // Converts the missing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
