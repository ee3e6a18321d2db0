/*
 * Wraps the activity_regist_step1 layout so that its views can be reached as typed fields instead
 * of repeated id lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * finds each required view by id, stops at the first absent one, and otherwise passes them all to
 * the private constructor. getRoot returns the top ConstraintLayout for use as screen content, and
 * the help section is held as its own nested binding.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

public final class ActivityRegistStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirmCode;

  @NonNull
  public final AppCompatButton btnSendCode;

  @NonNull
  public final AppCompatEditText edtEmail;

  /**
   * Nested binding for the included help section, built in bind from the view with id inc_help
   * rather than stored as a plain widget.
   */
  @NonNull
  public final IncHelpBinding incHelp;

  @NonNull
  public final LinearLayoutCompat lineOr;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvInputEmail;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, after every view has been found; this is what lets
   * each field be marked non-null.
   */
  private ActivityRegistStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirmCode, @NonNull AppCompatButton btnSendCode,
      @NonNull AppCompatEditText edtEmail, @NonNull IncHelpBinding incHelp,
      @NonNull LinearLayoutCompat lineOr, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvInputEmail, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirmCode = btnConfirmCode;
    this.btnSendCode = btnSendCode;
    this.edtEmail = edtEmail;
    this.incHelp = incHelp;
    this.lineOr = lineOr;
    this.tvInfo = tvInfo;
    this.tvInputEmail = tvInputEmail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters;
    // attaching is done by the addView below. With attachToParent true and a null parent, that
    // call throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_regist_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistStep1Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id; reaching the return inside means every lookup succeeded.
    missingId: {
      id = R.id.btn_confirm_code;
      AppCompatButton btnConfirmCode = rootView.findViewById(id);
      if (btnConfirmCode == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      AppCompatButton btnSendCode = rootView.findViewById(id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.edt_email;
      AppCompatEditText edtEmail = rootView.findViewById(id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.inc_help;
      View incHelp = rootView.findViewById(id);
      if (incHelp == null) {
        break missingId;
      }
      // Runs only once the included view exists; anything IncHelpBinding.bind throws propagates
      // out of this method.
      IncHelpBinding binding_incHelp = IncHelpBinding.bind(incHelp);

      id = R.id.line_or;
      LinearLayoutCompat lineOr = rootView.findViewById(id);
      if (lineOr == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_input_email;
      AppCompatTextView tvInputEmail = rootView.findViewById(id);
      if (tvInputEmail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityRegistStep1Binding((ConstraintLayout) rootView, btnConfirmCode,
          btnSendCode, edtEmail, binding_incHelp, lineOr, tvInfo, tvInputEmail, tvTitle);
    }
    // id is the lookup that failed, so if btn_confirm_code is present but btn_send_code is absent,
    // the message names btn_send_code; only the first missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
