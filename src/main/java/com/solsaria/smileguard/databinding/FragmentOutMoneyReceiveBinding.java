/*
 * Gives typed access to the fragment_out_money_receive layout through the same inflate-then-bind
 * path. Only line_plate is required; bind throws if it is absent, and the three text views are
 * stored as found, possibly null.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

/**
 * Immutable holder of the root and four child references.
 */
public final class FragmentOutMoneyReceiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only NonNull child; bind guarantees it exists once an instance does.
   */
  @NonNull
  public final LinearLayoutCompat linePlate;

  /**
   * May be null when the inflated tree has no view with this id.
   */
  @Nullable
  public final AppCompatTextView tvMoneyReceive;

  @Nullable
  public final AppCompatTextView tvMoneyReceiveMessage;

  @Nullable
  public final AppCompatTextView tvPlate;

  private FragmentOutMoneyReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat linePlate, @Nullable AppCompatTextView tvMoneyReceive,
      @Nullable AppCompatTextView tvMoneyReceiveMessage, @Nullable AppCompatTextView tvPlate) {
    this.rootView = rootView;
    this.linePlate = linePlate;
    this.tvMoneyReceive = tvMoneyReceive;
    this.tvMoneyReceiveMessage = tvMoneyReceiveMessage;
    this.tvPlate = tvPlate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutMoneyReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutMoneyReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_out_money_receive, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutMoneyReceiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line_plate;
      LinearLayoutCompat linePlate = rootView.findViewById(id);
      // A missing line_plate leaves id set to its value, so the message names it.
      if (linePlate == null) {
        break missingId;
      }

      id = R.id.tv_money_receive;
      AppCompatTextView tvMoneyReceive = rootView.findViewById(id);

      id = R.id.tv_money_receive_message;
      AppCompatTextView tvMoneyReceiveMessage = rootView.findViewById(id);

      id = R.id.tv_plate;
      AppCompatTextView tvPlate = rootView.findViewById(id);

      // The cast requires the root to be a ConstraintLayout.
      return new FragmentOutMoneyReceiveBinding((ConstraintLayout) rootView, linePlate,
          tvMoneyReceive, tvMoneyReceiveMessage, tvPlate);
    }
    // Only reachable through the break above; names the missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
