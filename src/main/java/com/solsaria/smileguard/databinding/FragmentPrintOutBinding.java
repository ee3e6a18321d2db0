/*
 * Wraps the fragment_print_out layout in typed final fields for its thirteen child views and its
 * ConstraintLayout root. The inflate overloads inflate the layout and pass the root to bind, and
 * bind may also be called on a view inflated elsewhere. bind looks up every child by id, and all
 * thirteen are required. It either returns an instance whose fields are all non-null or throws a
 * NullPointerException naming the first absent view.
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
 * Holds references only. Setting texts, listeners or progress visibility is left to the code that
 * uses the binding.
 */
public final class FragmentPrintOutBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, the ViewBinding method that hands callers the layout's top
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirmCancelPrintOut;

  @NonNull
  public final AppCompatButton btnConfirmOkPrintOut;

  @NonNull
  public final LinearLayoutCompat lineBotton;

  @NonNull
  public final LinearLayoutCompat lineContent;

  @NonNull
  public final LinearLayoutCompat lineInvalid;

  @NonNull
  public final LinearLayoutCompat lineMainBottom;

  @NonNull
  public final LinearLayoutCompat lineTitle;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final AppCompatTextView tvDivider;

  @NonNull
  public final AppCompatTextView tvOutMoneyExchange;

  @NonNull
  public final AppCompatTextView tvOutMoneyReceive;

  @NonNull
  public final AppCompatTextView tvPrintOutMessage;

  @NonNull
  public final AppCompatTextView tvServiceCharge;

  /**
   * Private so instances come only from bind, after every argument has been confirmed non-null.
   * The constructor only copies references.
   */
  private FragmentPrintOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirmCancelPrintOut,
      @NonNull AppCompatButton btnConfirmOkPrintOut, @NonNull LinearLayoutCompat lineBotton,
      @NonNull LinearLayoutCompat lineContent, @NonNull LinearLayoutCompat lineInvalid,
      @NonNull LinearLayoutCompat lineMainBottom, @NonNull LinearLayoutCompat lineTitle,
      @NonNull ProgressBar progressCircular, @NonNull AppCompatTextView tvDivider,
      @NonNull AppCompatTextView tvOutMoneyExchange, @NonNull AppCompatTextView tvOutMoneyReceive,
      @NonNull AppCompatTextView tvPrintOutMessage, @NonNull AppCompatTextView tvServiceCharge) {
    this.rootView = rootView;
    this.btnConfirmCancelPrintOut = btnConfirmCancelPrintOut;
    this.btnConfirmOkPrintOut = btnConfirmOkPrintOut;
    this.lineBotton = lineBotton;
    this.lineContent = lineContent;
    this.lineInvalid = lineInvalid;
    this.lineMainBottom = lineMainBottom;
    this.lineTitle = lineTitle;
    this.progressCircular = progressCircular;
    this.tvDivider = tvDivider;
    this.tvOutMoneyExchange = tvOutMoneyExchange;
    this.tvOutMoneyReceive = tvOutMoneyReceive;
    this.tvPrintOutMessage = tvPrintOutMessage;
    this.tvServiceCharge = tvServiceCharge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout parameters. Prefer
   * the three-argument form when the container is known.
   */
  @NonNull
  public static FragmentPrintOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrintOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build matching layout parameters. Attach is forced
    // to false so the returned view is the layout root, which bind requires.
    View root = inflater.inflate(R.layout.fragment_print_out, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers asking to attach must
    // supply a parent. bind runs after the addView, so a missing view throws once the root is
    // already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrintOutBinding bind(@NonNull View rootView) {
    // Leaving the block keeps in id the first required view that is missing.
    int id;
    // Lookups run in the order shown, so if both tv_divider and tv_service_charge are absent, the
    // message names tv_divider.
    missingId: {
      id = R.id.btn_confirm_cancel_print_out;
      AppCompatButton btnConfirmCancelPrintOut = (AppCompatButton) rootView.findViewById(id);
      if (btnConfirmCancelPrintOut == null) {
        break missingId;
      }

      id = R.id.btn_confirm_ok_print_out;
      AppCompatButton btnConfirmOkPrintOut = (AppCompatButton) rootView.findViewById(id);
      if (btnConfirmOkPrintOut == null) {
        break missingId;
      }

      id = R.id.line_botton;
      LinearLayoutCompat lineBotton = (LinearLayoutCompat) rootView.findViewById(id);
      if (lineBotton == null) {
        break missingId;
      }

      id = R.id.line_content;
      LinearLayoutCompat lineContent = (LinearLayoutCompat) rootView.findViewById(id);
      if (lineContent == null) {
        break missingId;
      }

      id = R.id.line_invalid;
      LinearLayoutCompat lineInvalid = (LinearLayoutCompat) rootView.findViewById(id);
      if (lineInvalid == null) {
        break missingId;
      }

      id = R.id.line_main_bottom;
      LinearLayoutCompat lineMainBottom = (LinearLayoutCompat) rootView.findViewById(id);
      if (lineMainBottom == null) {
        break missingId;
      }

      id = R.id.line_title;
      LinearLayoutCompat lineTitle = (LinearLayoutCompat) rootView.findViewById(id);
      if (lineTitle == null) {
        break missingId;
      }

      // Taken from the appcompat library's R class rather than the app's own, so the progress bar
      // in the layout must use that library-defined id.
      id = androidx.appcompat.R.id.progress_circular;
      ProgressBar progressCircular = (ProgressBar) rootView.findViewById(id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      AppCompatTextView tvDivider = (AppCompatTextView) rootView.findViewById(id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_out_money_exchange;
      AppCompatTextView tvOutMoneyExchange = (AppCompatTextView) rootView.findViewById(id);
      if (tvOutMoneyExchange == null) {
        break missingId;
      }

      id = R.id.tv_out_money_receive;
      AppCompatTextView tvOutMoneyReceive = (AppCompatTextView) rootView.findViewById(id);
      if (tvOutMoneyReceive == null) {
        break missingId;
      }

      id = R.id.tv_print_out_message;
      AppCompatTextView tvPrintOutMessage = (AppCompatTextView) rootView.findViewById(id);
      if (tvPrintOutMessage == null) {
        break missingId;
      }

      id = R.id.tv_service_charge;
      AppCompatTextView tvServiceCharge = (AppCompatTextView) rootView.findViewById(id);
      if (tvServiceCharge == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout and throws ClassCastException otherwise.
      // The casts on each child likewise throw if a view with the right id has another class.
      return new FragmentPrintOutBinding((ConstraintLayout) rootView, btnConfirmCancelPrintOut,
          btnConfirmOkPrintOut, lineBotton, lineContent, lineInvalid, lineMainBottom, lineTitle,
          progressCircular, tvDivider, tvOutMoneyExchange, tvOutMoneyReceive, tvPrintOutMessage,
          tvServiceCharge);
    }
    // getResourceName gives the full package:type/entry name. A missing line_invalid, for example,
    // produces "Missing required view with ID: <package>:id/line_invalid".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
