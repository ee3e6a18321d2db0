/*
 * Gives typed access to the child views of the fragment_out_detail layout, following the same
 * inflate-then-bind path as the other bindings. bind requires the four AppCompatButton views and
 * line_detail_content, checked in that order, and throws on the first one missing. The three
 * approve image buttons, the other three LinearLayoutCompat views and both sep text views may be
 * null. Three button ids are shared with FragmentOutBinding: they are optional there but required
 * here, so this layout must always include them.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

/**
 * Immutable holder; all references are fixed at construction.
 */
public final class FragmentOutDetailBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancelPrintOut;

  @NonNull
  public final AppCompatButton btnMoneyReceive;

  @NonNull
  public final AppCompatButton btnOkPrintOut;

  @NonNull
  public final AppCompatButton btnServiceCharge;

  /**
   * From here the image buttons and separators are optional and may be null when the inflated tree
   * lacks their ids.
   */
  @Nullable
  public final AppCompatImageButton imgBtnApprove1;

  @Nullable
  public final AppCompatImageButton imgBtnApprove2;

  @Nullable
  public final AppCompatImageButton imgBtnNoApprove;

  @Nullable
  public final LinearLayoutCompat lineApprove;

  @Nullable
  public final LinearLayoutCompat lineButtonOkCancel;

  @NonNull
  public final LinearLayoutCompat lineDetailContent;

  @Nullable
  public final LinearLayoutCompat lineServiceMoney;

  @Nullable
  public final TextView sep1;

  @Nullable
  public final TextView sep2;

  /**
   * Called only from bind after the required views have been checked; Nullable arguments are
   * stored as given.
   */
  private FragmentOutDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancelPrintOut, @NonNull AppCompatButton btnMoneyReceive,
      @NonNull AppCompatButton btnOkPrintOut, @NonNull AppCompatButton btnServiceCharge,
      @Nullable AppCompatImageButton imgBtnApprove1, @Nullable AppCompatImageButton imgBtnApprove2,
      @Nullable AppCompatImageButton imgBtnNoApprove, @Nullable LinearLayoutCompat lineApprove,
      @Nullable LinearLayoutCompat lineButtonOkCancel,
      @NonNull LinearLayoutCompat lineDetailContent,
      @Nullable LinearLayoutCompat lineServiceMoney, @Nullable TextView sep1, @Nullable TextView sep2) {
    this.rootView = rootView;
    this.btnCancelPrintOut = btnCancelPrintOut;
    this.btnMoneyReceive = btnMoneyReceive;
    this.btnOkPrintOut = btnOkPrintOut;
    this.btnServiceCharge = btnServiceCharge;
    this.imgBtnApprove1 = imgBtnApprove1;
    this.imgBtnApprove2 = imgBtnApprove2;
    this.imgBtnNoApprove = imgBtnNoApprove;
    this.lineApprove = lineApprove;
    this.lineButtonOkCancel = lineButtonOkCancel;
    this.lineDetailContent = lineDetailContent;
    this.lineServiceMoney = lineServiceMoney;
    this.sep1 = sep1;
    this.sep2 = sep2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout params fit it; attaching, if
   * requested, is done by hand.
   */
  @NonNull
  public static FragmentOutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_out_detail, parent, false);
    // parent must be non-null when attachToParent is true, and attaching happens before bind can
    // throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutDetailBinding bind(@NonNull View rootView) {
    // Keeps the last looked-up id so the exception below names the view that was missing.
    int id;
    missingId: {
      id = R.id.btn_cancel_print_out;
      AppCompatButton btnCancelPrintOut = rootView.findViewById(id);
      // First required check; if several required views are absent, this order decides which one
      // is reported.
      if (btnCancelPrintOut == null) {
        break missingId;
      }

      id = R.id.btn_money_receive;
      AppCompatButton btnMoneyReceive = rootView.findViewById(id);
      if (btnMoneyReceive == null) {
        break missingId;
      }

      id = R.id.btn_ok_print_out;
      AppCompatButton btnOkPrintOut = rootView.findViewById(id);
      if (btnOkPrintOut == null) {
        break missingId;
      }

      id = R.id.btn_service_charge;
      AppCompatButton btnServiceCharge = rootView.findViewById(id);
      if (btnServiceCharge == null) {
        break missingId;
      }

      id = R.id.img_btn_approve1;
      AppCompatImageButton imgBtnApprove1 = rootView.findViewById(id);

      id = R.id.img_btn_approve2;
      AppCompatImageButton imgBtnApprove2 = rootView.findViewById(id);

      id = R.id.img_btn_no_approve;
      AppCompatImageButton imgBtnNoApprove = rootView.findViewById(id);

      id = R.id.line_approve;
      LinearLayoutCompat lineApprove = rootView.findViewById(id);

      id = R.id.line_button_ok_cancel;
      LinearLayoutCompat lineButtonOkCancel = rootView.findViewById(id);

      // The only required container, looked up after three optional ones.
      id = R.id.line_detail_content;
      LinearLayoutCompat lineDetailContent = rootView.findViewById(id);
      if (lineDetailContent == null) {
        break missingId;
      }

      id = R.id.line_service_money;
      LinearLayoutCompat lineServiceMoney = rootView.findViewById(id);

      id = R.id.sep1;
      TextView sep1 = rootView.findViewById(id);

      id = R.id.sep2;
      TextView sep2 = rootView.findViewById(id);

      // rootView must be a ConstraintLayout or the cast throws; arguments follow the constructor's
      // order.
      return new FragmentOutDetailBinding((ConstraintLayout) rootView, btnCancelPrintOut,
          btnMoneyReceive, btnOkPrintOut, btnServiceCharge, imgBtnApprove1, imgBtnApprove2,
          imgBtnNoApprove, lineApprove, lineButtonOkCancel, lineDetailContent, lineServiceMoney,
          sep1, sep2);
    }
    // Reached only via break; the resource name makes the message readable, and the exception
    // ensures bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
