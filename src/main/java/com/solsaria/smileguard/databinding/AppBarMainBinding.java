/*
 * Binds the app_bar_main layout, whose toolbar and tv_nav_in_out are required while four other
 * text views may be absent. The inflate overloads build the tree and pass it to bind, which throws
 * only when a required view is missing. Optional views that are not found are stored as null, so
 * callers must check them before use. getRoot returns the CoordinatorLayout at the top of the
 * tree.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nullable because bind does not check this lookup; the same holds for the three fields below
   * it.
   */
  @Nullable
  public final TextView tvAppbarCompany;

  @Nullable
  public final TextView tvAppbarDateTime;

  @Nullable
  public final AppCompatTextView tvAppbarMobileCompany;

  @Nullable
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvNavInOut;

  /**
   * Private; bind passes the optional views through as found, null or not.
   */
  private AppBarMainBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar,
      @Nullable TextView tvAppbarCompany, @Nullable TextView tvAppbarDateTime,
      @Nullable AppCompatTextView tvAppbarMobileCompany, @Nullable AppCompatTextView tvDateTime,
      @NonNull AppCompatTextView tvNavInOut) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvAppbarCompany = tvAppbarCompany;
    this.tvAppbarDateTime = tvAppbarDateTime;
    this.tvAppbarMobileCompany = tvAppbarMobileCompany;
    this.tvDateTime = tvDateTime;
    this.tvNavInOut = tvNavInOut;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the inflater only uses parent for layout parameters, and
    // addView attaches afterwards, throwing NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // These views exist only in some layout variants and may be null.
      id = R.id.tv_appbar_company;
      TextView tvAppbarCompany = rootView.findViewById(id);

      id = R.id.tv_appbar_date_time;
      TextView tvAppbarDateTime = rootView.findViewById(id);

      id = R.id.tv_appbar_mobile_company;
      AppCompatTextView tvAppbarMobileCompany = rootView.findViewById(id);

      id = R.id.tv_date_time;
      AppCompatTextView tvDateTime = rootView.findViewById(id);

      // Because this lookup comes after the optional ones, id is reassigned here, so a failure
      // names tv_nav_in_out rather than an optional view that was absent.
      id = R.id.tv_nav_in_out;
      AppCompatTextView tvNavInOut = rootView.findViewById(id);
      if (tvNavInOut == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so a layout with another top element throws
      // ClassCastException.
      return new AppBarMainBinding((CoordinatorLayout) rootView, toolbar, tvAppbarCompany,
          tvAppbarDateTime, tvAppbarMobileCompany, tvDateTime, tvNavInOut);
    }
    // Only toolbar or tv_nav_in_out can reach this point, since those are the only lookups that
    // break the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
