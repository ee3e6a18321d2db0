/*
 * Binds the sync-data screen, which has sync-in and sync-out buttons and, for each direction,
 * count, success and failure text views, an editable limit field and a message text view. The root
 * is kept as a plain View. Four views, imgGoBack, lineNavHeader, srcContent and tvGoBack, may be
 * absent and are nullable; the other twelve must exist. inflate hands off to bind. bind checks the
 * required views in declaration order and throws, naming the first missing one. Optional views are
 * looked up but never raise the error.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

public final class FragmentSyncDataBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton btnSyncIn;

  @NonNull
  public final AppCompatButton btnSyncOut;

  /**
   * Stored exactly as findViewById returned it, so callers must null-check imgGoBack,
   * lineNavHeader, srcContent and tvGoBack before use.
   */
  @Nullable
  public final AppCompatImageView imgGoBack;

  @Nullable
  public final LinearLayoutCompat lineNavHeader;

  @Nullable
  public final NestedScrollView srcContent;

  @NonNull
  public final AppCompatTextView tvCountOfSyncIn;

  @NonNull
  public final AppCompatTextView tvCountOfSyncInFailed;

  /**
   * Unlike the other count views, the two limit fields are AppCompatEditText, so their text can be
   * edited and getText returns an Editable.
   */
  @NonNull
  public final AppCompatEditText tvCountOfSyncInLimit;

  @NonNull
  public final AppCompatTextView tvCountOfSyncInSuccess;

  @NonNull
  public final AppCompatTextView tvCountOfSyncOut;

  @NonNull
  public final AppCompatTextView tvCountOfSyncOutFailed;

  @NonNull
  public final AppCompatEditText tvCountOfSyncOutLimit;

  @NonNull
  public final AppCompatTextView tvCountOfSyncOutSuccess;

  @Nullable
  public final AppCompatTextView tvGoBack;

  @NonNull
  public final AppCompatTextView tvSyncInMessage;

  @NonNull
  public final AppCompatTextView tvSyncOutMessage;

  private FragmentSyncDataBinding(@NonNull View rootView, @NonNull AppCompatButton btnSyncIn,
      @NonNull AppCompatButton btnSyncOut, @Nullable AppCompatImageView imgGoBack,
      @Nullable LinearLayoutCompat lineNavHeader, @Nullable NestedScrollView srcContent,
      @NonNull AppCompatTextView tvCountOfSyncIn, @NonNull AppCompatTextView tvCountOfSyncInFailed,
      @NonNull AppCompatEditText tvCountOfSyncInLimit,
      @NonNull AppCompatTextView tvCountOfSyncInSuccess,
      @NonNull AppCompatTextView tvCountOfSyncOut,
      @NonNull AppCompatTextView tvCountOfSyncOutFailed,
      @NonNull AppCompatEditText tvCountOfSyncOutLimit,
      @NonNull AppCompatTextView tvCountOfSyncOutSuccess, @Nullable AppCompatTextView tvGoBack,
      @NonNull AppCompatTextView tvSyncInMessage, @NonNull AppCompatTextView tvSyncOutMessage) {
    this.rootView = rootView;
    this.btnSyncIn = btnSyncIn;
    this.btnSyncOut = btnSyncOut;
    this.imgGoBack = imgGoBack;
    this.lineNavHeader = lineNavHeader;
    this.srcContent = srcContent;
    this.tvCountOfSyncIn = tvCountOfSyncIn;
    this.tvCountOfSyncInFailed = tvCountOfSyncInFailed;
    this.tvCountOfSyncInLimit = tvCountOfSyncInLimit;
    this.tvCountOfSyncInSuccess = tvCountOfSyncInSuccess;
    this.tvCountOfSyncOut = tvCountOfSyncOut;
    this.tvCountOfSyncOutFailed = tvCountOfSyncOutFailed;
    this.tvCountOfSyncOutLimit = tvCountOfSyncOutLimit;
    this.tvCountOfSyncOutSuccess = tvCountOfSyncOutSuccess;
    this.tvGoBack = tvGoBack;
    this.tvSyncInMessage = tvSyncInMessage;
    this.tvSyncOutMessage = tvSyncOutMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false mean the view is created detached and without parent-derived layout
    // parameters.
    return FragmentSyncDataBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_sync_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentSyncDataBinding.bind(root);
  }

  @NonNull
  public static FragmentSyncDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each required lookup writes its id first and breaks on null, so the id left at the error
    // path is the first required view that is missing. The twelve checks run in field declaration
    // order.
    missingId: {
      id = R.id.btn_sync_in;
      AppCompatButton btnSyncIn = rootView.findViewById(id);
      if (btnSyncIn == null) {
        break missingId;
      }

      id = R.id.btn_sync_out;
      AppCompatButton btnSyncOut = rootView.findViewById(id);
      if (btnSyncOut == null) {
        break missingId;
      }

      // Optional views (absent in some layout variants) are not checked
      id = R.id.img_go_back;
      // The optional lookups also overwrite id but never break, and the next required lookup sets
      // id again before its own check. An optional id can therefore never reach the error message.
      // Example: if img_go_back and tv_count_of_sync_in were both absent, id becomes
      // R.id.tv_count_of_sync_in before the failing check, and that name is reported.
      AppCompatImageView imgGoBack = rootView.findViewById(id);

      id = R.id.line_nav_header;
      LinearLayoutCompat lineNavHeader = rootView.findViewById(id);

      id = R.id.src_content;
      NestedScrollView srcContent = rootView.findViewById(id);

      id = R.id.tv_count_of_sync_in;
      AppCompatTextView tvCountOfSyncIn = rootView.findViewById(id);
      if (tvCountOfSyncIn == null) {
        break missingId;
      }

      id = R.id.tv_count_of_sync_in_failed;
      AppCompatTextView tvCountOfSyncInFailed = rootView.findViewById(id);
      if (tvCountOfSyncInFailed == null) {
        break missingId;
      }

      id = R.id.tv_count_of_sync_in_limit;
      AppCompatEditText tvCountOfSyncInLimit = rootView.findViewById(id);
      if (tvCountOfSyncInLimit == null) {
        break missingId;
      }

      id = R.id.tv_count_of_sync_in_success;
      AppCompatTextView tvCountOfSyncInSuccess = rootView.findViewById(id);
      if (tvCountOfSyncInSuccess == null) {
        break missingId;
      }

      id = R.id.tv_count_of_sync_out;
      AppCompatTextView tvCountOfSyncOut = rootView.findViewById(id);
      if (tvCountOfSyncOut == null) {
        break missingId;
      }

      id = R.id.tv_count_of_sync_out_failed;
      AppCompatTextView tvCountOfSyncOutFailed = rootView.findViewById(id);
      if (tvCountOfSyncOutFailed == null) {
        break missingId;
      }

      id = R.id.tv_count_of_sync_out_limit;
      AppCompatEditText tvCountOfSyncOutLimit = rootView.findViewById(id);
      if (tvCountOfSyncOutLimit == null) {
        break missingId;
      }

      id = R.id.tv_count_of_sync_out_success;
      AppCompatTextView tvCountOfSyncOutSuccess = rootView.findViewById(id);
      if (tvCountOfSyncOutSuccess == null) {
        break missingId;
      }

      id = R.id.tv_go_back;
      // tvGoBack sits between required lookups; it is stored even when null, and the next lookup
      // replaces id before any break can read it.
      AppCompatTextView tvGoBack = rootView.findViewById(id);

      id = R.id.tv_sync_in_message;
      AppCompatTextView tvSyncInMessage = rootView.findViewById(id);
      if (tvSyncInMessage == null) {
        break missingId;
      }

      id = R.id.tv_sync_out_message;
      AppCompatTextView tvSyncOutMessage = rootView.findViewById(id);
      if (tvSyncOutMessage == null) {
        break missingId;
      }

      // No cast is needed because the constructor takes a plain View; at this point only the
      // twelve required references are guaranteed non-null.
      return new FragmentSyncDataBinding(rootView, btnSyncIn, btnSyncOut, imgGoBack, lineNavHeader,
          srcContent, tvCountOfSyncIn, tvCountOfSyncInFailed, tvCountOfSyncInLimit,
          tvCountOfSyncInSuccess, tvCountOfSyncOut, tvCountOfSyncOutFailed, tvCountOfSyncOutLimit,
          tvCountOfSyncOutSuccess, tvGoBack, tvSyncInMessage, tvSyncOutMessage);
    }
    // getResourceName gives the full name of the missing view's id, in the form
    // package:type/entry, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
