/*
 * Binds the fragment_door_and_printer layout to typed fields for 26 views plus the root, which
 * stays a plain View. The inflate overloads inflate the layout and pass the root to bind, which
 * looks up the views in field order. Ten views are required, and a missing one ends the lookup
 * with a NullPointerException naming its ID; the other 16 are stored as null when absent. Code
 * using this binding must null-check every @Nullable field, since only the @NonNull ones are
 * guaranteed.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

public final class FragmentDoorAndPrinterBinding implements ViewBinding {
  /**
   * Kept as View rather than a specific container type, so bind passes the root on without any
   * cast and getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @Nullable
  public final AppCompatButton btnSaveAutoSyncSetting;

  /**
   * Required: bind throws before building a binding if this button is missing.
   */
  @NonNull
  public final AppCompatButton btnTestConnect;

  @Nullable
  public final AppCompatCheckBox chkContactorKeyboardNumberOnly;

  @Nullable
  public final CheckBox chkOpenAutoSync;

  @Nullable
  public final AppCompatCheckBox chkPlaceKeyboardNumberOnly;

  @Nullable
  public final AppCompatCheckBox chkPlateKeyboardNumberOnly;

  /**
   * Required, like chkPrintByIp, rd58, rd80, tvBtnSave, tvDoorNo, tvIpAddress, tvMessage and
   * tvPort; bind fails at the first required view it cannot find.
   */
  @NonNull
  public final AppCompatRadioButton chkPrintByBt;

  @NonNull
  public final AppCompatRadioButton chkPrintByIp;

  @Nullable
  public final AppCompatRadioButton chkQrCodeFull;

  @Nullable
  public final AppCompatRadioButton chkQrCodeShort;

  /**
   * The sync edit fields are optional, so reading text from them needs a null check first.
   */
  @Nullable
  public final AppCompatEditText edtInRecordCountForSync;

  @Nullable
  public final AppCompatEditText edtOutRecordCountForSync;

  @Nullable
  public final AppCompatEditText edtTimeIntervalForSync;

  /**
   * imgGoBack, tvGoBack and lineNavHeader are all optional, and each may be null independently of
   * the others.
   */
  @Nullable
  public final AppCompatImageView imgGoBack;

  @Nullable
  public final LinearLayoutCompat lineNavHeader;

  /**
   * A layout without progress_bar_setting leaves this null rather than failing bind.
   */
  @Nullable
  public final ProgressBar progressBarSetting;

  /**
   * rd58 and rd80 are both required, so a layout with only one of them fails in bind.
   */
  @NonNull
  public final RadioButton rd58;

  @NonNull
  public final RadioButton rd80;

  /**
   * An optional pair: either, both or neither may be null, depending on the inflated layout.
   */
  @Nullable
  public final AppCompatRadioButton rdNotUseCamera;

  @Nullable
  public final AppCompatRadioButton rdUseCamera;

  /**
   * Required button; bind throws if tv_btn_save is not in the layout.
   */
  @NonNull
  public final AppCompatButton tvBtnSave;

  @NonNull
  public final AppCompatEditText tvDoorNo;

  @Nullable
  public final AppCompatTextView tvGoBack;

  @NonNull
  public final AppCompatEditText tvIpAddress;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatEditText tvPort;

  private FragmentDoorAndPrinterBinding(@NonNull View rootView,
      @Nullable AppCompatButton btnSaveAutoSyncSetting, @NonNull AppCompatButton btnTestConnect,
      @Nullable AppCompatCheckBox chkContactorKeyboardNumberOnly, @Nullable CheckBox chkOpenAutoSync,
      @Nullable AppCompatCheckBox chkPlaceKeyboardNumberOnly,
      @Nullable AppCompatCheckBox chkPlateKeyboardNumberOnly,
      @NonNull AppCompatRadioButton chkPrintByBt, @NonNull AppCompatRadioButton chkPrintByIp,
      @Nullable AppCompatRadioButton chkQrCodeFull, @Nullable AppCompatRadioButton chkQrCodeShort,
      @Nullable AppCompatEditText edtInRecordCountForSync,
      @Nullable AppCompatEditText edtOutRecordCountForSync,
      @Nullable AppCompatEditText edtTimeIntervalForSync, @Nullable AppCompatImageView imgGoBack,
      @Nullable LinearLayoutCompat lineNavHeader, @Nullable ProgressBar progressBarSetting,
      @NonNull RadioButton rd58, @NonNull RadioButton rd80,
      @Nullable AppCompatRadioButton rdNotUseCamera, @Nullable AppCompatRadioButton rdUseCamera,
      @NonNull AppCompatButton tvBtnSave, @NonNull AppCompatEditText tvDoorNo,
      @Nullable AppCompatTextView tvGoBack, @NonNull AppCompatEditText tvIpAddress,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatEditText tvPort) {
    this.rootView = rootView;
    this.btnSaveAutoSyncSetting = btnSaveAutoSyncSetting;
    this.btnTestConnect = btnTestConnect;
    this.chkContactorKeyboardNumberOnly = chkContactorKeyboardNumberOnly;
    this.chkOpenAutoSync = chkOpenAutoSync;
    this.chkPlaceKeyboardNumberOnly = chkPlaceKeyboardNumberOnly;
    this.chkPlateKeyboardNumberOnly = chkPlateKeyboardNumberOnly;
    this.chkPrintByBt = chkPrintByBt;
    this.chkPrintByIp = chkPrintByIp;
    this.chkQrCodeFull = chkQrCodeFull;
    this.chkQrCodeShort = chkQrCodeShort;
    this.edtInRecordCountForSync = edtInRecordCountForSync;
    this.edtOutRecordCountForSync = edtOutRecordCountForSync;
    this.edtTimeIntervalForSync = edtTimeIntervalForSync;
    this.imgGoBack = imgGoBack;
    this.lineNavHeader = lineNavHeader;
    this.progressBarSetting = progressBarSetting;
    this.rd58 = rd58;
    this.rd80 = rd80;
    this.rdNotUseCamera = rdNotUseCamera;
    this.rdUseCamera = rdUseCamera;
    this.tvBtnSave = tvBtnSave;
    this.tvDoorNo = tvDoorNo;
    this.tvGoBack = tvGoBack;
    this.tvIpAddress = tvIpAddress;
    this.tvMessage = tvMessage;
    this.tvPort = tvPort;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoorAndPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut with no parent and no attaching; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoorAndPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView call below rather than by the inflater, so it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_door_and_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoorAndPrinterBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the exception can name the missing view;
    // views absent from some layout variants are allowed to be null.
    int id;
    // Breaking out of this labelled block skips the constructor call and goes straight to the
    // throw, so only required lookups carry a break.
    missingId: {
      id = R.id.btn_save_auto_sync_setting;
      // No null check follows: an absent view leaves this local null and the lookup simply
      // continues.
      AppCompatButton btnSaveAutoSyncSetting = rootView.findViewById(id);

      // id is reassigned before every lookup, optional ones included, so at a break it always
      // holds the required ID that just failed.
      id = R.id.btn_test_connect;
      AppCompatButton btnTestConnect = rootView.findViewById(id);
      if (btnTestConnect == null) {
        break missingId;
      }

      id = R.id.chk_contactor_keyboard_number_only;
      AppCompatCheckBox chkContactorKeyboardNumberOnly = rootView.findViewById(id);

      id = R.id.chk_open_auto_sync;
      CheckBox chkOpenAutoSync = rootView.findViewById(id);

      id = R.id.chk_place_keyboard_number_only;
      AppCompatCheckBox chkPlaceKeyboardNumberOnly = rootView.findViewById(id);

      id = R.id.chk_plate_keyboard_number_only;
      AppCompatCheckBox chkPlateKeyboardNumberOnly = rootView.findViewById(id);

      id = R.id.chk_print_by_bt;
      AppCompatRadioButton chkPrintByBt = rootView.findViewById(id);
      if (chkPrintByBt == null) {
        break missingId;
      }

      id = R.id.chk_print_by_ip;
      AppCompatRadioButton chkPrintByIp = rootView.findViewById(id);
      if (chkPrintByIp == null) {
        break missingId;
      }

      id = R.id.chk_qr_code_full;
      AppCompatRadioButton chkQrCodeFull = rootView.findViewById(id);

      id = R.id.chk_qr_code_short;
      AppCompatRadioButton chkQrCodeShort = rootView.findViewById(id);

      id = R.id.edt_in_record_count_for_sync;
      AppCompatEditText edtInRecordCountForSync = rootView.findViewById(id);

      id = R.id.edt_out_record_count_for_sync;
      AppCompatEditText edtOutRecordCountForSync = rootView.findViewById(id);

      id = R.id.edt_time_interval_for_sync;
      AppCompatEditText edtTimeIntervalForSync = rootView.findViewById(id);

      id = R.id.imgGoBack;
      AppCompatImageView imgGoBack = rootView.findViewById(id);

      id = R.id.line_nav_header;
      LinearLayoutCompat lineNavHeader = rootView.findViewById(id);

      id = R.id.progress_bar_setting;
      ProgressBar progressBarSetting = rootView.findViewById(id);

      id = R.id.rd58;
      RadioButton rd58 = rootView.findViewById(id);
      if (rd58 == null) {
        break missingId;
      }

      // If rd80 alone is missing, this break fires with id equal to R.id.rd80, so the message
      // names rd80 even though rd58 was found.
      id = R.id.rd80;
      RadioButton rd80 = rootView.findViewById(id);
      if (rd80 == null) {
        break missingId;
      }

      id = R.id.rd_not_use_camera;
      AppCompatRadioButton rdNotUseCamera = rootView.findViewById(id);

      id = R.id.rd_use_camera;
      AppCompatRadioButton rdUseCamera = rootView.findViewById(id);

      id = R.id.tv_btn_save;
      AppCompatButton tvBtnSave = rootView.findViewById(id);
      if (tvBtnSave == null) {
        break missingId;
      }

      id = R.id.tv_door_no;
      AppCompatEditText tvDoorNo = rootView.findViewById(id);
      if (tvDoorNo == null) {
        break missingId;
      }

      // This is looked up after the required tvDoorNo, but its own absence never stops bind.
      id = R.id.tvGoBack;
      AppCompatTextView tvGoBack = rootView.findViewById(id);

      id = R.id.tv_ip_address;
      AppCompatEditText tvIpAddress = rootView.findViewById(id);
      if (tvIpAddress == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_port;
      AppCompatEditText tvPort = rootView.findViewById(id);
      if (tvPort == null) {
        break missingId;
      }

      // Reached only when all ten required views resolved; the root goes in uncast, and optional
      // views found null are passed through as null.
      return new FragmentDoorAndPrinterBinding(rootView, btnSaveAutoSyncSetting, btnTestConnect,
          chkContactorKeyboardNumberOnly, chkOpenAutoSync, chkPlaceKeyboardNumberOnly,
          chkPlateKeyboardNumberOnly, chkPrintByBt, chkPrintByIp, chkQrCodeFull, chkQrCodeShort,
          edtInRecordCountForSync, edtOutRecordCountForSync, edtTimeIntervalForSync, imgGoBack,
          lineNavHeader, progressBarSetting, rd58, rd80, rdNotUseCamera, rdUseCamera, tvBtnSave,
          tvDoorNo, tvGoBack, tvIpAddress, tvMessage, tvPort);
    }
    // getResourceName expands the failed ID to its package:type/entry form, so a missing tv_port
    // gives a message ending in :id/tv_port.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
