/*
 * Binds the fragment_customer_type layout, a NestedScrollView root holding a save button, two
 * checkboxes and a message text view. The inflate overloads inflate the layout and hand the root
 * to bind. bind resolves btnSave, chkGeneralCustomer, chkMemberCustomer and tvMessage in that
 * order and throws a NullPointerException naming the first one that is absent. The binding only
 * holds references and sets no listeners or state on the views.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

public final class FragmentCustomerTypeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatCheckBox chkGeneralCustomer;

  @NonNull
  public final AppCompatCheckBox chkMemberCustomer;

  @NonNull
  public final AppCompatTextView tvMessage;

  private FragmentCustomerTypeBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnSave, @NonNull AppCompatCheckBox chkGeneralCustomer,
      @NonNull AppCompatCheckBox chkMemberCustomer, @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.chkGeneralCustomer = chkGeneralCustomer;
    this.chkMemberCustomer = chkMemberCustomer;
    this.tvMessage = tvMessage;
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached through addView below rather than by the inflater, so a true
    // attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_customer_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerTypeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the exception can name the missing view.
    int id;
    // Unlike the snake_case IDs of the confirmation bindings, these lookups use camelCase IDs such
    // as R.id.btnSave; any null result breaks to the throw below.
    missingId: {
      id = R.id.btnSave;
      AppCompatButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.chkGeneralCustomer;
      AppCompatCheckBox chkGeneralCustomer = rootView.findViewById(id);
      if (chkGeneralCustomer == null) {
        break missingId;
      }

      id = R.id.chkMemberCustomer;
      AppCompatCheckBox chkMemberCustomer = rootView.findViewById(id);
      if (chkMemberCustomer == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; a different root fails with a
      // ClassCastException.
      return new FragmentCustomerTypeBinding((NestedScrollView) rootView, btnSave, chkGeneralCustomer, chkMemberCustomer, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
