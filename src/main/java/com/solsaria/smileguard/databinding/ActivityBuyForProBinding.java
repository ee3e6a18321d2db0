/*
 * Keeps typed references to the views of the activity_buy_for_pro layout so callers can reach
 * buttons, panels and text without looking them up. Both inflate methods build the view tree from
 * that layout and pass it to bind. bind finds each required view by id, wraps the inc_help include
 * in an IncHelpBinding, and hands everything to the private constructor. getRoot then returns the
 * top ConstraintLayout, for example to set as an activity's content. If any one view is absent,
 * bind fails as a whole and no object is created.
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
 * The constructor is private, so instances come only from bind, and an object exists only after
 * every required view was found.
 */
public final class ActivityBuyForProBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public view fields are final and set once, so callers can use them without null checks;
   * they stay tied to one inflated tree and must be bound again if the layout is inflated again.
   */
  @NonNull
  public final AppCompatButton btnConfirmSendSlip;

  @NonNull
  public final AppCompatButton btnSelectFromGallery;

  @NonNull
  public final AppCompatButton btnSelectMultiFromGallery;

  @NonNull
  public final AppCompatButton btnSelectMultiSlipCancel;

  @NonNull
  public final AppCompatButton btnSelectMultiTakePhoto;

  @NonNull
  public final AppCompatButton btnSelectSlipCancel;

  @NonNull
  public final AppCompatButton btnSelectTakePhoto;

  @NonNull
  public final AppCompatImageView imgPrev;

  /**
   * Nested binding for the included help layout; the views inside the include are reached through
   * this field, not directly on this class.
   */
  @NonNull
  public final IncHelpBinding incHelp;

  @NonNull
  public final LinearLayoutCompat lineSelectMultiSlip;

  @NonNull
  public final LinearLayoutCompat lineSelectSlip;

  @NonNull
  public final LinearLayoutCompat lineSendSlip;

  @NonNull
  public final LinearLayoutCompat lineSendSlipMultiSite;

  @NonNull
  public final LinearLayoutCompat lineSite;

  @NonNull
  public final LinearLayoutCompat lineTitle;

  @NonNull
  public final NestedScrollView scrContent;

  @NonNull
  public final AppCompatTextView tvConditionForUs;

  @NonNull
  public final AppCompatTextView tvSep1;

  @NonNull
  public final AppCompatTextView tvSep2;

  @NonNull
  public final AppCompatTextView tvTermOfUseDesc;

  /**
   * Only stores its arguments; bind has already checked every reference for null before calling
   * this.
   */
  private ActivityBuyForProBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirmSendSlip, @NonNull AppCompatButton btnSelectFromGallery,
      @NonNull AppCompatButton btnSelectMultiFromGallery,
      @NonNull AppCompatButton btnSelectMultiSlipCancel,
      @NonNull AppCompatButton btnSelectMultiTakePhoto,
      @NonNull AppCompatButton btnSelectSlipCancel, @NonNull AppCompatButton btnSelectTakePhoto,
      @NonNull AppCompatImageView imgPrev, @NonNull IncHelpBinding incHelp,
      @NonNull LinearLayoutCompat lineSelectMultiSlip, @NonNull LinearLayoutCompat lineSelectSlip,
      @NonNull LinearLayoutCompat lineSendSlip, @NonNull LinearLayoutCompat lineSendSlipMultiSite,
      @NonNull LinearLayoutCompat lineSite, @NonNull LinearLayoutCompat lineTitle,
      @NonNull NestedScrollView scrContent, @NonNull AppCompatTextView tvConditionForUs,
      @NonNull AppCompatTextView tvSep1, @NonNull AppCompatTextView tvSep2,
      @NonNull AppCompatTextView tvTermOfUseDesc) {
    this.rootView = rootView;
    this.btnConfirmSendSlip = btnConfirmSendSlip;
    this.btnSelectFromGallery = btnSelectFromGallery;
    this.btnSelectMultiFromGallery = btnSelectMultiFromGallery;
    this.btnSelectMultiSlipCancel = btnSelectMultiSlipCancel;
    this.btnSelectMultiTakePhoto = btnSelectMultiTakePhoto;
    this.btnSelectSlipCancel = btnSelectSlipCancel;
    this.btnSelectTakePhoto = btnSelectTakePhoto;
    this.imgPrev = imgPrev;
    this.incHelp = incHelp;
    this.lineSelectMultiSlip = lineSelectMultiSlip;
    this.lineSelectSlip = lineSelectSlip;
    this.lineSendSlip = lineSendSlip;
    this.lineSendSlipMultiSite = lineSendSlipMultiSite;
    this.lineSite = lineSite;
    this.lineTitle = lineTitle;
    this.scrContent = scrContent;
    this.tvConditionForUs = tvConditionForUs;
    this.tvSep1 = tvSep1;
    this.tvSep2 = tvSep2;
    this.tvTermOfUseDesc = tvTermOfUseDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityBuyForProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's layout params for that container, but the
   * inflate call itself never attaches. The root is added with addView only when attachToParent is
   * true, so a null parent with attachToParent true throws a NullPointerException at addView.
   */
  @NonNull
  public static ActivityBuyForProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_buy_for_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new tree whether or not it was attached.
    return bind(root);
  }

  /**
   * Looks up views in a fixed order within rootView and its descendants, and the first missing one
   * stops the search, so the error names only that view even if later ones are also absent.
   * rootView must itself be a ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityBuyForProBinding bind(@NonNull View rootView) {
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

      id = R.id.btn_select_multi_from_gallery;
      AppCompatButton btnSelectMultiFromGallery = rootView.findViewById(id);
      if (btnSelectMultiFromGallery == null) {
        break missingId;
      }

      id = R.id.btn_select_multi_slip_cancel;
      AppCompatButton btnSelectMultiSlipCancel = rootView.findViewById(id);
      if (btnSelectMultiSlipCancel == null) {
        break missingId;
      }

      id = R.id.btn_select_multi_take_photo;
      AppCompatButton btnSelectMultiTakePhoto = rootView.findViewById(id);
      if (btnSelectMultiTakePhoto == null) {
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
      // Looked up as a plain View because the include's root is passed to IncHelpBinding.bind to
      // build the nested binding.
      View incHelp = rootView.findViewById(id);
      if (incHelp == null) {
        break missingId;
      }
      IncHelpBinding binding_incHelp = IncHelpBinding.bind(incHelp);

      id = R.id.line_select_multi_slip;
      LinearLayoutCompat lineSelectMultiSlip = rootView.findViewById(id);
      if (lineSelectMultiSlip == null) {
        break missingId;
      }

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

      id = R.id.line_send_slip_multi_site;
      LinearLayoutCompat lineSendSlipMultiSite = rootView.findViewById(id);
      if (lineSendSlipMultiSite == null) {
        break missingId;
      }

      id = R.id.line_site;
      LinearLayoutCompat lineSite = rootView.findViewById(id);
      if (lineSite == null) {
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

      id = R.id.tv_sep1;
      AppCompatTextView tvSep1 = rootView.findViewById(id);
      if (tvSep1 == null) {
        break missingId;
      }

      id = R.id.tv_sep2;
      AppCompatTextView tvSep2 = rootView.findViewById(id);
      if (tvSep2 == null) {
        break missingId;
      }

      id = R.id.tv_term_of_use_desc;
      AppCompatTextView tvTermOfUseDesc = rootView.findViewById(id);
      if (tvTermOfUseDesc == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments must follow the constructor's
      // parameter order, because many parameters share a type and a swap would still compile.
      return new ActivityBuyForProBinding((ConstraintLayout) rootView, btnConfirmSendSlip,
          btnSelectFromGallery, btnSelectMultiFromGallery, btnSelectMultiSlipCancel,
          btnSelectMultiTakePhoto, btnSelectSlipCancel, btnSelectTakePhoto, imgPrev,
          binding_incHelp, lineSelectMultiSlip, lineSelectSlip, lineSendSlip,
          lineSendSlipMultiSite, lineSite, lineTitle, scrContent, tvConditionForUs, tvSep1,
          tvSep2, tvTermOfUseDesc);
    }
    // id still holds the first missing lookup; getResourceName turns it into a full name such as
    // com.solsaria.smileguard:id/img_prev for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
