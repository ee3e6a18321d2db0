/*
 * Holds typed references to the inc_out_detail layout under a LinearLayout root. Both inflate
 * overloads inflate that layout and pass the result to bind, which resolves every view by id. Nine
 * text views are required, and bind throws NullPointerException naming the first one absent. Four
 * row containers and four text views are optional and are stored as null when the hierarchy lacks
 * them. Callers therefore need null checks only on the @Nullable fields.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

/**
 * Backing UI class generated from {@code R.layout.inc_out_detail}.
 */
public final class IncOutDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Optional: null whenever no view with this id is found. The same applies to the other three
   * line fields and to tvContactorName, tvObjective, tvPlace and tvVehicle.
   */
  @Nullable
  public final LinearLayoutCompat lineContactorOut;

  @Nullable
  public final LinearLayoutCompat lineObjectiveOut;

  @Nullable
  public final LinearLayoutCompat linePlaceOut;

  @Nullable
  public final LinearLayoutCompat lineVehicleOut;

  /**
   * First of the nine required text views; no instance exists with any of them null.
   */
  @NonNull
  public final AppCompatTextView tvCarDateOut;

  @NonNull
  public final AppCompatTextView tvCarOutCustomerName;

  @NonNull
  public final AppCompatTextView tvCarOutDateIn;

  @NonNull
  public final AppCompatTextView tvCarOutDocNo;

  @NonNull
  public final AppCompatTextView tvCarOutPlate;

  @NonNull
  public final AppCompatTextView tvCarOutTimeIn;

  @NonNull
  public final AppCompatTextView tvCarOutTotalHour;

  @NonNull
  public final AppCompatTextView tvCarOutTotalMinus;

  @NonNull
  public final AppCompatTextView tvCarTimeOut;

  @Nullable
  public final AppCompatTextView tvContactorName;

  @Nullable
  public final AppCompatTextView tvObjective;

  @Nullable
  public final AppCompatTextView tvPlace;

  @Nullable
  public final AppCompatTextView tvVehicle;

  /**
   * Private and called only from bind, after every required text view was found.
   */
  private IncOutDetailBinding(@NonNull LinearLayout rootView,
      @Nullable LinearLayoutCompat lineContactorOut,
      @Nullable LinearLayoutCompat lineObjectiveOut, @Nullable LinearLayoutCompat linePlaceOut,
      @Nullable LinearLayoutCompat lineVehicleOut, @NonNull AppCompatTextView tvCarDateOut,
      @NonNull AppCompatTextView tvCarOutCustomerName,
      @NonNull AppCompatTextView tvCarOutDateIn, @NonNull AppCompatTextView tvCarOutDocNo,
      @NonNull AppCompatTextView tvCarOutPlate, @NonNull AppCompatTextView tvCarOutTimeIn,
      @NonNull AppCompatTextView tvCarOutTotalHour,
      @NonNull AppCompatTextView tvCarOutTotalMinus, @NonNull AppCompatTextView tvCarTimeOut,
      @Nullable AppCompatTextView tvContactorName, @Nullable AppCompatTextView tvObjective,
      @Nullable AppCompatTextView tvPlace, @Nullable AppCompatTextView tvVehicle) {
    this.rootView = rootView;
    this.lineContactorOut = lineContactorOut;
    this.lineObjectiveOut = lineObjectiveOut;
    this.linePlaceOut = linePlaceOut;
    this.lineVehicleOut = lineVehicleOut;
    this.tvCarDateOut = tvCarDateOut;
    this.tvCarOutCustomerName = tvCarOutCustomerName;
    this.tvCarOutDateIn = tvCarOutDateIn;
    this.tvCarOutDocNo = tvCarOutDocNo;
    this.tvCarOutPlate = tvCarOutPlate;
    this.tvCarOutTimeIn = tvCarOutTimeIn;
    this.tvCarOutTotalHour = tvCarOutTotalHour;
    this.tvCarOutTotalMinus = tvCarOutTotalMinus;
    this.tvCarTimeOut = tvCarTimeOut;
    this.tvContactorName = tvContactorName;
    this.tvObjective = tvObjective;
    this.tvPlace = tvPlace;
    this.tvVehicle = tvVehicle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so no parent supplies layout params for the
   * root view.
   */
  @NonNull
  public static IncOutDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncOutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; parent is passed only for the root's layout
    // params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.inc_out_detail, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncOutDetailBinding bind(@NonNull View rootView) {
    // id holds the most recent lookup so the error after the block names the required view that
    // failed.
    int id;
    missingId: {
      // The four optional containers are looked up first without checks; id is reassigned before
      // the first required check, so their ids never appear in the error message.
      id = R.id.line_contactor_out;
      LinearLayoutCompat lineContactorOut = (LinearLayoutCompat) rootView.findViewById(id);
      id = R.id.line_objective_out;
      LinearLayoutCompat lineObjectiveOut = (LinearLayoutCompat) rootView.findViewById(id);
      id = R.id.line_place_out;
      LinearLayoutCompat linePlaceOut = (LinearLayoutCompat) rootView.findViewById(id);
      id = R.id.line_vehicle_out;
      LinearLayoutCompat lineVehicleOut = (LinearLayoutCompat) rootView.findViewById(id);
      // Required views are checked in this order: with tv_car_out_plate and tv_car_time_out both
      // absent, the message names tv_car_out_plate because it is checked first.
      id = R.id.tv_car_date_out;
      AppCompatTextView tvCarDateOut = (AppCompatTextView) rootView.findViewById(id);
      if (tvCarDateOut == null) {
        break missingId;
      }

      id = R.id.tv_car_out_customer_name;
      AppCompatTextView tvCarOutCustomerName = (AppCompatTextView) rootView.findViewById(id);
      if (tvCarOutCustomerName == null) {
        break missingId;
      }

      id = R.id.tv_car_out_date_in;
      AppCompatTextView tvCarOutDateIn = (AppCompatTextView) rootView.findViewById(id);
      if (tvCarOutDateIn == null) {
        break missingId;
      }

      id = R.id.tv_car_out_doc_no;
      AppCompatTextView tvCarOutDocNo = (AppCompatTextView) rootView.findViewById(id);
      if (tvCarOutDocNo == null) {
        break missingId;
      }

      id = R.id.tv_car_out_plate;
      AppCompatTextView tvCarOutPlate = (AppCompatTextView) rootView.findViewById(id);
      if (tvCarOutPlate == null) {
        break missingId;
      }

      id = R.id.tv_car_out_time_in;
      AppCompatTextView tvCarOutTimeIn = (AppCompatTextView) rootView.findViewById(id);
      if (tvCarOutTimeIn == null) {
        break missingId;
      }

      id = R.id.tv_car_out_total_hour;
      AppCompatTextView tvCarOutTotalHour = (AppCompatTextView) rootView.findViewById(id);
      if (tvCarOutTotalHour == null) {
        break missingId;
      }

      id = R.id.tv_car_out_total_minus;
      AppCompatTextView tvCarOutTotalMinus = (AppCompatTextView) rootView.findViewById(id);
      if (tvCarOutTotalMinus == null) {
        break missingId;
      }

      id = R.id.tv_car_time_out;
      AppCompatTextView tvCarTimeOut = (AppCompatTextView) rootView.findViewById(id);
      if (tvCarTimeOut == null) {
        break missingId;
      }

      // These four optional lookups run only after every required check passed, so no break can
      // follow them and the value they leave in id is not used.
      id = R.id.tv_contactor_name;
      AppCompatTextView tvContactorName = (AppCompatTextView) rootView.findViewById(id);
      id = R.id.tv_objective;
      AppCompatTextView tvObjective = (AppCompatTextView) rootView.findViewById(id);
      id = R.id.tv_place;
      AppCompatTextView tvPlace = (AppCompatTextView) rootView.findViewById(id);
      id = R.id.tv_vehicle;
      AppCompatTextView tvVehicle = (AppCompatTextView) rootView.findViewById(id);

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new IncOutDetailBinding((LinearLayout) rootView, lineContactorOut, lineObjectiveOut,
          linePlaceOut, lineVehicleOut, tvCarDateOut, tvCarOutCustomerName, tvCarOutDateIn,
          tvCarOutDocNo, tvCarOutPlate, tvCarOutTimeIn, tvCarOutTotalHour, tvCarOutTotalMinus,
          tvCarTimeOut, tvContactorName, tvObjective, tvPlace, tvVehicle);
    }
    // Reached only through a break; getResourceName expands the stored id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
