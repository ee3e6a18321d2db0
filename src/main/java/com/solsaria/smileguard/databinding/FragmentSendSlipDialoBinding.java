/*
 * Wraps the send-slip dialog layout, whose root is a LinearLayoutCompat, and gives typed access to
 * its confirm button and message text view. Both inflate overloads end in bind. Callers can also
 * call bind on a view tree they already hold. bind looks up each child by id and throws at the
 * first one that is absent, so every public field of a returned instance is non-null.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

public final class FragmentSendSlipDialoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnConfirmSendSlip;

  @NonNull
  public final AppCompatTextView tvSlipMessage;

  private FragmentSendSlipDialoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnConfirmSendSlip, @NonNull AppCompatTextView tvSlipMessage) {
    this.rootView = rootView;
    this.btnConfirmSendSlip = btnConfirmSendSlip;
    this.tvSlipMessage = tvSlipMessage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendSlipDialoBinding inflate(@NonNull LayoutInflater inflater) {
    return FragmentSendSlipDialoBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendSlipDialoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout parameters, then
    // attaches by hand, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_send_slip_dialo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentSendSlipDialoBinding.bind(root);
  }

  @NonNull
  public static FragmentSendSlipDialoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view, e.g.
    // tv_slip_message when only the button was found.
    missingId: {
      id = R.id.btn_confirm_send_slip;
      AppCompatButton btnConfirmSendSlip = rootView.findViewById(id);
      if (btnConfirmSendSlip == null) {
        break missingId;
      }

      id = R.id.tv_slip_message;
      AppCompatTextView tvSlipMessage = rootView.findViewById(id);
      if (tvSlipMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the view tree is not a
      // LinearLayoutCompat.
      return new FragmentSendSlipDialoBinding((LinearLayoutCompat) rootView, btnConfirmSendSlip,
          tvSlipMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
