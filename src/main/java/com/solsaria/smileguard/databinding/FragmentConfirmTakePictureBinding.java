/*
 * Binds the fragment_confirm_take_picture layout, whose LinearLayoutCompat root contains two
 * buttons, a bottom content row, and title and message text views. The inflate overloads create
 * the view tree and delegate to bind. bind checks the five IDs one after another and builds the
 * binding only if all of them resolve, reporting the first absent ID in a NullPointerException.
 * The fields then give direct, non-null access to those views.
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
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

public final class FragmentConfirmTakePictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnNegative;

  @NonNull
  public final AppCompatButton btnPositive;

  @NonNull
  public final LinearLayoutCompat lineContentBottom;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentConfirmTakePictureBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnNegative, @NonNull AppCompatButton btnPositive,
      @NonNull LinearLayoutCompat lineContentBottom, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.lineContentBottom = lineContentBottom;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmTakePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience form inflates detached from any container and leaves adding the root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmTakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the explicit addView below does that, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_confirm_take_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmTakePictureBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the exception can name the missing view.
    int id;
    // The labelled block gives every lookup one exit path: a null result breaks to the throw after
    // the block instead of repeating it at each check.
    missingId: {
      id = R.id.btn_negative;
      AppCompatButton btnNegative = rootView.findViewById(id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      AppCompatButton btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.line_content_bottom;
      LinearLayoutCompat lineContentBottom = rootView.findViewById(id);
      if (lineContentBottom == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other root type fails this cast with a
      // ClassCastException.
      return new FragmentConfirmTakePictureBinding((LinearLayoutCompat) rootView, btnNegative,
          btnPositive, lineContentBottom, tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
