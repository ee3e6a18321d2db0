/*
 * Binds the twelve views of the activity_regist_step3 layout: one button, two row containers,
 * eight text views and the nested help section. An inflate overload builds the tree from that
 * layout and passes its root to bind. bind looks up each id in turn and throws on the first miss,
 * so the constructor only ever receives non-null views. getRoot returns the ConstraintLayout at
 * the top of the tree for display.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

public final class ActivityRegistStep3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  /**
   * Wraps the included help view found under id inc_help; its own fields are reached through this
   * object.
   */
  @NonNull
  public final IncHelpBinding incHelp;

  @NonNull
  public final LinearLayoutCompat lineYourInformation;

  @NonNull
  public final LinearLayoutCompat lineYourQrCode;

  @NonNull
  public final AppCompatTextView tvInputEmail;

  /**
   * Both separator text views are required like every other view here; this layout has no optional
   * views, so a missing one fails the whole bind.
   */
  @NonNull
  public final AppCompatTextView tvSep1;

  @NonNull
  public final AppCompatTextView tvSep2;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvYourDataSentToThisEmail;

  @NonNull
  public final AppCompatTextView tvYourEmail;

  @NonNull
  public final AppCompatTextView tvYourMemberId;

  @NonNull
  public final AppCompatTextView tvYourQrCode;

  /**
   * Private, so the only source of instances is bind, which supplies a value for all twelve views
   * plus the root.
   */
  private ActivityRegistStep3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull IncHelpBinding incHelp,
      @NonNull LinearLayoutCompat lineYourInformation, @NonNull LinearLayoutCompat lineYourQrCode,
      @NonNull AppCompatTextView tvInputEmail, @NonNull AppCompatTextView tvSep1,
      @NonNull AppCompatTextView tvSep2, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvYourDataSentToThisEmail, @NonNull AppCompatTextView tvYourEmail,
      @NonNull AppCompatTextView tvYourMemberId, @NonNull AppCompatTextView tvYourQrCode) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.incHelp = incHelp;
    this.lineYourInformation = lineYourInformation;
    this.lineYourQrCode = lineYourQrCode;
    this.tvInputEmail = tvInputEmail;
    this.tvSep1 = tvSep1;
    this.tvSep2 = tvSep2;
    this.tvTitle = tvTitle;
    this.tvYourDataSentToThisEmail = tvYourDataSentToThisEmail;
    this.tvYourEmail = tvYourEmail;
    this.tvYourMemberId = tvYourMemberId;
    this.tvYourQrCode = tvYourQrCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with no parent and no attachment, so the
    // result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater itself never attaches; parent, when given, only supplies
    // layout parameters, and attaching happens through addView below.
    View root = inflater.inflate(R.layout.activity_regist_step3, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistStep3Binding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labeled block, leaving id set to the missing view, and
    // control continues at the throw after it.
    missingId: {
      id = R.id.btn_save;
      AppCompatButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.inc_help;
      View incHelp = rootView.findViewById(id);
      if (incHelp == null) {
        break missingId;
      }
      // Runs only after inc_help was found, so IncHelpBinding.bind never receives null from this
      // method; its exceptions propagate unchanged.
      IncHelpBinding binding_incHelp = IncHelpBinding.bind(incHelp);

      id = R.id.line_your_information;
      LinearLayoutCompat lineYourInformation = rootView.findViewById(id);
      if (lineYourInformation == null) {
        break missingId;
      }

      id = R.id.line_your_qr_code;
      LinearLayoutCompat lineYourQrCode = rootView.findViewById(id);
      if (lineYourQrCode == null) {
        break missingId;
      }

      id = R.id.tv_input_email;
      AppCompatTextView tvInputEmail = rootView.findViewById(id);
      if (tvInputEmail == null) {
        break missingId;
      }

      id = R.id.tv_sep1;
      AppCompatTextView tvSep1 = rootView.findViewById(id);
      if (tvSep1 == null) {
        break missingId;
      }

      id = R.id.tv_sep2;
      AppCompatTextView tvSep2 = rootView.findViewById(id);
      if (tvSep2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_your_data_sent_to_this_email;
      AppCompatTextView tvYourDataSentToThisEmail = rootView.findViewById(id);
      if (tvYourDataSentToThisEmail == null) {
        break missingId;
      }

      id = R.id.tv_your_email;
      AppCompatTextView tvYourEmail = rootView.findViewById(id);
      if (tvYourEmail == null) {
        break missingId;
      }

      id = R.id.tv_your_member_id;
      AppCompatTextView tvYourMemberId = rootView.findViewById(id);
      if (tvYourMemberId == null) {
        break missingId;
      }

      id = R.id.tv_your_qr_code;
      AppCompatTextView tvYourQrCode = rootView.findViewById(id);
      if (tvYourQrCode == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout assumes the layout's top element has that type; a
      // different root throws ClassCastException at this point.
      return new ActivityRegistStep3Binding((ConstraintLayout) rootView, btnSave, binding_incHelp,
          lineYourInformation, lineYourQrCode, tvInputEmail, tvSep1, tvSep2, tvTitle,
          tvYourDataSentToThisEmail, tvYourEmail, tvYourMemberId, tvYourQrCode);
    }
    // getResourceName turns the numeric id into its resource name for the message; with tv_sep2
    // absent, for example, the exception names tv_sep2 and the lookups after it are not tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
