/*
 * Gives typed access to the ten views of the activity_regist_step2 layout, including three text
 * inputs, two buttons and a back image. Control runs from an inflate overload into bind, and then
 * into the private constructor once every view has been found. bind raises an exception naming the
 * first view it cannot find, so a returned binding never has a null field. getRoot supplies the
 * ConstraintLayout to show, and the help section comes wrapped in its own nested binding.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

public final class ActivityRegistStep2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnResentCode;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatEditText edtActivateCode;

  @NonNull
  public final AppCompatEditText edtConfirmPassword;

  @NonNull
  public final AppCompatEditText edtPassword;

  @NonNull
  public final AppCompatImageView imgPrev;

  /**
   * Built from the included view with id inc_help, so callers reach the help widgets through this
   * object rather than through the root.
   */
  @NonNull
  public final IncHelpBinding incHelp;

  @NonNull
  public final LinearLayoutCompat lineTitle;

  @NonNull
  public final AppCompatTextView tvInputEmail;

  @NonNull
  public final AppCompatTextView tvYourEmail;

  /**
   * Only bind calls this, after all ten lookups have returned non-null views.
   */
  private ActivityRegistStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnResentCode, @NonNull AppCompatButton btnSave,
      @NonNull AppCompatEditText edtActivateCode, @NonNull AppCompatEditText edtConfirmPassword,
      @NonNull AppCompatEditText edtPassword, @NonNull AppCompatImageView imgPrev,
      @NonNull IncHelpBinding incHelp, @NonNull LinearLayoutCompat lineTitle,
      @NonNull AppCompatTextView tvInputEmail, @NonNull AppCompatTextView tvYourEmail) {
    this.rootView = rootView;
    this.btnResentCode = btnResentCode;
    this.btnSave = btnSave;
    this.edtActivateCode = edtActivateCode;
    this.edtConfirmPassword = edtConfirmPassword;
    this.edtPassword = edtPassword;
    this.imgPrev = imgPrev;
    this.incHelp = incHelp;
    this.lineTitle = lineTitle;
    this.tvInputEmail = tvInputEmail;
    this.tvYourEmail = tvYourEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot derive layout parameters for the root from a container,
    // and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching happens through addView instead,
    // which fails with NullPointerException if parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.activity_regist_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistStep2Binding bind(@NonNull View rootView) {
    int id;
    // The lookup order matches the constructor's argument order; any null result skips the
    // remaining lookups and falls to the throw after the block.
    missingId: {
      id = R.id.btn_resent_code;
      AppCompatButton btnResentCode = rootView.findViewById(id);
      if (btnResentCode == null) {
        break missingId;
      }

      id = R.id.btn_save;
      AppCompatButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edt_activate_code;
      AppCompatEditText edtActivateCode = rootView.findViewById(id);
      if (edtActivateCode == null) {
        break missingId;
      }

      id = R.id.edt_confirm_password;
      AppCompatEditText edtConfirmPassword = rootView.findViewById(id);
      if (edtConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edt_password;
      AppCompatEditText edtPassword = rootView.findViewById(id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.img_prev;
      AppCompatImageView imgPrev = rootView.findViewById(id);
      if (imgPrev == null) {
        break missingId;
      }

      id = R.id.inc_help;
      View incHelp = rootView.findViewById(id);
      if (incHelp == null) {
        break missingId;
      }
      // Reached only when the inc_help view exists; failures inside IncHelpBinding.bind are not
      // caught here.
      IncHelpBinding binding_incHelp = IncHelpBinding.bind(incHelp);

      id = R.id.line_title;
      LinearLayoutCompat lineTitle = rootView.findViewById(id);
      if (lineTitle == null) {
        break missingId;
      }

      id = R.id.tv_input_email;
      AppCompatTextView tvInputEmail = rootView.findViewById(id);
      if (tvInputEmail == null) {
        break missingId;
      }

      id = R.id.tv_your_email;
      AppCompatTextView tvYourEmail = rootView.findViewById(id);
      if (tvYourEmail == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException even when every child is present.
      return new ActivityRegistStep2Binding((ConstraintLayout) rootView, btnResentCode, btnSave,
          edtActivateCode, edtConfirmPassword, edtPassword, imgPrev, binding_incHelp, lineTitle,
          tvInputEmail, tvYourEmail);
    }
    // Because id is reassigned before each lookup, it names the view that broke the block; for
    // example, a missing edt_password is reported even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
