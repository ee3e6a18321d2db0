/*
 * Holds typed references to the views of the fragment_mainupdate layout, so callers don't need
 * their own findViewById lookups. Both inflate overloads end in bind, which looks up every view by
 * ID once and passes the results to the private constructor. The fields are final, so the
 * references never change after binding. Fourteen views are required and make bind throw when
 * absent. Nine are optional and reach their fields as null. The root is kept as a plain View and
 * is never cast to a container type.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

/**
 * Instances come only from bind, so a binding exists only when every required view was found.
 */
public final class FragmentMainupdateBinding implements ViewBinding {
  /**
   * Kept as a plain View, so bind accepts any root type without a cast; getRoot returns exactly
   * this object.
   */
  @NonNull
  private final View rootView;

  /**
   * Optional: null when the inflated layout has no img_go_back view, so check it before use.
   */
  @Nullable
  public final AppCompatImageView imgGoBack;

  @Nullable
  public final LinearLayoutCompat lineNavHeader;

  @NonNull
  public final LinearLayoutCompat lineUpdateAll;

  @NonNull
  public final LinearLayoutCompat lineUpdateCompany;

  @NonNull
  public final LinearLayoutCompat lineUpdateCustomerSite;

  @NonNull
  public final LinearLayoutCompat lineUpdateFormula;

  /**
   * Optional, like the vehicle and visitor-type rows and their labels. Each row and label is
   * looked up separately, so a row can be present while its label is null, or the reverse.
   */
  @Nullable
  public final LinearLayoutCompat lineUpdateObjective;

  @NonNull
  public final LinearLayoutCompat lineUpdateSecurity;

  @NonNull
  public final LinearLayoutCompat lineUpdateSite;

  @NonNull
  public final LinearLayoutCompat lineUpdateTailingReceipt;

  @Nullable
  public final LinearLayoutCompat lineUpdateVehicle;

  @Nullable
  public final LinearLayoutCompat lineUpdateVisitorType;

  @Nullable
  public final AppCompatTextView tvGoBack;

  @NonNull
  public final AppCompatTextView tvUpdateAll;

  @NonNull
  public final AppCompatTextView tvUpdateCompany;

  @NonNull
  public final AppCompatTextView tvUpdateCustomerSite;

  @NonNull
  public final AppCompatTextView tvUpdateFormula;

  @Nullable
  public final AppCompatTextView tvUpdateObjective;

  @NonNull
  public final AppCompatTextView tvUpdateSecurity;

  @NonNull
  public final AppCompatTextView tvUpdateSite;

  @NonNull
  public final AppCompatTextView tvUpdateTailingReceipt;

  @Nullable
  public final AppCompatTextView tvUpdateVehicle;

  @Nullable
  public final AppCompatTextView tvUpdateVisitorType;

  /**
   * Private so that only bind can build instances; it stores the arguments as given and does no
   * checking of its own.
   */
  private FragmentMainupdateBinding(@NonNull View rootView,
      @Nullable AppCompatImageView imgGoBack, @Nullable LinearLayoutCompat lineNavHeader,
      @NonNull LinearLayoutCompat lineUpdateAll, @NonNull LinearLayoutCompat lineUpdateCompany,
      @NonNull LinearLayoutCompat lineUpdateCustomerSite,
      @NonNull LinearLayoutCompat lineUpdateFormula,
      @Nullable LinearLayoutCompat lineUpdateObjective,
      @NonNull LinearLayoutCompat lineUpdateSecurity, @NonNull LinearLayoutCompat lineUpdateSite,
      @NonNull LinearLayoutCompat lineUpdateTailingReceipt,
      @Nullable LinearLayoutCompat lineUpdateVehicle,
      @Nullable LinearLayoutCompat lineUpdateVisitorType, @Nullable AppCompatTextView tvGoBack,
      @NonNull AppCompatTextView tvUpdateAll, @NonNull AppCompatTextView tvUpdateCompany,
      @NonNull AppCompatTextView tvUpdateCustomerSite,
      @NonNull AppCompatTextView tvUpdateFormula,
      @Nullable AppCompatTextView tvUpdateObjective,
      @NonNull AppCompatTextView tvUpdateSecurity, @NonNull AppCompatTextView tvUpdateSite,
      @NonNull AppCompatTextView tvUpdateTailingReceipt,
      @Nullable AppCompatTextView tvUpdateVehicle,
      @Nullable AppCompatTextView tvUpdateVisitorType) {
    this.rootView = rootView;
    this.imgGoBack = imgGoBack;
    this.lineNavHeader = lineNavHeader;
    this.lineUpdateAll = lineUpdateAll;
    this.lineUpdateCompany = lineUpdateCompany;
    this.lineUpdateCustomerSite = lineUpdateCustomerSite;
    this.lineUpdateFormula = lineUpdateFormula;
    this.lineUpdateObjective = lineUpdateObjective;
    this.lineUpdateSecurity = lineUpdateSecurity;
    this.lineUpdateSite = lineUpdateSite;
    this.lineUpdateTailingReceipt = lineUpdateTailingReceipt;
    this.lineUpdateVehicle = lineUpdateVehicle;
    this.lineUpdateVisitorType = lineUpdateVisitorType;
    this.tvGoBack = tvGoBack;
    this.tvUpdateAll = tvUpdateAll;
    this.tvUpdateCompany = tvUpdateCompany;
    this.tvUpdateCustomerSite = tvUpdateCustomerSite;
    this.tvUpdateFormula = tvUpdateFormula;
    this.tvUpdateObjective = tvUpdateObjective;
    this.tvUpdateSecurity = tvUpdateSecurity;
    this.tvUpdateSite = tvUpdateSite;
    this.tvUpdateTailingReceipt = tvUpdateTailingReceipt;
    this.tvUpdateVehicle = tvUpdateVehicle;
    this.tvUpdateVisitorType = tvUpdateVisitorType;
  }

  /**
   * Returns the view bind received. On the inflate path this is the inflated layout root, never
   * the parent it was added to.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attachment.
   */
  @NonNull
  public static FragmentMainupdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainupdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is done separately below, because inflating with attach set would return the
    // parent instead of the layout root.
    View root = inflater.inflate(R.layout.fragment_mainupdate, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView, so attaching needs
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws after the root has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMainupdateBinding bind(@NonNull View rootView) {
    // Views missing from some layout variants are optional and may stay null;
    // a missing required view aborts with its resource name.
    int id;
    // id is reassigned before each lookup, so when a break leaves this labeled block, id still
    // holds the view that was not found. Lookups run in field order, so the first missing required
    // view is the one reported; finishing the block normally returns and never reaches the throw.
    missingId: {
      // Optional lookups have no null check, so whatever is found, or null, goes straight to the
      // constructor.
      id = R.id.img_go_back;
      AppCompatImageView imgGoBack = rootView.findViewById(id);

      id = R.id.line_nav_header;
      LinearLayoutCompat lineNavHeader = rootView.findViewById(id);

      id = R.id.line_update_all;
      LinearLayoutCompat lineUpdateAll = rootView.findViewById(id);
      // Example: if line_update_all is absent, id still holds R.id.line_update_all, the break
      // skips the return, and the message ends with id/line_update_all.
      if (lineUpdateAll == null) {
        break missingId;
      }

      id = R.id.line_update_company;
      LinearLayoutCompat lineUpdateCompany = rootView.findViewById(id);
      if (lineUpdateCompany == null) {
        break missingId;
      }

      id = R.id.line_update_customer_site;
      LinearLayoutCompat lineUpdateCustomerSite = rootView.findViewById(id);
      if (lineUpdateCustomerSite == null) {
        break missingId;
      }

      id = R.id.line_update_formula;
      LinearLayoutCompat lineUpdateFormula = rootView.findViewById(id);
      if (lineUpdateFormula == null) {
        break missingId;
      }

      // No check here: the objective row may be absent even though the rows before and after it
      // are required.
      id = R.id.line_update_objective;
      LinearLayoutCompat lineUpdateObjective = rootView.findViewById(id);

      id = R.id.line_update_security;
      LinearLayoutCompat lineUpdateSecurity = rootView.findViewById(id);
      if (lineUpdateSecurity == null) {
        break missingId;
      }

      id = R.id.line_update_site;
      LinearLayoutCompat lineUpdateSite = rootView.findViewById(id);
      if (lineUpdateSite == null) {
        break missingId;
      }

      id = R.id.line_update_tailing_receipt;
      LinearLayoutCompat lineUpdateTailingReceipt = rootView.findViewById(id);
      if (lineUpdateTailingReceipt == null) {
        break missingId;
      }

      id = R.id.line_update_vehicle;
      LinearLayoutCompat lineUpdateVehicle = rootView.findViewById(id);

      id = R.id.line_update_visitor_type;
      LinearLayoutCompat lineUpdateVisitorType = rootView.findViewById(id);

      id = R.id.tv_go_back;
      AppCompatTextView tvGoBack = rootView.findViewById(id);

      id = R.id.tv_update_all;
      AppCompatTextView tvUpdateAll = rootView.findViewById(id);
      if (tvUpdateAll == null) {
        break missingId;
      }

      id = R.id.tv_update_company;
      AppCompatTextView tvUpdateCompany = rootView.findViewById(id);
      if (tvUpdateCompany == null) {
        break missingId;
      }

      id = R.id.tv_update_customer_site;
      AppCompatTextView tvUpdateCustomerSite = rootView.findViewById(id);
      if (tvUpdateCustomerSite == null) {
        break missingId;
      }

      id = R.id.tv_update_formula;
      AppCompatTextView tvUpdateFormula = rootView.findViewById(id);
      if (tvUpdateFormula == null) {
        break missingId;
      }

      id = R.id.tv_update_objective;
      AppCompatTextView tvUpdateObjective = rootView.findViewById(id);

      id = R.id.tv_update_security;
      AppCompatTextView tvUpdateSecurity = rootView.findViewById(id);
      if (tvUpdateSecurity == null) {
        break missingId;
      }

      id = R.id.tv_update_site;
      AppCompatTextView tvUpdateSite = rootView.findViewById(id);
      if (tvUpdateSite == null) {
        break missingId;
      }

      id = R.id.tv_update_tailing_receipt;
      AppCompatTextView tvUpdateTailingReceipt = rootView.findViewById(id);
      if (tvUpdateTailingReceipt == null) {
        break missingId;
      }

      id = R.id.tv_update_vehicle;
      AppCompatTextView tvUpdateVehicle = rootView.findViewById(id);

      id = R.id.tv_update_visitor_type;
      AppCompatTextView tvUpdateVisitorType = rootView.findViewById(id);

      // Reached only when every required lookup succeeded; optional values go in as found,
      // possibly null.
      return new FragmentMainupdateBinding(rootView, imgGoBack, lineNavHeader, lineUpdateAll,
          lineUpdateCompany, lineUpdateCustomerSite, lineUpdateFormula, lineUpdateObjective,
          lineUpdateSecurity, lineUpdateSite, lineUpdateTailingReceipt, lineUpdateVehicle,
          lineUpdateVisitorType, tvGoBack, tvUpdateAll, tvUpdateCompany, tvUpdateCustomerSite,
          tvUpdateFormula, tvUpdateObjective, tvUpdateSecurity, tvUpdateSite,
          tvUpdateTailingReceipt, tvUpdateVehicle, tvUpdateVisitorType);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for a readable
    // message. It throws Resources.NotFoundException if these resources don't know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of inflate or bind always get either a
    // complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
