/*
 * Exposes three required views of the activity_information layout as typed final fields: an
 * AppCompatButton, a PageIndicatorView and a ViewPager2. inflate builds the tree and passes the
 * root to bind. bind finds the three views by id and gives them with the root to the private
 * constructor, or throws a NullPointerException naming the first view it cannot find.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.solsaria.smileguard.R;
import com.rd.PageIndicatorView;

public final class ActivityInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnStart;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final ViewPager2 vpager;

  private ActivityInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnStart, @NonNull PageIndicatorView pageIndicatorView,
      @NonNull ViewPager2 vpager) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.pageIndicatorView = pageIndicatorView;
    this.vpager = vpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree itself; parent only provides layout params.
    // attachToParent true needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order. If btn_start is present but both other views are absent, id
    // becomes R.id.pageIndicatorView and the break skips the vpager lookup.
    missingId: {
      id = R.id.btn_start;
      AppCompatButton btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.pageIndicatorView;
      PageIndicatorView pageIndicatorView = rootView.findViewById(id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.vpager;
      ViewPager2 vpager = rootView.findViewById(id);
      if (vpager == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null. The cast requires the root to be a
      // ConstraintLayout.
      return new ActivityInformationBinding((ConstraintLayout) rootView, btnStart,
          pageIndicatorView, vpager);
    }
    // Reached only through a break, so id holds the first missing id. For example, if only vpager
    // is absent, the resource name of vpager is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
