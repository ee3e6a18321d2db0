/*
 * Wraps the fragment_print_in layout so callers reach its child views through typed final fields
 * instead of repeated lookups. Callers either use an inflate overload, which inflates the layout
 * and hands its root to bind, or call bind directly on a view that is already inflated. bind looks
 * up every child by id. If one of the fourteen required views is absent, it throws a
 * NullPointerException naming that view; otherwise it builds one instance whose fields never
 * change. The other eight views are optional, so their fields may hold null and must be checked
 * before use.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

/**
 * Holds references only. Nothing here sets text, listeners or visibility, so the views are in
 * whatever state the code using the binding leaves them.
 */
public final class FragmentPrintInBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, the ViewBinding method callers use to obtain the
   * layout's top view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancelPrintIn;

  @NonNull
  public final AppCompatButton btnOkPrintIn;

  @NonNull
  public final LinearLayoutCompat lineCarPlate;

  /**
   * Nullable because bind stores this lookup result without checking it, so code using the field
   * must handle null. The same holds for every other field marked Nullable in this class.
   */
  @Nullable
  public final LinearLayoutCompat lineContactor;

  @NonNull
  public final LinearLayoutCompat lineCustomer;

  @NonNull
  public final LinearLayoutCompat lineDocNo;

  @NonNull
  public final LinearLayoutCompat lineErrorPrintIn;

  @Nullable
  public final LinearLayoutCompat lineObjective;

  @Nullable
  public final LinearLayoutCompat linePlace;

  @NonNull
  public final LinearLayoutCompat linePrint;

  @NonNull
  public final LinearLayoutCompat lineTitle;

  @Nullable
  public final LinearLayoutCompat lineVehicle;

  @NonNull
  public final ProgressBar progressCircular;

  @Nullable
  public final AppCompatTextView tvContactorName;

  @NonNull
  public final AppCompatTextView tvCustomerPrintIn;

  @NonNull
  public final AppCompatTextView tvDivider;

  @NonNull
  public final AppCompatTextView tvDocNoPrintIn;

  @Nullable
  public final AppCompatTextView tvObjective;

  @Nullable
  public final AppCompatTextView tvPlace;

  @NonNull
  public final AppCompatTextView tvPlatePrintIn;

  @NonNull
  public final AppCompatTextView tvPrintErrorMsg;

  @Nullable
  public final AppCompatTextView tvVehicle;

  /**
   * Private so that instances come only from bind, which has already confirmed every NonNull
   * argument. The constructor itself only copies references and performs no checks.
   */
  private FragmentPrintInBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancelPrintIn, @NonNull AppCompatButton btnOkPrintIn,
      @NonNull LinearLayoutCompat lineCarPlate, @Nullable LinearLayoutCompat lineContactor,
      @NonNull LinearLayoutCompat lineCustomer, @NonNull LinearLayoutCompat lineDocNo,
      @NonNull LinearLayoutCompat lineErrorPrintIn, @Nullable LinearLayoutCompat lineObjective,
      @Nullable LinearLayoutCompat linePlace, @NonNull LinearLayoutCompat linePrint,
      @NonNull LinearLayoutCompat lineTitle, @Nullable LinearLayoutCompat lineVehicle,
      @NonNull ProgressBar progressCircular, @Nullable AppCompatTextView tvContactorName,
      @NonNull AppCompatTextView tvCustomerPrintIn, @NonNull AppCompatTextView tvDivider,
      @NonNull AppCompatTextView tvDocNoPrintIn, @Nullable AppCompatTextView tvObjective,
      @Nullable AppCompatTextView tvPlace, @NonNull AppCompatTextView tvPlatePrintIn,
      @NonNull AppCompatTextView tvPrintErrorMsg, @Nullable AppCompatTextView tvVehicle) {
    this.rootView = rootView;
    this.btnCancelPrintIn = btnCancelPrintIn;
    this.btnOkPrintIn = btnOkPrintIn;
    this.lineCarPlate = lineCarPlate;
    this.lineContactor = lineContactor;
    this.lineCustomer = lineCustomer;
    this.lineDocNo = lineDocNo;
    this.lineErrorPrintIn = lineErrorPrintIn;
    this.lineObjective = lineObjective;
    this.linePlace = linePlace;
    this.linePrint = linePrint;
    this.lineTitle = lineTitle;
    this.lineVehicle = lineVehicle;
    this.progressCircular = progressCircular;
    this.tvContactorName = tvContactorName;
    this.tvCustomerPrintIn = tvCustomerPrintIn;
    this.tvDivider = tvDivider;
    this.tvDocNoPrintIn = tvDocNoPrintIn;
    this.tvObjective = tvObjective;
    this.tvPlace = tvPlace;
    this.tvPlatePrintIn = tvPlatePrintIn;
    this.tvPrintErrorMsg = tvPrintErrorMsg;
    this.tvVehicle = tvVehicle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes are not turned into layout
   * parameters. Use the three-argument overload when a container is available.
   */
  @NonNull
  public static FragmentPrintInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrintInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout parameters that
    // match the parent's type. It still returns the layout root rather than the parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.fragment_print_in, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing required view throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Can also be called on a view inflated elsewhere, as long as it is a ConstraintLayout holding
   * the required ids. findViewById searches the view and its descendants and returns a match or
   * null.
   */
  @NonNull
  public static FragmentPrintInBinding bind(@NonNull View rootView) {
    // Leaving the block keeps in id the first required view that is missing.
    int id;
    // Each required lookup sets id before searching, so a break leaves id holding the absent view.
    // For example, if line_doc_no and tv_plate_print_in are both absent, line_doc_no is checked
    // first and is the only one reported.
    missingId: {
      id = R.id.btn_cancel_print_in;
      AppCompatButton btnCancelPrintIn = (AppCompatButton) rootView.findViewById(id);
      if (btnCancelPrintIn == null) {
        break missingId;
      }

      id = R.id.btn_ok_print_in;
      AppCompatButton btnOkPrintIn = (AppCompatButton) rootView.findViewById(id);
      if (btnOkPrintIn == null) {
        break missingId;
      }

      id = R.id.line_car_plate;
      LinearLayoutCompat lineCarPlate = (LinearLayoutCompat) rootView.findViewById(id);
      if (lineCarPlate == null) {
        break missingId;
      }

      // No null check here, so a missing line_contactor gives a null field rather than an
      // exception. The same applies to line_objective, line_place, line_vehicle,
      // tv_contactor_name, tv_objective, tv_place and tv_vehicle. Assigning id for these is
      // harmless, because every later required lookup reassigns it before it can break.
      id = R.id.line_contactor;
      LinearLayoutCompat lineContactor = (LinearLayoutCompat) rootView.findViewById(id);

      id = R.id.line_customer;
      LinearLayoutCompat lineCustomer = (LinearLayoutCompat) rootView.findViewById(id);
      if (lineCustomer == null) {
        break missingId;
      }

      id = R.id.line_doc_no;
      LinearLayoutCompat lineDocNo = (LinearLayoutCompat) rootView.findViewById(id);
      if (lineDocNo == null) {
        break missingId;
      }

      id = R.id.line_error_print_in;
      LinearLayoutCompat lineErrorPrintIn = (LinearLayoutCompat) rootView.findViewById(id);
      if (lineErrorPrintIn == null) {
        break missingId;
      }

      id = R.id.line_objective;
      LinearLayoutCompat lineObjective = (LinearLayoutCompat) rootView.findViewById(id);

      id = R.id.line_place;
      LinearLayoutCompat linePlace = (LinearLayoutCompat) rootView.findViewById(id);

      id = R.id.line_print;
      LinearLayoutCompat linePrint = (LinearLayoutCompat) rootView.findViewById(id);
      if (linePrint == null) {
        break missingId;
      }

      id = R.id.line_title;
      LinearLayoutCompat lineTitle = (LinearLayoutCompat) rootView.findViewById(id);
      if (lineTitle == null) {
        break missingId;
      }

      id = R.id.line_vehicle;
      LinearLayoutCompat lineVehicle = (LinearLayoutCompat) rootView.findViewById(id);

      // This id comes from the appcompat library's R class rather than the app's own, so the
      // progress bar in the layout must carry that library-defined id for the lookup to succeed.
      id = androidx.appcompat.R.id.progress_circular;
      ProgressBar progressCircular = (ProgressBar) rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.tv_contactor_name;
      AppCompatTextView tvContactorName = (AppCompatTextView) rootView.findViewById(id);

      id = R.id.tv_customer_print_in;
      AppCompatTextView tvCustomerPrintIn = (AppCompatTextView) rootView.findViewById(id);
      if (tvCustomerPrintIn == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      AppCompatTextView tvDivider = (AppCompatTextView) rootView.findViewById(id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_doc_no_print_in;
      AppCompatTextView tvDocNoPrintIn = (AppCompatTextView) rootView.findViewById(id);
      if (tvDocNoPrintIn == null) {
        break missingId;
      }

      id = R.id.tv_objective;
      AppCompatTextView tvObjective = (AppCompatTextView) rootView.findViewById(id);

      id = R.id.tv_place;
      AppCompatTextView tvPlace = (AppCompatTextView) rootView.findViewById(id);

      id = R.id.tv_plate_print_in;
      AppCompatTextView tvPlatePrintIn = (AppCompatTextView) rootView.findViewById(id);
      if (tvPlatePrintIn == null) {
        break missingId;
      }

      id = R.id.tv_print_error_msg;
      AppCompatTextView tvPrintErrorMsg = (AppCompatTextView) rootView.findViewById(id);
      if (tvPrintErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_vehicle;
      AppCompatTextView tvVehicle = (AppCompatTextView) rootView.findViewById(id);

      // Reached only when all fourteen required lookups succeeded. The cast throws
      // ClassCastException if the root passed in is not a ConstraintLayout, and each child cast
      // above likewise throws if a view with the expected id has another class.
      return new FragmentPrintInBinding((ConstraintLayout) rootView, btnCancelPrintIn,
          btnOkPrintIn, lineCarPlate, lineContactor, lineCustomer, lineDocNo, lineErrorPrintIn,
          lineObjective, linePlace, linePrint, lineTitle, lineVehicle, progressCircular,
          tvContactorName, tvCustomerPrintIn, tvDivider, tvDocNoPrintIn, tvObjective, tvPlace,
          tvPlatePrintIn, tvPrintErrorMsg, tvVehicle);
    }
    // Turns the numeric id into its full package:type/entry resource name. A missing tv_divider,
    // for example, gives the message "Missing required view with ID: <package>:id/tv_divider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
