/*
 * Gives typed access to the usage-settings screen: a NestedScrollView root with three
 * LinearLayoutCompat containers and three AppCompatTextViews for customer type, door printer and
 * general settings. The inflate overloads inflate the layout and hand the result to bind. bind
 * resolves all six children by id in a fixed order and either returns a fully populated binding or
 * throws, so callers never see a null field.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

public final class FragmentSettingUsageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayoutCompat lineSettingCustomerType;

  @NonNull
  public final LinearLayoutCompat lineSettingDoorPrinter;

  @NonNull
  public final LinearLayoutCompat lineSettingGeneral;

  @NonNull
  public final AppCompatTextView tvSettingCustomerType;

  @NonNull
  public final AppCompatTextView tvSettingDoorPrinter;

  @NonNull
  public final AppCompatTextView tvSettingGeneral;

  private FragmentSettingUsageBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayoutCompat lineSettingCustomerType,
      @NonNull LinearLayoutCompat lineSettingDoorPrinter,
      @NonNull LinearLayoutCompat lineSettingGeneral,
      @NonNull AppCompatTextView tvSettingCustomerType,
      @NonNull AppCompatTextView tvSettingDoorPrinter,
      @NonNull AppCompatTextView tvSettingGeneral) {
    this.rootView = rootView;
    this.lineSettingCustomerType = lineSettingCustomerType;
    this.lineSettingDoorPrinter = lineSettingDoorPrinter;
    this.lineSettingGeneral = lineSettingGeneral;
    this.tvSettingCustomerType = tvSettingCustomerType;
    this.tvSettingDoorPrinter = tvSettingDoorPrinter;
    this.tvSettingGeneral = tvSettingGeneral;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingUsageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's XML layout parameters have no parent to
    // resolve against and the view stays detached until the caller adds it somewhere.
    return FragmentSettingUsageBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters; attaching happens by hand below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setting_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentSettingUsageBinding.bind(root);
  }

  @NonNull
  public static FragmentSettingUsageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup jumps straight to the error path below. Because id is reassigned before
    // each findViewById, the value left when breaking is the first view not found. For example, if
    // line_setting_general were absent, the first two lookups succeed, id becomes
    // R.id.line_setting_general, the third returns null, and the exception names that resource.
    missingId: {
      id = R.id.line_setting_customer_type;
      LinearLayoutCompat lineSettingCustomerType = rootView.findViewById(id);
      if (lineSettingCustomerType == null) {
        break missingId;
      }

      id = R.id.line_setting_door_printer;
      LinearLayoutCompat lineSettingDoorPrinter = rootView.findViewById(id);
      if (lineSettingDoorPrinter == null) {
        break missingId;
      }

      id = R.id.line_setting_general;
      LinearLayoutCompat lineSettingGeneral = rootView.findViewById(id);
      if (lineSettingGeneral == null) {
        break missingId;
      }

      id = R.id.tv_setting_customer_type;
      AppCompatTextView tvSettingCustomerType = rootView.findViewById(id);
      if (tvSettingCustomerType == null) {
        break missingId;
      }

      id = R.id.tv_setting_door_printer;
      AppCompatTextView tvSettingDoorPrinter = rootView.findViewById(id);
      if (tvSettingDoorPrinter == null) {
        break missingId;
      }

      id = R.id.tv_setting_general;
      AppCompatTextView tvSettingGeneral = rootView.findViewById(id);
      if (tvSettingGeneral == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView.
      return new FragmentSettingUsageBinding((NestedScrollView) rootView, lineSettingCustomerType,
          lineSettingDoorPrinter, lineSettingGeneral, tvSettingCustomerType, tvSettingDoorPrinter,
          tvSettingGeneral);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry, so
    // the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
