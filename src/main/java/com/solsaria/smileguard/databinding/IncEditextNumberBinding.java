/*
 * Holds typed references to the inc_editext_number layout: ten digit buttons btn0 to btn9, dash,
 * delete, next and other action buttons, plus row containers, under a LinearLayoutCompat root.
 * Instances come only from bind, which both inflate overloads call after inflating the layout.
 * bind resolves each view by id and throws NullPointerException naming the first absent required
 * view. Two references, btnThAlphabet and lineNextSwitchKeyboard, are optional and stay null when
 * the hierarchy lacks them. Every other field is non-null once an instance exists.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

/**
 * Backing UI class generated from {@code R.layout.inc_editext_number}.
 */
public final class IncEditextNumberBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayoutCompat, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btn0;

  @NonNull
  public final AppCompatButton btn1;

  @NonNull
  public final AppCompatButton btn2;

  @NonNull
  public final AppCompatButton btn3;

  @NonNull
  public final AppCompatButton btn4;

  @NonNull
  public final AppCompatButton btn5;

  @NonNull
  public final AppCompatButton btn6;

  @NonNull
  public final AppCompatButton btn7;

  @NonNull
  public final AppCompatButton btn8;

  @NonNull
  public final AppCompatButton btn9;

  @NonNull
  public final AppCompatButton btnCancelReceiveMoneyOut;

  @NonNull
  public final AppCompatButton btnDash;

  @NonNull
  public final AppCompatButton btnDel;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final AppCompatButton btnReceiveMoneyOut;

  /**
   * May be null: bind stores whatever its lookup returns without checking it, so callers must
   * null-check before use.
   */
  @Nullable
  public final AppCompatButton btnThAlphabet;

  /**
   * Same rule as btnThAlphabet: null when no view with this id is in the bound hierarchy.
   */
  @Nullable
  public final LinearLayoutCompat lineNextSwitchKeyboard;

  /**
   * Required: bind rejects the hierarchy if this container is absent, even though it is looked up
   * after the two optional views.
   */
  @NonNull
  public final LinearLayoutCompat lineOutButton;

  /**
   * Private and called only from bind, which passes the sixteen required views non-null and the
   * two optional ones exactly as found.
   */
  private IncEditextNumberBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatButton btn0,
      @NonNull AppCompatButton btn1, @NonNull AppCompatButton btn2, @NonNull AppCompatButton btn3,
      @NonNull AppCompatButton btn4, @NonNull AppCompatButton btn5, @NonNull AppCompatButton btn6,
      @NonNull AppCompatButton btn7, @NonNull AppCompatButton btn8, @NonNull AppCompatButton btn9,
      @NonNull AppCompatButton btnCancelReceiveMoneyOut, @NonNull AppCompatButton btnDash,
      @NonNull AppCompatButton btnDel, @NonNull AppCompatButton btnNext,
      @NonNull AppCompatButton btnReceiveMoneyOut, @Nullable AppCompatButton btnThAlphabet,
      @Nullable LinearLayoutCompat lineNextSwitchKeyboard,
      @NonNull LinearLayoutCompat lineOutButton) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnCancelReceiveMoneyOut = btnCancelReceiveMoneyOut;
    this.btnDash = btnDash;
    this.btnDel = btnDel;
    this.btnNext = btnNext;
    this.btnReceiveMoneyOut = btnReceiveMoneyOut;
    this.btnThAlphabet = btnThAlphabet;
    this.lineNextSwitchKeyboard = lineNextSwitchKeyboard;
    this.lineOutButton = lineOutButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so no parent supplies layout params for the
   * root view.
   */
  @NonNull
  public static IncEditextNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncEditextNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent is passed only so the inflater can build layout
    // params for the root, and attaching happens through addView below.
    View root = inflater.inflate(R.layout.inc_editext_number, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncEditextNumberBinding bind(@NonNull View rootView) {
    // id tracks the latest lookup so the error after the block names the view whose check failed.
    int id;
    // Every required lookup breaks out of this labelled block on null; falling through to the
    // return means all sixteen required views were found.
    missingId: {
      // Digits are checked in order 0 through 9, so when several are absent the lowest is
      // reported: with btn_3 and btn_7 both absent, the message names btn_3.
      id = R.id.btn_0;
      AppCompatButton btn0 = (AppCompatButton) rootView.findViewById(id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn_1;
      AppCompatButton btn1 = (AppCompatButton) rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      AppCompatButton btn2 = (AppCompatButton) rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      AppCompatButton btn3 = (AppCompatButton) rootView.findViewById(id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn_4;
      AppCompatButton btn4 = (AppCompatButton) rootView.findViewById(id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn_5;
      AppCompatButton btn5 = (AppCompatButton) rootView.findViewById(id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn_6;
      AppCompatButton btn6 = (AppCompatButton) rootView.findViewById(id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn_7;
      AppCompatButton btn7 = (AppCompatButton) rootView.findViewById(id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn_8;
      AppCompatButton btn8 = (AppCompatButton) rootView.findViewById(id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn_9;
      AppCompatButton btn9 = (AppCompatButton) rootView.findViewById(id);
      if (btn9 == null) {
        break missingId;
      }

      id = R.id.btn_cancel_receive_money_out;
      AppCompatButton btnCancelReceiveMoneyOut = (AppCompatButton) rootView.findViewById(id);
      if (btnCancelReceiveMoneyOut == null) {
        break missingId;
      }

      id = R.id.btn_dash;
      AppCompatButton btnDash = (AppCompatButton) rootView.findViewById(id);
      if (btnDash == null) {
        break missingId;
      }

      id = R.id.btn_del;
      AppCompatButton btnDel = (AppCompatButton) rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatButton btnNext = (AppCompatButton) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_receive_money_out;
      AppCompatButton btnReceiveMoneyOut = (AppCompatButton) rootView.findViewById(id);
      if (btnReceiveMoneyOut == null) {
        break missingId;
      }

      // The two optional lookups have no null check; id is overwritten again before the next
      // required check, so a failure there reports line_out_button and never these ids.
      id = R.id.btn_th_alphabet;
      AppCompatButton btnThAlphabet = (AppCompatButton) rootView.findViewById(id);
      id = R.id.line_next_switch_keyboard;
      LinearLayoutCompat lineNextSwitchKeyboard = (LinearLayoutCompat) rootView.findViewById(id);
      id = R.id.line_out_button;
      LinearLayoutCompat lineOutButton = (LinearLayoutCompat) rootView.findViewById(id);
      if (lineOutButton == null) {
        break missingId;
      }

      return new IncEditextNumberBinding((LinearLayoutCompat) rootView, btn0, btn1, btn2, btn3,
          btn4, btn5, btn6, btn7, btn8, btn9, btnCancelReceiveMoneyOut, btnDash, btnDel, btnNext,
          btnReceiveMoneyOut, btnThAlphabet, lineNextSwitchKeyboard, lineOutButton);
    }
    // Reached only through a break; getResourceName converts the stored id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
