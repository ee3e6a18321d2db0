/*
 * Wraps the fragment_receipt_duplicate_dialog layout, whose root is a NestedScrollView, in typed
 * final fields for its sixteen child views: two buttons, two radio buttons, one linear layout and
 * eleven text views. The inflate overloads build the layout and pass its root to bind, which can
 * also be used on a view inflated elsewhere. bind looks each child up by id and throws a
 * NullPointerException naming the first of the fifteen required views that is absent. Otherwise it
 * returns one instance whose fields never change. Only tv_notify_desc is optional, so tvNotifyDesc
 * is the one field that may be null.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

/**
 * Holds references only. The two radio buttons are exposed separately, and nothing here sets or
 * reads their checked state.
 */
public final class FragmentReceiptDuplicateDialogBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so getRoot returns the scroll container itself rather than the
   * content inside it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnCancelDup;

  @NonNull
  public final AppCompatButton btnNextDup;

  @NonNull
  public final LinearLayoutCompat lineContentBottom;

  @NonNull
  public final RadioButton rdEditReceipt;

  @NonNull
  public final RadioButton rdTestReceipt;

  @NonNull
  public final AppCompatTextView tvExistingCustomerName;

  @NonNull
  public final AppCompatTextView tvExistingDateOut;

  @NonNull
  public final AppCompatTextView tvExistingDocNo;

  @NonNull
  public final AppCompatTextView tvExistingPlate;

  @NonNull
  public final AppCompatTextView tvExistingTotalTime;

  @NonNull
  public final AppCompatTextView tvExitingDateIn;

  @NonNull
  public final AppCompatTextView tvExsitingTimeIn;

  @NonNull
  public final AppCompatTextView tvExsitingTimeOut;

  @NonNull
  public final AppCompatTextView tvNetTotalService;

  /**
   * Nullable because bind stores the tv_notify_desc lookup without a check, so code using it must
   * test for null before setting text.
   */
  @Nullable
  public final AppCompatTextView tvNotifyDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so instances come only from bind, which has already confirmed every NonNull argument.
   * The constructor only copies references.
   */
  private FragmentReceiptDuplicateDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnCancelDup, @NonNull AppCompatButton btnNextDup,
      @NonNull LinearLayoutCompat lineContentBottom, @NonNull RadioButton rdEditReceipt,
      @NonNull RadioButton rdTestReceipt, @NonNull AppCompatTextView tvExistingCustomerName,
      @NonNull AppCompatTextView tvExistingDateOut, @NonNull AppCompatTextView tvExistingDocNo,
      @NonNull AppCompatTextView tvExistingPlate, @NonNull AppCompatTextView tvExistingTotalTime,
      @NonNull AppCompatTextView tvExitingDateIn, @NonNull AppCompatTextView tvExsitingTimeIn,
      @NonNull AppCompatTextView tvExsitingTimeOut, @NonNull AppCompatTextView tvNetTotalService,
      @Nullable AppCompatTextView tvNotifyDesc, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancelDup = btnCancelDup;
    this.btnNextDup = btnNextDup;
    this.lineContentBottom = lineContentBottom;
    this.rdEditReceipt = rdEditReceipt;
    this.rdTestReceipt = rdTestReceipt;
    this.tvExistingCustomerName = tvExistingCustomerName;
    this.tvExistingDateOut = tvExistingDateOut;
    this.tvExistingDocNo = tvExistingDocNo;
    this.tvExistingPlate = tvExistingPlate;
    this.tvExistingTotalTime = tvExistingTotalTime;
    this.tvExitingDateIn = tvExitingDateIn;
    this.tvExsitingTimeIn = tvExsitingTimeIn;
    this.tvExsitingTimeOut = tvExsitingTimeOut;
    this.tvNetTotalService = tvNetTotalService;
    this.tvNotifyDesc = tvNotifyDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout parameters. When the
   * container is known, the three-argument form keeps them.
   */
  @NonNull
  public static FragmentReceiptDuplicateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceiptDuplicateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent while forcing attach to false produces layout parameters suited
    // to parent. It still returns the scroll view itself, which bind needs as its root.
    View root = inflater.inflate(R.layout.fragment_receipt_duplicate_dialog, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly. bind runs
    // afterwards, so a missing view still throws after the root has been added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that is a NestedScrollView holding the required ids. findViewById searches
   * that view and its descendants and returns a match or null.
   */
  @NonNull
  public static FragmentReceiptDuplicateDialogBinding bind(@NonNull View rootView) {
    // Leaving the block keeps in id the first required view that is missing.
    int id;
    // Lookups follow the order shown, so if both rd_test_receipt and tv_title are absent, the
    // message names rd_test_receipt.
    missingId: {
      id = R.id.btn_cancel_dup;
      AppCompatButton btnCancelDup = (AppCompatButton) rootView.findViewById(id);
      if (btnCancelDup == null) {
        break missingId;
      }

      id = R.id.btn_next_dup;
      AppCompatButton btnNextDup = (AppCompatButton) rootView.findViewById(id);
      if (btnNextDup == null) {
        break missingId;
      }

      id = R.id.line_content_bottom;
      LinearLayoutCompat lineContentBottom = (LinearLayoutCompat) rootView.findViewById(id);
      if (lineContentBottom == null) {
        break missingId;
      }

      id = R.id.rd_edit_receipt;
      RadioButton rdEditReceipt = (RadioButton) rootView.findViewById(id);
      if (rdEditReceipt == null) {
        break missingId;
      }

      id = R.id.rd_test_receipt;
      RadioButton rdTestReceipt = (RadioButton) rootView.findViewById(id);
      if (rdTestReceipt == null) {
        break missingId;
      }

      id = R.id.tv_existing_customer_name;
      AppCompatTextView tvExistingCustomerName = (AppCompatTextView) rootView.findViewById(id);
      if (tvExistingCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_existing_date_out;
      AppCompatTextView tvExistingDateOut = (AppCompatTextView) rootView.findViewById(id);
      if (tvExistingDateOut == null) {
        break missingId;
      }

      id = R.id.tv_existing_doc_no;
      AppCompatTextView tvExistingDocNo = (AppCompatTextView) rootView.findViewById(id);
      if (tvExistingDocNo == null) {
        break missingId;
      }

      id = R.id.tv_existing_plate;
      AppCompatTextView tvExistingPlate = (AppCompatTextView) rootView.findViewById(id);
      if (tvExistingPlate == null) {
        break missingId;
      }

      id = R.id.tv_existing_total_time;
      AppCompatTextView tvExistingTotalTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvExistingTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_exiting_date_in;
      AppCompatTextView tvExitingDateIn = (AppCompatTextView) rootView.findViewById(id);
      if (tvExitingDateIn == null) {
        break missingId;
      }

      id = R.id.tv_exsiting_time_in;
      AppCompatTextView tvExsitingTimeIn = (AppCompatTextView) rootView.findViewById(id);
      if (tvExsitingTimeIn == null) {
        break missingId;
      }

      id = R.id.tv_exsiting_time_out;
      AppCompatTextView tvExsitingTimeOut = (AppCompatTextView) rootView.findViewById(id);
      if (tvExsitingTimeOut == null) {
        break missingId;
      }

      id = R.id.tv_net_total_service;
      AppCompatTextView tvNetTotalService = (AppCompatTextView) rootView.findViewById(id);
      if (tvNetTotalService == null) {
        break missingId;
      }

      // No null check, so an absent tv_notify_desc leaves the field null instead of throwing. id
      // is reassigned before the tv_title lookup, so a later failure still reports the right view.
      id = R.id.tv_notify_desc;
      AppCompatTextView tvNotifyDesc = (AppCompatTextView) rootView.findViewById(id);

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen required lookups succeeded. The cast throws
      // ClassCastException if the root is not a NestedScrollView, and each child cast throws if a
      // view with the expected id has another class, such as a text view where a RadioButton is
      // expected.
      return new FragmentReceiptDuplicateDialogBinding((NestedScrollView) rootView, btnCancelDup,
          btnNextDup, lineContentBottom, rdEditReceipt, rdTestReceipt, tvExistingCustomerName,
          tvExistingDateOut, tvExistingDocNo, tvExistingPlate, tvExistingTotalTime, tvExitingDateIn,
          tvExsitingTimeIn, tvExsitingTimeOut, tvNetTotalService, tvNotifyDesc, tvTitle);
    }
    // Converts the numeric id to its package:type/entry name. A missing btn_next_dup, for example,
    // yields "Missing required view with ID: <package>:id/btn_next_dup".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
