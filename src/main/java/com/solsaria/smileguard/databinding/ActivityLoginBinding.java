/*
 * Exposes the views of the activity_login layout as typed final fields: three AppCompatEditTexts,
 * an AppCompatButton, a ProgressBar, two text views and a CardView. inflate builds the tree and
 * passes the root to bind. bind requires seven views and throws a NullPointerException naming the
 * first one it cannot find. cardPlate is looked up but never checked, so a binding is created even
 * when the layout lacks it, and that field is then null.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @Nullable
  public final CardView cardPlate;

  @NonNull
  public final AppCompatEditText edtPassword;

  @NonNull
  public final AppCompatEditText edtSite;

  @NonNull
  public final AppCompatEditText edtUserName;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final AppCompatTextView tvLoginTitle;

  @NonNull
  public final TextView tvProcessing;

  /**
   * Stores the lookups as given. Every argument except cardPlate has already been null-checked by
   * bind.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLogin, @Nullable CardView cardPlate,
      @NonNull AppCompatEditText edtPassword, @NonNull AppCompatEditText edtSite,
      @NonNull AppCompatEditText edtUserName, @NonNull ProgressBar loginProgress,
      @NonNull AppCompatTextView tvLoginTitle, @NonNull TextView tvProcessing) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cardPlate = cardPlate;
    this.edtPassword = edtPassword;
    this.edtSite = edtSite;
    this.edtUserName = edtUserName;
    this.loginProgress = loginProgress;
    this.tvLoginTitle = tvLoginTitle;
    this.tvProcessing = tvProcessing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, typed as ConstraintLayout to match the cast applied there.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach; attachment happens only through addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow field order. If btn_login is present but edt_site is missing, id ends as
    // R.id.edt_site whether or not card_plate was found.
    missingId: {
      id = R.id.btn_login;
      AppCompatButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      id = R.id.card_plate;
      // With no null check, a missing card_plate never causes a break. id is overwritten by the
      // next step, so card_plate can never be the id reported below.
      CardView cardPlate = rootView.findViewById(id);

      id = R.id.edt_password;
      AppCompatEditText edtPassword = rootView.findViewById(id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edt_site;
      AppCompatEditText edtSite = rootView.findViewById(id);
      if (edtSite == null) {
        break missingId;
      }

      id = R.id.edt_user_name;
      AppCompatEditText edtUserName = rootView.findViewById(id);
      if (edtUserName == null) {
        break missingId;
      }

      id = R.id.login_progress;
      ProgressBar loginProgress = rootView.findViewById(id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      AppCompatTextView tvLoginTitle = rootView.findViewById(id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_processing;
      TextView tvProcessing = rootView.findViewById(id);
      if (tvProcessing == null) {
        break missingId;
      }

      // Reached when all seven required lookups succeeded; cardPlate may still be null here. The
      // cast requires the root to be a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, cardPlate, edtPassword,
          edtSite, edtUserName, loginProgress, tvLoginTitle, tvProcessing);
    }
    // Reached only through a break, so id always names a required view, never card_plate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
