/*
 * Binds the device_list layout: a scan button and a ListView inside a RelativeLayout root. Either
 * inflate overload builds the tree and passes it to bind. bind throws naming the first of the two
 * views that is missing, and otherwise returns a binding whose getRoot gives the RelativeLayout.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

public final class DeviceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonScan;

  @NonNull
  public final ListView listDevices;

  private DeviceListBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonScan,
      @NonNull ListView listDevices) {
    this.rootView = rootView;
    this.buttonScan = buttonScan;
    this.listDevices = listDevices;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the addView below does so when asked, and fails
    // with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block with id still set to it; the return inside
    // runs only when both lookups succeed.
    missingId: {
      id = R.id.button_scan;
      Button buttonScan = rootView.findViewById(id);
      if (buttonScan == null) {
        break missingId;
      }

      id = R.id.list_devices;
      ListView listDevices = rootView.findViewById(id);
      if (listDevices == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new DeviceListBinding((RelativeLayout) rootView, buttonScan, listDevices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
