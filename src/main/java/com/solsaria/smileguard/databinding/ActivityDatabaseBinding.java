/*
 * Gives typed access to the views of the activity_database layout. The inflate methods create the
 * tree from that layout and always pass it to bind. bind resolves each required id in turn, builds
 * a nested IncHelpBinding for the inc_help include, and only then constructs the object. A missing
 * view throws instead of returning a partly filled binding.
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

/**
 * Instances come only from bind through the private constructor, so every public field is non-null
 * and set once.
 */
public final class ActivityDatabaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirmSendSlip;

  @NonNull
  public final AppCompatButton btnSelectFromGallery;

  @NonNull
  public final AppCompatButton btnSelectSlipCancel;

  @NonNull
  public final AppCompatButton btnSelectTakePhoto;

  @NonNull
  public final AppCompatImageView imgPrev;

  /**
   * Views inside the included help layout are read through this nested binding rather than as
   * fields here.
   */
  @NonNull
  public final IncHelpBinding incHelp;

  @NonNull
  public final LinearLayoutCompat lineSelectSlip;

  @NonNull
  public final LinearLayoutCompat lineSendSlip;

  @NonNull
  public final LinearLayoutCompat lineTitle;

  @NonNull
  public final NestedScrollView scrContent;

  @NonNull
  public final AppCompatTextView tvConditionForUs;

  @NonNull
  public final AppCompatTextView tvTermOfUseDesc;

  /**
   * Stores the references unchanged; all checks have already happened in bind.
   */
  private ActivityDatabaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirmSendSlip, @NonNull AppCompatButton btnSelectFromGallery,
      @NonNull AppCompatButton btnSelectSlipCancel, @NonNull AppCompatButton btnSelectTakePhoto,
      @NonNull AppCompatImageView imgPrev, @NonNull IncHelpBinding incHelp,
      @NonNull LinearLayoutCompat lineSelectSlip, @NonNull LinearLayoutCompat lineSendSlip,
      @NonNull LinearLayoutCompat lineTitle, @NonNull NestedScrollView scrContent,
      @NonNull AppCompatTextView tvConditionForUs, @NonNull AppCompatTextView tvTermOfUseDesc) {
    this.rootView = rootView;
    this.btnConfirmSendSlip = btnConfirmSendSlip;
    this.btnSelectFromGallery = btnSelectFromGallery;
    this.btnSelectSlipCancel = btnSelectSlipCancel;
    this.btnSelectTakePhoto = btnSelectTakePhoto;
    this.imgPrev = imgPrev;
    this.incHelp = incHelp;
    this.lineSelectSlip = lineSelectSlip;
    this.lineSendSlip = lineSendSlip;
    this.lineTitle = lineTitle;
    this.scrContent = scrContent;
    this.tvConditionForUs = tvConditionForUs;
    this.tvTermOfUseDesc = tvTermOfUseDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDatabaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDatabaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_database, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDatabaseBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_confirm_send_slip;
      AppCompatButton btnConfirmSendSlip = rootView.findViewById(id);
      if (btnConfirmSendSlip == null) {
        break missingId;
      }

      id = R.id.btn_select_from_gallery;
      AppCompatButton btnSelectFromGallery = rootView.findViewById(id);
      if (btnSelectFromGallery == null) {
        break missingId;
      }

      id = R.id.btn_select_slip_cancel;
      AppCompatButton btnSelectSlipCancel = rootView.findViewById(id);
      if (btnSelectSlipCancel == null) {
        break missingId;
      }

      id = R.id.btn_select_take_photo;
      AppCompatButton btnSelectTakePhoto = rootView.findViewById(id);
      if (btnSelectTakePhoto == null) {
        break missingId;
      }

      id = R.id.img_prev;
      AppCompatImageView imgPrev = rootView.findViewById(id);
      if (imgPrev == null) {
        break missingId;
      }

      id = R.id.inc_help;
      // Kept as a plain View and handed to IncHelpBinding.bind, which builds the nested binding
      // from the include's subtree.
      View incHelp = rootView.findViewById(id);
      if (incHelp == null) {
        break missingId;
      }
      IncHelpBinding binding_incHelp = IncHelpBinding.bind(incHelp);

      id = R.id.line_select_slip;
      LinearLayoutCompat lineSelectSlip = rootView.findViewById(id);
      if (lineSelectSlip == null) {
        break missingId;
      }

      id = R.id.line_send_slip;
      LinearLayoutCompat lineSendSlip = rootView.findViewById(id);
      if (lineSendSlip == null) {
        break missingId;
      }

      id = R.id.line_title;
      LinearLayoutCompat lineTitle = rootView.findViewById(id);
      if (lineTitle == null) {
        break missingId;
      }

      id = R.id.scr_content;
      NestedScrollView scrContent = rootView.findViewById(id);
      if (scrContent == null) {
        break missingId;
      }

      id = R.id.tv_condition_for_us;
      AppCompatTextView tvConditionForUs = rootView.findViewById(id);
      if (tvConditionForUs == null) {
        break missingId;
      }

      id = R.id.tv_term_of_use_desc;
      AppCompatTextView tvTermOfUseDesc = rootView.findViewById(id);
      if (tvTermOfUseDesc == null) {
        break missingId;
      }

      // Runs only after all twelve lookups passed; argument order must match the constructor,
      // since same-typed buttons could be swapped without a compile error.
      return new ActivityDatabaseBinding((ConstraintLayout) rootView, btnConfirmSendSlip,
          btnSelectFromGallery, btnSelectSlipCancel, btnSelectTakePhoto, imgPrev,
          binding_incHelp, lineSelectSlip, lineSendSlip, lineTitle, scrContent,
          tvConditionForUs, tvTermOfUseDesc);
    }
    // Turns the numeric id of the first missing view into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
