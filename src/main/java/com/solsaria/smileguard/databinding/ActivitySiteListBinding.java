/*
 * Provides typed fields for the activity_site_list layout, which has a back image, a title row, a
 * scroll container, a RecyclerView and two text views. An inflate overload builds the tree and
 * passes it to bind. bind resolves each id and fails on the first absent view, so a returned
 * binding has no null fields. getRoot hands back the top ConstraintLayout, and the help section is
 * wrapped in its own nested binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

public final class ActivitySiteListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgPrev;

  @NonNull
  public final IncHelpBinding incHelp;

  @NonNull
  public final LinearLayoutCompat lineTitle;

  /**
   * Only the widget is held here; no adapter or layout manager is set in this class, so whoever
   * uses the list must attach them.
   */
  @NonNull
  public final RecyclerView rcvSite;

  @NonNull
  public final NestedScrollView scrContent;

  @NonNull
  public final AppCompatTextView tvSiteList;

  @NonNull
  public final AppCompatTextView tvTotalSite;

  /**
   * Called only from bind, once all seven views have been found.
   */
  private ActivitySiteListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgPrev, @NonNull IncHelpBinding incHelp,
      @NonNull LinearLayoutCompat lineTitle, @NonNull RecyclerView rcvSite,
      @NonNull NestedScrollView scrContent, @NonNull AppCompatTextView tvSiteList,
      @NonNull AppCompatTextView tvTotalSite) {
    this.rootView = rootView;
    this.imgPrev = imgPrev;
    this.incHelp = incHelp;
    this.lineTitle = lineTitle;
    this.rcvSite = rcvSite;
    this.scrContent = scrContent;
    this.tvSiteList = tvSiteList;
    this.tvTotalSite = tvTotalSite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySiteListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySiteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only contributes layout parameters, and the addView
    // below attaches when asked, throwing NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_site_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySiteListBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks this block with id still naming that view; the return inside
    // is reached only when all lookups succeed.
    missingId: {
      id = R.id.img_prev;
      AppCompatImageView imgPrev = rootView.findViewById(id);
      if (imgPrev == null) {
        break missingId;
      }

      id = R.id.inc_help;
      View incHelp = rootView.findViewById(id);
      if (incHelp == null) {
        break missingId;
      }
      // Executed only after inc_help was found; errors from IncHelpBinding.bind are not caught.
      IncHelpBinding binding_incHelp = IncHelpBinding.bind(incHelp);

      id = R.id.line_title;
      LinearLayoutCompat lineTitle = rootView.findViewById(id);
      if (lineTitle == null) {
        break missingId;
      }

      id = R.id.rcv_site;
      RecyclerView rcvSite = rootView.findViewById(id);
      if (rcvSite == null) {
        break missingId;
      }

      id = R.id.scr_content;
      NestedScrollView scrContent = rootView.findViewById(id);
      if (scrContent == null) {
        break missingId;
      }

      id = R.id.tv_site_list;
      AppCompatTextView tvSiteList = rootView.findViewById(id);
      if (tvSiteList == null) {
        break missingId;
      }

      id = R.id.tv_total_site;
      AppCompatTextView tvTotalSite = rootView.findViewById(id);
      if (tvTotalSite == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivitySiteListBinding((ConstraintLayout) rootView, imgPrev, binding_incHelp,
          lineTitle, rcvSite, scrContent, tvSiteList, tvTotalSite);
    }
    // Only the first missing view is reported; if rcv_site is absent, the message names it and
    // scr_content is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
