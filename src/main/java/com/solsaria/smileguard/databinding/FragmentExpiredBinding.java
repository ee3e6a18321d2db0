/*
 * Wraps the expired-screen layout, whose root is a FrameLayout, in an object that exposes three
 * LinearLayoutCompat panels, four AppCompatButtons and a message TextView as typed fields. Both
 * inflate overloads load R.layout.fragment_expired and pass its root to bind. bind looks up each
 * child by ID in a fixed order and calls the private constructor only after all eight are found,
 * so every field of a returned binding refers to a real view. A layout missing any of those IDs
 * ends in a NullPointerException instead of a partly filled binding.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

public final class FragmentExpiredBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat appExpiredFailed;

  @NonNull
  public final LinearLayoutCompat appExpiredInfo;

  @NonNull
  public final LinearLayoutCompat appExpiredSuccess;

  @NonNull
  public final AppCompatButton btnActive;

  @NonNull
  public final AppCompatButton btnGoToBack;

  @NonNull
  public final AppCompatButton btnGoToIn;

  @NonNull
  public final AppCompatButton btnGoToOut;

  @NonNull
  public final TextView tvInvalidMsg;

  /**
   * Private, so instances only come from bind once every lookup has succeeded.
   */
  private FragmentExpiredBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat appExpiredFailed, @NonNull LinearLayoutCompat appExpiredInfo,
      @NonNull LinearLayoutCompat appExpiredSuccess, @NonNull AppCompatButton btnActive,
      @NonNull AppCompatButton btnGoToBack, @NonNull AppCompatButton btnGoToIn,
      @NonNull AppCompatButton btnGoToOut, @NonNull TextView tvInvalidMsg) {
    this.rootView = rootView;
    this.appExpiredFailed = appExpiredFailed;
    this.appExpiredInfo = appExpiredInfo;
    this.appExpiredSuccess = appExpiredSuccess;
    this.btnActive = btnActive;
    this.btnGoToBack = btnGoToBack;
    this.btnGoToIn = btnGoToIn;
    this.btnGoToOut = btnGoToOut;
    this.tvInvalidMsg = tvInvalidMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; a non-null parent
    // still supplies its layout params. When attachToParent is true, parent must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpiredBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, while id still
    // holds the ID that was not found. For example, if btn_active is absent, the first three
    // lookups succeed and id is R.id.btn_active when control reaches the throw.
    missingId: {
      id = R.id.app_expired_failed;
      LinearLayoutCompat appExpiredFailed = rootView.findViewById(id);
      if (appExpiredFailed == null) {
        break missingId;
      }

      id = R.id.app_expired_info;
      LinearLayoutCompat appExpiredInfo = rootView.findViewById(id);
      if (appExpiredInfo == null) {
        break missingId;
      }

      id = R.id.app_expired_success;
      LinearLayoutCompat appExpiredSuccess = rootView.findViewById(id);
      if (appExpiredSuccess == null) {
        break missingId;
      }

      id = R.id.btn_active;
      AppCompatButton btnActive = rootView.findViewById(id);
      if (btnActive == null) {
        break missingId;
      }

      id = R.id.btn_go_to_back;
      AppCompatButton btnGoToBack = rootView.findViewById(id);
      if (btnGoToBack == null) {
        break missingId;
      }

      id = R.id.btn_go_to_in;
      AppCompatButton btnGoToIn = rootView.findViewById(id);
      if (btnGoToIn == null) {
        break missingId;
      }

      id = R.id.btn_go_to_out;
      AppCompatButton btnGoToOut = rootView.findViewById(id);
      if (btnGoToOut == null) {
        break missingId;
      }

      id = R.id.tv_invalid_msg;
      TextView tvInvalidMsg = rootView.findViewById(id);
      if (tvInvalidMsg == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other view type throws
      // ClassCastException here, even though all lookups succeeded.
      return new FragmentExpiredBinding((FrameLayout) rootView, appExpiredFailed, appExpiredInfo,
          appExpiredSuccess, btnActive, btnGoToBack, btnGoToIn, btnGoToOut, tvInvalidMsg);
    }
    // getResourceName gives the qualified package:type/name form, so the message identifies the
    // exact missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
