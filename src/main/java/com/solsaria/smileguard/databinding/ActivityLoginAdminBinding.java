/*
 * Exposes eleven required views of the activity_login_admin layout as typed final fields: five
 * AppCompatButtons, two AppCompatEditTexts, two LinearLayoutCompats and two AppCompatTextViews.
 * Both inflate overloads end in bind. bind checks the views by id in the same order as the fields
 * are declared and passes them, with the root, to the private constructor. A missing view aborts
 * bind with a NullPointerException naming its resource. bind is the only caller of the
 * constructor, so every public field refers to a view inside the tree returned by getRoot.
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

public final class ActivityLoginAdminBinding implements ViewBinding {
  /**
   * Private, and handed out only through getRoot typed as ConstraintLayout, which matches the cast
   * that bind applies to the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnFacebook;

  @NonNull
  public final AppCompatButton btnGoogle;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatButton btnRegisterWithSmg;

  @NonNull
  public final AppCompatButton btnReset;

  @NonNull
  public final AppCompatEditText edtPassword;

  @NonNull
  public final AppCompatEditText edtUserName;

  @NonNull
  public final LinearLayoutCompat lineLoginReset;

  @NonNull
  public final LinearLayoutCompat lineOr;

  @NonNull
  public final AppCompatTextView tvHelp;

  @NonNull
  public final AppCompatTextView tvLoginTitle;

  /**
   * Assigns fields without checks; the non-null guarantee comes from bind, which reaches this call
   * only after every lookup has succeeded.
   */
  private ActivityLoginAdminBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnFacebook, @NonNull AppCompatButton btnGoogle,
      @NonNull AppCompatButton btnLogin, @NonNull AppCompatButton btnRegisterWithSmg,
      @NonNull AppCompatButton btnReset, @NonNull AppCompatEditText edtPassword,
      @NonNull AppCompatEditText edtUserName, @NonNull LinearLayoutCompat lineLoginReset,
      @NonNull LinearLayoutCompat lineOr, @NonNull AppCompatTextView tvHelp,
      @NonNull AppCompatTextView tvLoginTitle) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.btnLogin = btnLogin;
    this.btnRegisterWithSmg = btnRegisterWithSmg;
    this.btnReset = btnReset;
    this.edtPassword = edtPassword;
    this.edtUserName = edtUserName;
    this.lineLoginReset = lineLoginReset;
    this.lineOr = lineOr;
    this.tvHelp = tvHelp;
    this.tvLoginTitle = tvLoginTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view originally passed to bind, so the root and the fields always belong to the
    // same inflated tree.
    return rootView;
  }

  @NonNull
  public static ActivityLoginAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root has no container layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the tree here; when attachToParent is true it is added afterwards
    // with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_login_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginAdminBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is assigned before its lookup, so a break leaves the missing one in id. If btn_login
    // is absent, the btn_facebook and btn_google checks pass, id becomes R.id.btn_login, and the
    // break skips the remaining eight lookups.
    missingId: {
      id = R.id.btn_facebook;
      AppCompatButton btnFacebook = rootView.findViewById(id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_google;
      AppCompatButton btnGoogle = rootView.findViewById(id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btn_login;
      AppCompatButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register_with_smg;
      AppCompatButton btnRegisterWithSmg = rootView.findViewById(id);
      if (btnRegisterWithSmg == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      AppCompatButton btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.edt_password;
      AppCompatEditText edtPassword = rootView.findViewById(id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edt_user_name;
      AppCompatEditText edtUserName = rootView.findViewById(id);
      if (edtUserName == null) {
        break missingId;
      }

      id = R.id.line_login_reset;
      LinearLayoutCompat lineLoginReset = rootView.findViewById(id);
      if (lineLoginReset == null) {
        break missingId;
      }

      id = R.id.line_or;
      LinearLayoutCompat lineOr = rootView.findViewById(id);
      if (lineOr == null) {
        break missingId;
      }

      id = R.id.tv_help;
      AppCompatTextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      AppCompatTextView tvLoginTitle = rootView.findViewById(id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      // Reached only once all eleven lookups found their views. The cast requires the root view to
      // be a ConstraintLayout.
      return new ActivityLoginAdminBinding((ConstraintLayout) rootView, btnFacebook, btnGoogle,
          btnLogin, btnRegisterWithSmg, btnReset, edtPassword, edtUserName, lineLoginReset, lineOr,
          tvHelp, tvLoginTitle);
    }
    // Control arrives only through a break, because the block ends in an unconditional return.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is the fixed prefix followed by the resource name, for example ending in
    // "id/btn_login" for the case traced above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
