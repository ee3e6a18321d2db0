/*
 * Binds the fragment_our_service layout and its one optional image view; the root must be a
 * FrameLayout. inflate inflates the layout, optionally adds it to a parent, then calls bind. bind
 * can't fail on a missing view, because no view is required.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

public final class FragmentOurServiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set from a lookup that may find nothing, so check for null before use.
   */
  @Nullable
  public final ImageView img;

  private FragmentOurServiceBinding(@NonNull FrameLayout rootView, @Nullable ImageView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOurServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOurServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_our_service, parent, false);
    // The root is attached after inflation so the returned root is the layout, not the parent; a
    // true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOurServiceBinding bind(@NonNull View rootView) {
    // The image view is optional and may be null.
    ImageView img;
    // No null check follows this lookup, so there is no missing-ID exception path. A null rootView
    // fails here with NullPointerException.
    int id = R.id.img;
    img = rootView.findViewById(id);

    return new FragmentOurServiceBinding((FrameLayout) rootView, img);
  }
}
