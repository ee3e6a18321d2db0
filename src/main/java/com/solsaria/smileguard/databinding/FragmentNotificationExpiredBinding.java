/*
 * Binds the six views of the fragment_notification_expired layout to final fields behind a
 * LinearLayoutCompat root; all six are required. inflate inflates the layout, optionally adds it
 * to a parent, and hands the root to bind. bind looks up each view in order and throws on the
 * first one missing. The root must be a LinearLayoutCompat, because bind casts it before building
 * the binding.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

public final class FragmentNotificationExpiredBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat, so getRoot returns the container type and callers don't need a
   * cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final CheckBox chkExpireAccept;

  @NonNull
  public final LinearLayoutCompat lineContentBottom;

  @NonNull
  public final TextView tvContentExpire;

  @NonNull
  public final TextView tvExpiredDate;

  @NonNull
  public final TextView tvTitleExpire;

  private FragmentNotificationExpiredBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnOk, @NonNull CheckBox chkExpireAccept,
      @NonNull LinearLayoutCompat lineContentBottom, @NonNull TextView tvContentExpire,
      @NonNull TextView tvExpiredDate, @NonNull TextView tvTitleExpire) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.chkExpireAccept = chkExpireAccept;
    this.lineContentBottom = lineContentBottom;
    this.tvContentExpire = tvContentExpire;
    this.tvExpiredDate = tvExpiredDate;
    this.tvTitleExpire = tvTitleExpire;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached after inflation, so the returned root is the layout itself. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_notification_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationExpiredBinding bind(@NonNull View rootView) {
    // A missing required view aborts with its resource name.
    int id;
    // On a break, id still holds the ID of the view just looked up, and the throw below reports
    // it.
    missingId: {
      id = R.id.btn_ok;
      AppCompatButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.chk_expire_accept;
      CheckBox chkExpireAccept = rootView.findViewById(id);
      if (chkExpireAccept == null) {
        break missingId;
      }

      id = R.id.line_content_bottom;
      LinearLayoutCompat lineContentBottom = rootView.findViewById(id);
      if (lineContentBottom == null) {
        break missingId;
      }

      id = R.id.tv_content_expire;
      TextView tvContentExpire = rootView.findViewById(id);
      if (tvContentExpire == null) {
        break missingId;
      }

      id = R.id.tv_expired_date;
      TextView tvExpiredDate = rootView.findViewById(id);
      if (tvExpiredDate == null) {
        break missingId;
      }

      id = R.id.tv_title_expire;
      TextView tvTitleExpire = rootView.findViewById(id);
      if (tvTitleExpire == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing view is reported before a root of the wrong
      // type can raise ClassCastException.
      return new FragmentNotificationExpiredBinding((LinearLayoutCompat) rootView, btnOk,
          chkExpireAccept, lineContentBottom, tvContentExpire, tvExpiredDate, tvTitleExpire);
    }
    // Example: without chk_expire_accept, btn_ok passes, the second check breaks, and the message
    // names id/chk_expire_accept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
