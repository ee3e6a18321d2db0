/*
 * Gives typed access to the child views of the fragment_out layout, so callers skip repeated
 * findViewById lookups. Both inflate methods end in bind, and a caller can also pass an existing
 * view tree straight to bind. bind looks up every id once, in a fixed order, and stops at the
 * first required view it cannot find. Otherwise it passes all the views to the private
 * constructor. Once an instance exists, NonNull fields are guaranteed present, while Nullable
 * fields are null whenever the tree has no view with that id, so callers must check those before
 * use.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Immutable holder for the root and its named child views; every reference is set once at
 * construction and never changes afterwards.
 */
public final class FragmentOutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the root to ConstraintLayout, so the
   * layout's top element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Optional view: bind stores whatever findViewById returned, null included, without checking, so
   * test for null before touching it.
   */
  @Nullable
  public final Button btnGoToIn;

  @Nullable
  public final AppCompatButton btnMoney10;

  @Nullable
  public final AppCompatButton btnMoney100;

  @Nullable
  public final AppCompatButton btnMoney1000;

  @Nullable
  public final AppCompatButton btnMoney50;

  @Nullable
  public final AppCompatButton btnMoney500;

  @Nullable
  public final AppCompatButton btnMoneyMoneyExchange;

  @Nullable
  public final AppCompatButton btnMoneyReceive;

  @Nullable
  public final AppCompatButton btnOkPrintOut;

  @Nullable
  public final AppCompatButton btnServiceCharge;

  /**
   * Required view: bind throws before construction if this id is absent, so an existing instance
   * never holds null here.
   */
  @NonNull
  public final AppCompatEditText edtTextScanner;

  @Nullable
  public final AppCompatImageButton imgBtnApprove1;

  @Nullable
  public final AppCompatImageButton imgBtnApprove2;

  @Nullable
  public final AppCompatImageButton imgBtnNoApprove;

  @NonNull
  public final AppCompatImageButton imgScanByCamera;

  @NonNull
  public final AppCompatImageButton imgScanByScanner;

  @NonNull
  public final LinearLayoutCompat lineCarPlateContent;

  /**
   * Optional, unlike the other three LinearLayoutCompat fields, which bind requires.
   */
  @Nullable
  public final LinearLayoutCompat lineContentBottom;

  @NonNull
  public final LinearLayoutCompat lineMain;

  @NonNull
  public final LinearLayoutCompat lineValidate;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final RelativeLayout relOutContent;

  /**
   * Required, so every fragment_out layout this binds to must contain the barcode scanner view.
   */
  @NonNull
  public final ZXingScannerView scannerBarcodeView;

  @Nullable
  public final AppCompatTextView tvDesc;

  @Nullable
  public final TextView tvInDateTimeUnit;

  /**
   * The only required text view; all other TextView and AppCompatTextView fields may be null.
   */
  @NonNull
  public final AppCompatTextView tvInvalidMessage;

  @Nullable
  public final AppCompatTextView tvLineDiv;

  @Nullable
  public final TextView tvOutDateTimeUnit;

  @Nullable
  public final AppCompatTextView tvTabletCarOutDateIn;

  @Nullable
  public final AppCompatTextView tvTabletCarOutDateOut;

  @Nullable
  public final AppCompatTextView tvTabletCarOutDocNo;

  @Nullable
  public final AppCompatTextView tvTabletCarOutHourTotal;

  @Nullable
  public final TextView tvTabletCarOutMinusTotal;

  @Nullable
  public final TextView tvTabletCarOutTimeIn;

  @Nullable
  public final TextView tvTabletCarOutTimeOut;

  @Nullable
  public final AppCompatTextView tvTabletCarPlateOut;

  @Nullable
  public final AppCompatTextView tvTabletCustomerNameOut;

  @Nullable
  public final AppCompatTextView tvTimeOutHourUnit;

  @Nullable
  public final TextView tvTimeOutMinuteUnit;

  /**
   * Called only from bind, which has already checked every NonNull argument; Nullable arguments
   * may arrive as null and are stored unchanged.
   */
  private FragmentOutBinding(@NonNull ConstraintLayout rootView, @Nullable Button btnGoToIn,
      @Nullable AppCompatButton btnMoney10, @Nullable AppCompatButton btnMoney100,
      @Nullable AppCompatButton btnMoney1000, @Nullable AppCompatButton btnMoney50,
      @Nullable AppCompatButton btnMoney500, @Nullable AppCompatButton btnMoneyMoneyExchange,
      @Nullable AppCompatButton btnMoneyReceive, @Nullable AppCompatButton btnOkPrintOut,
      @Nullable AppCompatButton btnServiceCharge, @NonNull AppCompatEditText edtTextScanner,
      @Nullable AppCompatImageButton imgBtnApprove1, @Nullable AppCompatImageButton imgBtnApprove2,
      @Nullable AppCompatImageButton imgBtnNoApprove, @NonNull AppCompatImageButton imgScanByCamera,
      @NonNull AppCompatImageButton imgScanByScanner,
      @NonNull LinearLayoutCompat lineCarPlateContent,
      @Nullable LinearLayoutCompat lineContentBottom, @NonNull LinearLayoutCompat lineMain,
      @NonNull LinearLayoutCompat lineValidate, @NonNull ProgressBar progressCircular,
      @NonNull RelativeLayout relOutContent, @NonNull ZXingScannerView scannerBarcodeView,
      @Nullable AppCompatTextView tvDesc, @Nullable TextView tvInDateTimeUnit,
      @NonNull AppCompatTextView tvInvalidMessage, @Nullable AppCompatTextView tvLineDiv,
      @Nullable TextView tvOutDateTimeUnit, @Nullable AppCompatTextView tvTabletCarOutDateIn,
      @Nullable AppCompatTextView tvTabletCarOutDateOut,
      @Nullable AppCompatTextView tvTabletCarOutDocNo,
      @Nullable AppCompatTextView tvTabletCarOutHourTotal,
      @Nullable TextView tvTabletCarOutMinusTotal, @Nullable TextView tvTabletCarOutTimeIn,
      @Nullable TextView tvTabletCarOutTimeOut, @Nullable AppCompatTextView tvTabletCarPlateOut,
      @Nullable AppCompatTextView tvTabletCustomerNameOut,
      @Nullable AppCompatTextView tvTimeOutHourUnit, @Nullable TextView tvTimeOutMinuteUnit) {
    this.rootView = rootView;
    this.btnGoToIn = btnGoToIn;
    this.btnMoney10 = btnMoney10;
    this.btnMoney100 = btnMoney100;
    this.btnMoney1000 = btnMoney1000;
    this.btnMoney50 = btnMoney50;
    this.btnMoney500 = btnMoney500;
    this.btnMoneyMoneyExchange = btnMoneyMoneyExchange;
    this.btnMoneyReceive = btnMoneyReceive;
    this.btnOkPrintOut = btnOkPrintOut;
    this.btnServiceCharge = btnServiceCharge;
    this.edtTextScanner = edtTextScanner;
    this.imgBtnApprove1 = imgBtnApprove1;
    this.imgBtnApprove2 = imgBtnApprove2;
    this.imgBtnNoApprove = imgBtnNoApprove;
    this.imgScanByCamera = imgScanByCamera;
    this.imgScanByScanner = imgScanByScanner;
    this.lineCarPlateContent = lineCarPlateContent;
    this.lineContentBottom = lineContentBottom;
    this.lineMain = lineMain;
    this.lineValidate = lineValidate;
    this.progressCircular = progressCircular;
    this.relOutContent = relOutContent;
    this.scannerBarcodeView = scannerBarcodeView;
    this.tvDesc = tvDesc;
    this.tvInDateTimeUnit = tvInDateTimeUnit;
    this.tvInvalidMessage = tvInvalidMessage;
    this.tvLineDiv = tvLineDiv;
    this.tvOutDateTimeUnit = tvOutDateTimeUnit;
    this.tvTabletCarOutDateIn = tvTabletCarOutDateIn;
    this.tvTabletCarOutDateOut = tvTabletCarOutDateOut;
    this.tvTabletCarOutDocNo = tvTabletCarOutDocNo;
    this.tvTabletCarOutHourTotal = tvTabletCarOutHourTotal;
    this.tvTabletCarOutMinusTotal = tvTabletCarOutMinusTotal;
    this.tvTabletCarOutTimeIn = tvTabletCarOutTimeIn;
    this.tvTabletCarOutTimeOut = tvTabletCarOutTimeOut;
    this.tvTabletCarPlateOut = tvTabletCarPlateOut;
    this.tvTabletCustomerNameOut = tvTabletCustomerNameOut;
    this.tvTimeOutHourUnit = tvTimeOutHourUnit;
    this.tvTimeOutMinuteUnit = tvTimeOutMinuteUnit;
  }

  /**
   * Returns the same ConstraintLayout that bind received, which ViewBinding treats as the top of
   * the bound tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false); with no parent, the root gets no layout params
   * from a container.
   */
  @NonNull
  public static FragmentOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout's own root rather than
   * parent. parent is still passed so the root's layout params are built for that container, and
   * attaching is then done by hand below.
   */
  @NonNull
  public static FragmentOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_out, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a required view is missing, the exception comes after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * The labelled block lets any failed required lookup jump straight to the throw after it;
   * reaching the return inside means all required views were found.
   */
  @NonNull
  public static FragmentOutBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup, so after a break it names exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.btn_go_to_in;
      // Optional lookups like this one keep the result without a null check; an absent id simply
      // leaves the field null.
      Button btnGoToIn = rootView.findViewById(id);

      id = R.id.btn_money_10;
      AppCompatButton btnMoney10 = rootView.findViewById(id);

      id = R.id.btn_money_100;
      AppCompatButton btnMoney100 = rootView.findViewById(id);

      id = R.id.btn_money_1000;
      AppCompatButton btnMoney1000 = rootView.findViewById(id);

      id = R.id.btn_money_50;
      AppCompatButton btnMoney50 = rootView.findViewById(id);

      id = R.id.btn_money_500;
      AppCompatButton btnMoney500 = rootView.findViewById(id);

      id = R.id.btn_money_money_exchange;
      AppCompatButton btnMoneyMoneyExchange = rootView.findViewById(id);

      id = R.id.btn_money_receive;
      AppCompatButton btnMoneyReceive = rootView.findViewById(id);

      id = R.id.btn_ok_print_out;
      AppCompatButton btnOkPrintOut = rootView.findViewById(id);

      id = R.id.btn_service_charge;
      AppCompatButton btnServiceCharge = rootView.findViewById(id);

      id = R.id.edt_text_scanner;
      AppCompatEditText edtTextScanner = rootView.findViewById(id);
      // Required checks run in source order, so the first miss decides the message: with both
      // edt_text_scanner and scanner_barcode_view absent, only edt_text_scanner is reported.
      if (edtTextScanner == null) {
        break missingId;
      }

      id = R.id.img_btn_approve1;
      AppCompatImageButton imgBtnApprove1 = rootView.findViewById(id);

      id = R.id.img_btn_approve2;
      AppCompatImageButton imgBtnApprove2 = rootView.findViewById(id);

      id = R.id.img_btn_no_approve;
      AppCompatImageButton imgBtnNoApprove = rootView.findViewById(id);

      id = R.id.img_scan_by_camera;
      AppCompatImageButton imgScanByCamera = rootView.findViewById(id);
      if (imgScanByCamera == null) {
        break missingId;
      }

      id = R.id.img_scan_by_scanner;
      AppCompatImageButton imgScanByScanner = rootView.findViewById(id);
      if (imgScanByScanner == null) {
        break missingId;
      }

      id = R.id.line_car_plate_content;
      LinearLayoutCompat lineCarPlateContent = rootView.findViewById(id);
      if (lineCarPlateContent == null) {
        break missingId;
      }

      // Looked up between two required containers but itself optional, so no break follows.
      id = R.id.line_content_bottom;
      LinearLayoutCompat lineContentBottom = rootView.findViewById(id);

      id = R.id.line_main;
      LinearLayoutCompat lineMain = rootView.findViewById(id);
      if (lineMain == null) {
        break missingId;
      }

      id = R.id.line_validate;
      LinearLayoutCompat lineValidate = rootView.findViewById(id);
      if (lineValidate == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.rel_out_content;
      RelativeLayout relOutContent = rootView.findViewById(id);
      if (relOutContent == null) {
        break missingId;
      }

      id = R.id.scanner_barcode_view;
      ZXingScannerView scannerBarcodeView = rootView.findViewById(id);
      if (scannerBarcodeView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = rootView.findViewById(id);

      id = R.id.tv_in_date_time_unit;
      TextView tvInDateTimeUnit = rootView.findViewById(id);

      id = R.id.tv_invalid_message;
      AppCompatTextView tvInvalidMessage = rootView.findViewById(id);
      // Last required check; every lookup after this one is optional, so past this point bind can
      // no longer throw for a missing view.
      if (tvInvalidMessage == null) {
        break missingId;
      }

      id = R.id.tv_line_div;
      AppCompatTextView tvLineDiv = rootView.findViewById(id);

      id = R.id.tv_out_date_time_unit;
      TextView tvOutDateTimeUnit = rootView.findViewById(id);

      id = R.id.tv_tablet_car_out_date_in;
      AppCompatTextView tvTabletCarOutDateIn = rootView.findViewById(id);

      id = R.id.tv_tablet_car_out_date_out;
      AppCompatTextView tvTabletCarOutDateOut = rootView.findViewById(id);

      id = R.id.tv_tablet_car_out_doc_no;
      AppCompatTextView tvTabletCarOutDocNo = rootView.findViewById(id);

      id = R.id.tv_tablet_car_out_hour_total;
      AppCompatTextView tvTabletCarOutHourTotal = rootView.findViewById(id);

      id = R.id.tv_tablet_car_out_minus_total;
      TextView tvTabletCarOutMinusTotal = rootView.findViewById(id);

      id = R.id.tv_tablet_car_out_time_in;
      TextView tvTabletCarOutTimeIn = rootView.findViewById(id);

      id = R.id.tv_tablet_car_out_time_out;
      TextView tvTabletCarOutTimeOut = rootView.findViewById(id);

      id = R.id.tv_tablet_car_plate_out;
      AppCompatTextView tvTabletCarPlateOut = rootView.findViewById(id);

      id = R.id.tv_tablet_customer_name_out;
      AppCompatTextView tvTabletCustomerNameOut = rootView.findViewById(id);

      id = R.id.tv_time_out_hour_unit;
      AppCompatTextView tvTimeOutHourUnit = rootView.findViewById(id);

      id = R.id.tv_time_out_minute_unit;
      TextView tvTimeOutMinuteUnit = rootView.findViewById(id);

      // The cast throws ClassCastException if rootView is not a ConstraintLayout. Arguments must
      // follow the constructor's parameter order exactly, because many neighbours share a type and
      // a swap would still compile.
      return new FragmentOutBinding((ConstraintLayout) rootView, btnGoToIn, btnMoney10, btnMoney100,
          btnMoney1000, btnMoney50, btnMoney500, btnMoneyMoneyExchange, btnMoneyReceive,
          btnOkPrintOut, btnServiceCharge, edtTextScanner, imgBtnApprove1, imgBtnApprove2,
          imgBtnNoApprove, imgScanByCamera, imgScanByScanner, lineCarPlateContent,
          lineContentBottom, lineMain, lineValidate, progressCircular, relOutContent,
          scannerBarcodeView, tvDesc, tvInDateTimeUnit, tvInvalidMessage, tvLineDiv,
          tvOutDateTimeUnit, tvTabletCarOutDateIn, tvTabletCarOutDateOut, tvTabletCarOutDocNo,
          tvTabletCarOutHourTotal, tvTabletCarOutMinusTotal, tvTabletCarOutTimeIn,
          tvTabletCarOutTimeOut, tvTabletCarPlateOut, tvTabletCustomerNameOut, tvTimeOutHourUnit,
          tvTimeOutMinuteUnit);
    }
    // Reached only through a break. getResourceName turns the int id into a readable name such as
    // com.solsaria.smileguard:id/edt_text_scanner.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate methods never return null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
