/*
 * Exposes fifteen required views of the activity_pay_per_use layout as typed final fields: four
 * AppCompatButtons, an AppCompatImageView, three LinearLayoutCompats, a NestedScrollView, five
 * AppCompatTextViews and an included layout wrapped in IncHelpBinding. Both inflate overloads end
 * in bind. bind looks the views up by id in field order, builds the nested binding once the
 * include is found, and passes everything with the root to the private constructor. The first
 * missing view stops bind with a NullPointerException naming its resource, so a binding exists
 * only when the layout has all fifteen.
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

public final class ActivityPayPerUseBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot typed as ConstraintLayout so callers need no cast.
   */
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
   * Holds a nested binding rather than a View. It is created inside bind from the view with id
   * inc_help, and the included layout's views are reached through it.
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
  public final AppCompatTextView tvSendSlip;

  @NonNull
  public final AppCompatTextView tvTermOfUseDesc;

  @NonNull
  public final AppCompatTextView tvTermOfUseDescOpt;

  @NonNull
  public final AppCompatTextView tvTermOfUseRemark;

  /**
   * Assigns each argument once without checks. Only bind calls this private constructor, and bind
   * has already confirmed every view is non-null.
   */
  private ActivityPayPerUseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirmSendSlip,
      @NonNull AppCompatButton btnSelectFromGallery, @NonNull AppCompatButton btnSelectSlipCancel,
      @NonNull AppCompatButton btnSelectTakePhoto, @NonNull AppCompatImageView imgPrev,
      @NonNull IncHelpBinding incHelp, @NonNull LinearLayoutCompat lineSelectSlip,
      @NonNull LinearLayoutCompat lineSendSlip, @NonNull LinearLayoutCompat lineTitle,
      @NonNull NestedScrollView scrContent, @NonNull AppCompatTextView tvConditionForUs,
      @NonNull AppCompatTextView tvSendSlip, @NonNull AppCompatTextView tvTermOfUseDesc,
      @NonNull AppCompatTextView tvTermOfUseDescOpt,
      @NonNull AppCompatTextView tvTermOfUseRemark) {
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
    this.tvSendSlip = tvSendSlip;
    this.tvTermOfUseDesc = tvTermOfUseDesc;
    this.tvTermOfUseDescOpt = tvTermOfUseDescOpt;
    this.tvTermOfUseRemark = tvTermOfUseRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, which is the top of the tree holding all fifteen fields.
    return rootView;
  }

  @NonNull
  public static ActivityPayPerUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root receives no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayPerUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches; when attachToParent is true the root is added with
    // addView afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay_per_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayPerUseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves exactly the absent view's id. If
    // img_prev and line_title are both absent, the four button checks pass, id becomes
    // R.id.img_prev, and the break leaves the block before inc_help or line_title is searched.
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
      // The include is fetched as a plain View, because only its presence is checked here before
      // it is wrapped.
      View incHelp = rootView.findViewById(id);
      if (incHelp == null) {
        break missingId;
      }
      // Runs only after the null check, and before line_select_slip and the later views are
      // checked. The nested binding is therefore built whenever the lookups get this far, even if
      // a later view turns out to be missing.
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

      id = R.id.tv_send_slip;
      AppCompatTextView tvSendSlip = rootView.findViewById(id);
      if (tvSendSlip == null) {
        break missingId;
      }

      id = R.id.tv_term_of_use_desc;
      AppCompatTextView tvTermOfUseDesc = rootView.findViewById(id);
      if (tvTermOfUseDesc == null) {
        break missingId;
      }

      id = R.id.tv_term_of_use_desc_opt;
      AppCompatTextView tvTermOfUseDescOpt = rootView.findViewById(id);
      if (tvTermOfUseDescOpt == null) {
        break missingId;
      }

      id = R.id.tv_term_of_use_remark;
      AppCompatTextView tvTermOfUseRemark = rootView.findViewById(id);
      if (tvTermOfUseRemark == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast requires the given root to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown.
      return new ActivityPayPerUseBinding((ConstraintLayout) rootView, btnConfirmSendSlip,
          btnSelectFromGallery, btnSelectSlipCancel, btnSelectTakePhoto, imgPrev,
          binding_incHelp, lineSelectSlip, lineSendSlip, lineTitle, scrContent, tvConditionForUs,
          tvSendSlip, tvTermOfUseDesc, tvTermOfUseDescOpt, tvTermOfUseRemark);
    }
    // The message reads like "Missing required view with ID:
    // com.solsaria.smileguard:id/img_prev".
    String missingId = rootView.getResources().getResourceName(id);
    // Control reaches here only by a break, because the block's one normal exit is the return
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
