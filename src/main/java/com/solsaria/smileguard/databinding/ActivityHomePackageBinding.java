/*
 * Builds typed access to the views of the activity_home_package layout. Both inflate overloads
 * create the view tree and pass its root to bind. bind looks up each view by id in a fixed order
 * and wraps the included help section in an IncHelpBinding. It then hands all of them, with the
 * root, to the private constructor. bind is the only path to an instance, so each @NonNull field
 * is set once to a view found under that root, and a missing view ends bind with a
 * NullPointerException instead.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

public final class ActivityHomePackageBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnTrial;

  @NonNull
  public final AppCompatImageView imgSmgLogo;

  /**
   * Holds a nested binding, not a View; bind builds it from the view with id inc_help, and the
   * included layout's own views are reached through it.
   */
  @NonNull
  public final IncHelpBinding incHelp;

  @NonNull
  public final LinearLayoutCompat lineDatabase;

  @NonNull
  public final LinearLayoutCompat lineForPro;

  @NonNull
  public final LinearLayoutCompat linePayPerUse;

  @NonNull
  public final NestedScrollView scrContent;

  @NonNull
  public final AppCompatTextView tvPleaseSelectPackage;

  @NonNull
  public final AppCompatTextView tvRestoreDataBuy;

  @NonNull
  public final AppCompatTextView tvSmgThankYou;

  private ActivityHomePackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnTrial, @NonNull AppCompatImageView imgSmgLogo,
      @NonNull IncHelpBinding incHelp, @NonNull LinearLayoutCompat lineDatabase,
      @NonNull LinearLayoutCompat lineForPro, @NonNull LinearLayoutCompat linePayPerUse,
      @NonNull NestedScrollView scrContent, @NonNull AppCompatTextView tvPleaseSelectPackage,
      @NonNull AppCompatTextView tvRestoreDataBuy, @NonNull AppCompatTextView tvSmgThankYou) {
    this.rootView = rootView;
    this.btnTrial = btnTrial;
    this.imgSmgLogo = imgSmgLogo;
    this.incHelp = incHelp;
    this.lineDatabase = lineDatabase;
    this.lineForPro = lineForPro;
    this.linePayPerUse = linePayPerUse;
    this.scrContent = scrContent;
    this.tvPleaseSelectPackage = tvPleaseSelectPackage;
    this.tvRestoreDataBuy = tvRestoreDataBuy;
    this.tvSmgThankYou = tvSmgThankYou;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, which is the top of the inflated tree that
    // the public fields live in.
    return rootView;
  }

  @NonNull
  public static ActivityHomePackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so parent only supplies layout params here, and
    // attachment is done below with addView. attachToParent true therefore requires a non-null
    // parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_home_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomePackageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming exactly the view that was
    // not found. For example, with btn_trial present and img_smg_logo absent, id holds
    // R.id.img_smg_logo when control leaves the block.
    missingId: {
      id = R.id.btn_trial;
      AppCompatButton btnTrial = rootView.findViewById(id);
      if (btnTrial == null) {
        break missingId;
      }

      id = R.id.img_smg_logo;
      AppCompatImageView imgSmgLogo = rootView.findViewById(id);
      if (imgSmgLogo == null) {
        break missingId;
      }

      id = R.id.inc_help;
      View incHelp = rootView.findViewById(id);
      if (incHelp == null) {
        break missingId;
      }
      // The include is first checked as a plain View, and only a found view is passed to
      // IncHelpBinding.bind, so the nested binding is never built from null.
      IncHelpBinding binding_incHelp = IncHelpBinding.bind(incHelp);

      id = R.id.line_database;
      LinearLayoutCompat lineDatabase = rootView.findViewById(id);
      if (lineDatabase == null) {
        break missingId;
      }

      id = R.id.line_for_pro;
      LinearLayoutCompat lineForPro = rootView.findViewById(id);
      if (lineForPro == null) {
        break missingId;
      }

      id = R.id.line_pay_per_use;
      LinearLayoutCompat linePayPerUse = rootView.findViewById(id);
      if (linePayPerUse == null) {
        break missingId;
      }

      id = R.id.scr_content;
      NestedScrollView scrContent = rootView.findViewById(id);
      if (scrContent == null) {
        break missingId;
      }

      id = R.id.tv_please_select_package;
      AppCompatTextView tvPleaseSelectPackage = rootView.findViewById(id);
      if (tvPleaseSelectPackage == null) {
        break missingId;
      }

      id = R.id.tv_restore_data_buy;
      AppCompatTextView tvRestoreDataBuy = rootView.findViewById(id);
      if (tvRestoreDataBuy == null) {
        break missingId;
      }

      id = R.id.tv_smg_thank_you;
      AppCompatTextView tvSmgThankYou = rootView.findViewById(id);
      if (tvSmgThankYou == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast requires the given root to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown instead of the
      // NullPointerException below.
      return new ActivityHomePackageBinding((ConstraintLayout) rootView, btnTrial, imgSmgLogo,
          binding_incHelp, lineDatabase, lineForPro, linePayPerUse, scrContent,
          tvPleaseSelectPackage, tvRestoreDataBuy, tvSmgThankYou);
    }
    // Gives names like "com.solsaria.smileguard:id/btn_trial". Only the first missing id in
    // lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Control gets here only by a break, because the block's one normal exit is the return above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
