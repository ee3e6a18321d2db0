/*
 * Holds typed references to the views of the fragment_in_customer layout, found once in an
 * inflated or existing view tree. Callers either call inflate, which inflates the layout and may
 * attach it to a parent, or call bind on a tree they already have, and inflate itself ends in
 * bind. bind looks up every ID under the root. A missing required view aborts with a
 * NullPointerException naming its resource, while a nullable view may simply be absent in some
 * layout variants. The resulting object never changes: every field is final and set once by the
 * private constructor, and getRoot hands back the root ConstraintLayout.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot, while fragment code
 * reads the public final view fields directly after inflate or bind has run.
 */
public final class FragmentInCustomerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the tree root to ConstraintLayout,
   * so the layout's top element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnCust1 to btnCust4 are nullable: bind stores whatever findViewById returns, so each is null
   * in any layout variant that lacks that ID.
   */
  @Nullable
  public final AppCompatButton btnCust1;

  @Nullable
  public final AppCompatButton btnCust2;

  @Nullable
  public final AppCompatButton btnCust3;

  @Nullable
  public final AppCompatButton btnCust4;

  /**
   * Required view: bind throws before construction when btn_gen_cust is absent, so this field is
   * non-null on every instance.
   */
  @NonNull
  public final AppCompatButton btnGenCust;

  /**
   * The nine tablet buttons are typed as plain Button rather than AppCompatButton, and each may be
   * null when the layout variant lacks it.
   */
  @Nullable
  public final Button btnTabletCust1;

  @Nullable
  public final Button btnTabletCust2;

  @Nullable
  public final Button btnTabletCust3;

  @Nullable
  public final Button btnTabletCust4;

  @Nullable
  public final Button btnTabletCust5;

  @Nullable
  public final Button btnTabletCust6;

  @Nullable
  public final Button btnTabletCust7;

  @Nullable
  public final Button btnTabletCust8;

  @Nullable
  public final Button btnTabletCust9;

  /**
   * All five card fields are optional and must be null-checked before use.
   */
  @Nullable
  public final CardView cardContactBy;

  @Nullable
  public final CardView cardContactByVehicle;

  @Nullable
  public final CardView cardContactObjective;

  @Nullable
  public final CardView cardContactPlace;

  @Nullable
  public final CardView cardPlateContent;

  /**
   * Optional text input; code reading its text must check for null first.
   */
  @Nullable
  public final AppCompatEditText contactorName;

  /**
   * imgBtnNext and imgBtnPrev are both required, so navigation handlers can use them without null
   * checks.
   */
  @NonNull
  public final AppCompatImageButton imgBtnNext;

  @NonNull
  public final AppCompatImageButton imgBtnPrev;

  @Nullable
  public final AppCompatImageView imgGoBack;

  /**
   * Required container; bind fails if line_bottom is absent.
   */
  @NonNull
  public final LinearLayoutCompat lineBottom;

  @NonNull
  public final LinearLayoutCompat lineCarInContent;

  /**
   * Unlike most line_ fields this is a ConstraintLayout. It is required, whereas its Std
   * counterpart below is optional.
   */
  @NonNull
  public final ConstraintLayout lineCarInInfo;

  @Nullable
  public final ConstraintLayout lineCarInInfoStd;

  @NonNull
  public final LinearLayoutCompat lineCarOutContent;

  /**
   * The customer list, member content, member customer and plate containers are all optional.
   */
  @Nullable
  public final LinearLayoutCompat lineCustomerList;

  @Nullable
  public final LinearLayoutCompat lineCustomerMemberContent;

  @Nullable
  public final LinearLayoutCompat lineMemberCustomer;

  @Nullable
  public final LinearLayoutCompat linePlate;

  /**
   * Required container for the service-charge section, checked in bind.
   */
  @NonNull
  public final LinearLayoutCompat lineServiceChargePark;

  /**
   * Optional text input, and a different view from contactorName, although both are
   * AppCompatEditText.
   */
  @Nullable
  public final AppCompatEditText place;

  /**
   * Both spinners are optional and are null when the layout variant lacks them.
   */
  @Nullable
  public final Spinner spinnerContactObjective;

  @Nullable
  public final Spinner spinnerContactVehicleBy;

  /**
   * Optional ScrollView; null when the layout variant has no std_wrapper.
   */
  @Nullable
  public final ScrollView stdWrapper;

  @Nullable
  public final AppCompatTextView tvContactByVehicle;

  @Nullable
  public final AppCompatTextView tvContactObjective;

  @Nullable
  public final AppCompatTextView tvContactPlace;

  /**
   * tvCountOfCarIn and tvCountOfCarOut are required text views, so counts can be written to them
   * without null checks.
   */
  @NonNull
  public final AppCompatTextView tvCountOfCarIn;

  @NonNull
  public final AppCompatTextView tvCountOfCarOut;

  /**
   * Required; bind fails if tv_doc_no is missing.
   */
  @NonNull
  public final AppCompatTextView tvDocNo;

  @Nullable
  public final AppCompatTextView tvGoBack;

  @Nullable
  public final AppCompatTextView tvPlate;

  @Nullable
  public final AppCompatTextView tvPlateStd;

  /**
   * tvReportDailyTitle and tvServiceCharge are both required and are non-null after bind.
   */
  @NonNull
  public final AppCompatTextView tvReportDailyTitle;

  @NonNull
  public final AppCompatTextView tvServiceCharge;

  /**
   * Optional text view; null in any variant without tv_tablet_plate_cust.
   */
  @Nullable
  public final AppCompatTextView tvTabletPlateCust;

  /**
   * Private, so bind is the only way to create an instance. Many parameters share a type, so the
   * argument order in bind must match this list exactly: swapping two AppCompatTextView arguments
   * would still compile but wire the wrong view to a field.
   */
  private FragmentInCustomerBinding(@NonNull ConstraintLayout rootView, @Nullable AppCompatButton btnCust1,
      @Nullable AppCompatButton btnCust2, @Nullable AppCompatButton btnCust3,
      @Nullable AppCompatButton btnCust4, @NonNull AppCompatButton btnGenCust,
      @Nullable Button btnTabletCust1, @Nullable Button btnTabletCust2, @Nullable Button btnTabletCust3,
      @Nullable Button btnTabletCust4, @Nullable Button btnTabletCust5, @Nullable Button btnTabletCust6,
      @Nullable Button btnTabletCust7, @Nullable Button btnTabletCust8, @Nullable Button btnTabletCust9,
      @Nullable CardView cardContactBy, @Nullable CardView cardContactByVehicle,
      @Nullable CardView cardContactObjective, @Nullable CardView cardContactPlace,
      @Nullable CardView cardPlateContent, @Nullable AppCompatEditText contactorName,
      @NonNull AppCompatImageButton imgBtnNext, @NonNull AppCompatImageButton imgBtnPrev,
      @Nullable AppCompatImageView imgGoBack, @NonNull LinearLayoutCompat lineBottom,
      @NonNull LinearLayoutCompat lineCarInContent, @NonNull ConstraintLayout lineCarInInfo,
      @Nullable ConstraintLayout lineCarInInfoStd,
      @NonNull LinearLayoutCompat lineCarOutContent,
      @Nullable LinearLayoutCompat lineCustomerList,
      @Nullable LinearLayoutCompat lineCustomerMemberContent,
      @Nullable LinearLayoutCompat lineMemberCustomer, @Nullable LinearLayoutCompat linePlate,
      @NonNull LinearLayoutCompat lineServiceChargePark, @Nullable AppCompatEditText place,
      @Nullable Spinner spinnerContactObjective, @Nullable Spinner spinnerContactVehicleBy,
      @Nullable ScrollView stdWrapper, @Nullable AppCompatTextView tvContactByVehicle,
      @Nullable AppCompatTextView tvContactObjective, @Nullable AppCompatTextView tvContactPlace,
      @NonNull AppCompatTextView tvCountOfCarIn, @NonNull AppCompatTextView tvCountOfCarOut,
      @NonNull AppCompatTextView tvDocNo, @Nullable AppCompatTextView tvGoBack,
      @Nullable AppCompatTextView tvPlate, @Nullable AppCompatTextView tvPlateStd,
      @NonNull AppCompatTextView tvReportDailyTitle, @NonNull AppCompatTextView tvServiceCharge,
      @Nullable AppCompatTextView tvTabletPlateCust) {
    // Each assignment stores the reference bind found; nothing is looked up again later, so the
    // fields reflect the tree as it was at bind time.
    this.rootView = rootView;
    this.btnCust1 = btnCust1;
    this.btnCust2 = btnCust2;
    this.btnCust3 = btnCust3;
    this.btnCust4 = btnCust4;
    this.btnGenCust = btnGenCust;
    this.btnTabletCust1 = btnTabletCust1;
    this.btnTabletCust2 = btnTabletCust2;
    this.btnTabletCust3 = btnTabletCust3;
    this.btnTabletCust4 = btnTabletCust4;
    this.btnTabletCust5 = btnTabletCust5;
    this.btnTabletCust6 = btnTabletCust6;
    this.btnTabletCust7 = btnTabletCust7;
    this.btnTabletCust8 = btnTabletCust8;
    this.btnTabletCust9 = btnTabletCust9;
    this.cardContactBy = cardContactBy;
    this.cardContactByVehicle = cardContactByVehicle;
    this.cardContactObjective = cardContactObjective;
    this.cardContactPlace = cardContactPlace;
    this.cardPlateContent = cardPlateContent;
    this.contactorName = contactorName;
    this.imgBtnNext = imgBtnNext;
    this.imgBtnPrev = imgBtnPrev;
    this.imgGoBack = imgGoBack;
    this.lineBottom = lineBottom;
    this.lineCarInContent = lineCarInContent;
    this.lineCarInInfo = lineCarInInfo;
    this.lineCarInInfoStd = lineCarInInfoStd;
    this.lineCarOutContent = lineCarOutContent;
    this.lineCustomerList = lineCustomerList;
    this.lineCustomerMemberContent = lineCustomerMemberContent;
    this.lineMemberCustomer = lineMemberCustomer;
    this.linePlate = linePlate;
    this.lineServiceChargePark = lineServiceChargePark;
    this.place = place;
    this.spinnerContactObjective = spinnerContactObjective;
    this.spinnerContactVehicleBy = spinnerContactVehicleBy;
    this.stdWrapper = stdWrapper;
    this.tvContactByVehicle = tvContactByVehicle;
    this.tvContactObjective = tvContactObjective;
    this.tvContactPlace = tvContactPlace;
    this.tvCountOfCarIn = tvCountOfCarIn;
    this.tvCountOfCarOut = tvCountOfCarOut;
    this.tvDocNo = tvDocNo;
    this.tvGoBack = tvGoBack;
    this.tvPlate = tvPlate;
    this.tvPlateStd = tvPlateStd;
    this.tvReportDailyTitle = tvReportDailyTitle;
    this.tvServiceCharge = tvServiceCharge;
    this.tvTabletPlateCust = tvTabletPlateCust;
  }

  /**
   * Returns the same ConstraintLayout that bind received, so it is the view a fragment returns as
   * its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root element's layout params therefore have no
   * parent to be resolved against.
   */
  @NonNull
  public static FragmentInCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params, and it is also the view added to when attachToParent is
   * true. A true attachToParent therefore requires a non-null parent, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static FragmentInCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot so the inflater returns the layout's own root instead of
    // the parent; bind needs that root, since it casts it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_in_customer, parent, false);
    // Attachment is done here by hand after inflation, so the returned binding's root is the new
    // layout either way.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the required-view checks run for inflated layouts as well as
    // for trees bound directly.
    return bind(root);
  }

  /**
   * Looks up each ID with findViewById under rootView in a fixed order. Optional views are stored
   * as found, possibly null. A required view that is null breaks out of the labeled block and
   * reaches the throw at the end.
   */
  @NonNull
  public static FragmentInCustomerBinding bind(@NonNull View rootView) {
    // Views not checked for null are optional in some layout variants.
    int id;
    // Leaving this labeled block through break skips the return, so control reaches the code below
    // only when a required view is missing.
    missingId: {
      // id is reassigned before every lookup so that, if a later null check breaks out, it still
      // holds the ID of the view that failed.
      id = R.id.btn_cust1;
      // findViewById returns a View, and this cast throws ClassCastException if a view with this
      // ID exists but is not an AppCompatButton; the same holds for every cast below.
      AppCompatButton btnCust1 = (AppCompatButton) rootView.findViewById(id);

      id = R.id.btn_cust2;
      AppCompatButton btnCust2 = (AppCompatButton) rootView.findViewById(id);

      id = R.id.btn_cust3;
      AppCompatButton btnCust3 = (AppCompatButton) rootView.findViewById(id);

      id = R.id.btn_cust4;
      AppCompatButton btnCust4 = (AppCompatButton) rootView.findViewById(id);

      // First required lookup. If btn_gen_cust is missing, id stays R.id.btn_gen_cust and the
      // exception message ends with that resource's full name, in the package:id/btn_gen_cust
      // form.
      id = R.id.btn_gen_cust;
      AppCompatButton btnGenCust = (AppCompatButton) rootView.findViewById(id);
      if (btnGenCust == null) {
        break missingId;
      }

      // The tablet button lookups have no null check; a phone-style layout without them still
      // binds, leaving these fields null.
      id = R.id.btn_tablet_cust1;
      Button btnTabletCust1 = (Button) rootView.findViewById(id);

      id = R.id.btn_tablet_cust2;
      Button btnTabletCust2 = (Button) rootView.findViewById(id);

      id = R.id.btn_tablet_cust3;
      Button btnTabletCust3 = (Button) rootView.findViewById(id);

      id = R.id.btn_tablet_cust4;
      Button btnTabletCust4 = (Button) rootView.findViewById(id);

      id = R.id.btn_tablet_cust5;
      Button btnTabletCust5 = (Button) rootView.findViewById(id);

      id = R.id.btn_tablet_cust6;
      Button btnTabletCust6 = (Button) rootView.findViewById(id);

      id = R.id.btn_tablet_cust7;
      Button btnTabletCust7 = (Button) rootView.findViewById(id);

      id = R.id.btn_tablet_cust8;
      Button btnTabletCust8 = (Button) rootView.findViewById(id);

      id = R.id.btn_tablet_cust9;
      Button btnTabletCust9 = (Button) rootView.findViewById(id);

      id = R.id.card_contact_by;
      CardView cardContactBy = (CardView) rootView.findViewById(id);

      id = R.id.card_contact_by_vehicle;
      CardView cardContactByVehicle = (CardView) rootView.findViewById(id);

      id = R.id.card_contact_objective;
      CardView cardContactObjective = (CardView) rootView.findViewById(id);

      id = R.id.card_contact_place;
      CardView cardContactPlace = (CardView) rootView.findViewById(id);

      id = R.id.card_plate_content;
      CardView cardPlateContent = (CardView) rootView.findViewById(id);

      id = R.id.contactor_name;
      AppCompatEditText contactorName = (AppCompatEditText) rootView.findViewById(id);

      // Required checks stop at the first missing view, so when several are absent only the
      // earliest in this order is reported; for example, with img_btn_next and line_bottom both
      // missing, the message names img_btn_next.
      id = R.id.img_btn_next;
      AppCompatImageButton imgBtnNext = (AppCompatImageButton) rootView.findViewById(id);
      if (imgBtnNext == null) {
        break missingId;
      }

      id = R.id.img_btn_prev;
      AppCompatImageButton imgBtnPrev = (AppCompatImageButton) rootView.findViewById(id);
      if (imgBtnPrev == null) {
        break missingId;
      }

      id = R.id.img_go_back;
      AppCompatImageView imgGoBack = (AppCompatImageView) rootView.findViewById(id);

      id = R.id.line_bottom;
      LinearLayoutCompat lineBottom = (LinearLayoutCompat) rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_car_in_content;
      LinearLayoutCompat lineCarInContent = (LinearLayoutCompat) rootView.findViewById(id);
      if (lineCarInContent == null) {
        break missingId;
      }

      id = R.id.line_car_in_info;
      ConstraintLayout lineCarInInfo = (ConstraintLayout) rootView.findViewById(id);
      if (lineCarInInfo == null) {
        break missingId;
      }

      // Optional, even though line_car_in_info just above it is required.
      id = R.id.line_car_in_info_std;
      ConstraintLayout lineCarInInfoStd = (ConstraintLayout) rootView.findViewById(id);

      id = R.id.line_car_out_content;
      LinearLayoutCompat lineCarOutContent = (LinearLayoutCompat) rootView.findViewById(id);
      if (lineCarOutContent == null) {
        break missingId;
      }

      id = R.id.line_customer_list;
      LinearLayoutCompat lineCustomerList = (LinearLayoutCompat) rootView.findViewById(id);

      id = R.id.line_customer_member_content;
      LinearLayoutCompat lineCustomerMemberContent = (LinearLayoutCompat) rootView.findViewById(id);

      id = R.id.line_member_customer;
      LinearLayoutCompat lineMemberCustomer = (LinearLayoutCompat) rootView.findViewById(id);

      id = R.id.line_plate;
      LinearLayoutCompat linePlate = (LinearLayoutCompat) rootView.findViewById(id);

      // Required check; a failure here reports line_service_charge_park even if later required
      // views are also missing.
      id = R.id.line_service_charge_park;
      LinearLayoutCompat lineServiceChargePark = (LinearLayoutCompat) rootView.findViewById(id);
      if (lineServiceChargePark == null) {
        break missingId;
      }

      id = R.id.place;
      AppCompatEditText place = (AppCompatEditText) rootView.findViewById(id);

      id = R.id.spinner_contact_objective;
      Spinner spinnerContactObjective = (Spinner) rootView.findViewById(id);

      id = R.id.spinner_contact_vehicle_by;
      Spinner spinnerContactVehicleBy = (Spinner) rootView.findViewById(id);

      id = R.id.std_wrapper;
      ScrollView stdWrapper = (ScrollView) rootView.findViewById(id);

      id = R.id.tv_contact_by_vehicle;
      AppCompatTextView tvContactByVehicle = (AppCompatTextView) rootView.findViewById(id);

      id = R.id.tv_contact_objective;
      AppCompatTextView tvContactObjective = (AppCompatTextView) rootView.findViewById(id);

      id = R.id.tv_contact_place;
      AppCompatTextView tvContactPlace = (AppCompatTextView) rootView.findViewById(id);

      // The last run of required checks covers the count, document number, title and service
      // charge text views; each breaks with id set to its own ID.
      id = R.id.tv_count_of_car_in;
      AppCompatTextView tvCountOfCarIn = (AppCompatTextView) rootView.findViewById(id);
      if (tvCountOfCarIn == null) {
        break missingId;
      }

      id = R.id.tv_count_of_car_out;
      AppCompatTextView tvCountOfCarOut = (AppCompatTextView) rootView.findViewById(id);
      if (tvCountOfCarOut == null) {
        break missingId;
      }

      id = R.id.tv_doc_no;
      AppCompatTextView tvDocNo = (AppCompatTextView) rootView.findViewById(id);
      if (tvDocNo == null) {
        break missingId;
      }

      id = R.id.tv_go_back;
      AppCompatTextView tvGoBack = (AppCompatTextView) rootView.findViewById(id);

      id = R.id.tv_plate;
      AppCompatTextView tvPlate = (AppCompatTextView) rootView.findViewById(id);

      id = R.id.tv_plate_std;
      AppCompatTextView tvPlateStd = (AppCompatTextView) rootView.findViewById(id);

      id = R.id.tv_report_daily_title;
      AppCompatTextView tvReportDailyTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvReportDailyTitle == null) {
        break missingId;
      }

      id = R.id.tv_service_charge;
      AppCompatTextView tvServiceCharge = (AppCompatTextView) rootView.findViewById(id);
      if (tvServiceCharge == null) {
        break missingId;
      }

      // Last lookup; it is optional, so reaching the return below needs only the required views
      // checked earlier.
      id = R.id.tv_tablet_plate_cust;
      AppCompatTextView tvTabletPlateCust = (AppCompatTextView) rootView.findViewById(id);

      // Reached only when every required lookup found its view. The cast of rootView throws
      // ClassCastException if the supplied tree's root is not a ConstraintLayout.
      return new FragmentInCustomerBinding((ConstraintLayout) rootView, btnCust1, btnCust2, btnCust3,
          btnCust4, btnGenCust, btnTabletCust1, btnTabletCust2, btnTabletCust3, btnTabletCust4,
          btnTabletCust5, btnTabletCust6, btnTabletCust7, btnTabletCust8, btnTabletCust9,
          cardContactBy, cardContactByVehicle, cardContactObjective, cardContactPlace,
          cardPlateContent, contactorName, imgBtnNext, imgBtnPrev, imgGoBack, lineBottom,
          lineCarInContent, lineCarInInfo, lineCarInInfoStd, lineCarOutContent, lineCustomerList,
          lineCustomerMemberContent, lineMemberCustomer, linePlate, lineServiceChargePark, place,
          spinnerContactObjective, spinnerContactVehicleBy, stdWrapper, tvContactByVehicle,
          tvContactObjective, tvContactPlace, tvCountOfCarIn, tvCountOfCarOut, tvDocNo, tvGoBack,
          tvPlate, tvPlateStd, tvReportDailyTitle, tvServiceCharge, tvTabletPlateCust);
    }
    // id still holds the ID from the lookup that broke out, so getResourceName turns it into the
    // readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so no instance ever exists with a null
    // required field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
