/*
 * Binds the photo-capture screen. Its ConstraintLayout root holds a CameraX PreviewView, two
 * ImageButtons (cameraShutter, cameraTorchButton), three AppCompatButtons, a crop image view and
 * their container layouts. inflate creates the view from the take-photo layout and passes it to
 * bind. bind requires nine of the child views, accepts imgRotate and lineActionTakePicture as
 * null, and returns one binding holding all eleven references.
 */
package com.solsaria.smileguard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solsaria.smileguard.R;

public final class FragmentTakePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnTakeNext;

  @NonNull
  public final AppCompatButton btnTakePhoto;

  @NonNull
  public final AppCompatButton btnTakePhotoGeneral;

  @NonNull
  public final ImageButton cameraShutter;

  @NonNull
  public final ImageButton cameraTorchButton;

  /**
   * Only the reference is held; nothing in this class connects a camera or surface provider to the
   * PreviewView.
   */
  @NonNull
  public final PreviewView citizenPreview;

  @NonNull
  public final AppCompatImageView cropImg;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * These two fields may be null because bind stores them without checking, so every use needs a
   * null check.
   */
  @Nullable
  public final ImageButton imgRotate;

  @Nullable
  public final LinearLayoutCompat lineActionTakePicture;

  @NonNull
  public final LinearLayoutCompat lineButtonAction;

  private FragmentTakePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnTakeNext, @NonNull AppCompatButton btnTakePhoto,
      @NonNull AppCompatButton btnTakePhotoGeneral, @NonNull ImageButton cameraShutter,
      @NonNull ImageButton cameraTorchButton, @NonNull PreviewView citizenPreview,
      @NonNull AppCompatImageView cropImg, @NonNull FrameLayout frameLayout,
      @Nullable ImageButton imgRotate, @Nullable LinearLayoutCompat lineActionTakePicture,
      @NonNull LinearLayoutCompat lineButtonAction) {
    this.rootView = rootView;
    this.btnTakeNext = btnTakeNext;
    this.btnTakePhoto = btnTakePhoto;
    this.btnTakePhotoGeneral = btnTakePhotoGeneral;
    this.cameraShutter = cameraShutter;
    this.cameraTorchButton = cameraTorchButton;
    this.citizenPreview = citizenPreview;
    this.cropImg = cropImg;
    this.frameLayout = frameLayout;
    this.imgRotate = imgRotate;
    this.lineActionTakePicture = lineActionTakePicture;
    this.lineButtonAction = lineButtonAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the view is returned detached, and its root layout parameters
    // are not resolved against any parent.
    return FragmentTakePhotoBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout parameters; attaching is done by
    // hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentTakePhotoBinding.bind(root);
  }

  @NonNull
  public static FragmentTakePhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before the null check, so a break leaves id naming the first
    // missing required view in field order. For example, if camera_shutter and camera_torch_button
    // are found but citizenPreview is not, id is R.id.citizenPreview when the block exits, and
    // that name goes into the exception.
    missingId: {
      id = R.id.btn_take_next;
      AppCompatButton btnTakeNext = rootView.findViewById(id);
      if (btnTakeNext == null) {
        break missingId;
      }

      id = R.id.btn_take_photo;
      AppCompatButton btnTakePhoto = rootView.findViewById(id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.btn_take_photo_general;
      AppCompatButton btnTakePhotoGeneral = rootView.findViewById(id);
      if (btnTakePhotoGeneral == null) {
        break missingId;
      }

      id = R.id.camera_shutter;
      ImageButton cameraShutter = rootView.findViewById(id);
      if (cameraShutter == null) {
        break missingId;
      }

      id = R.id.camera_torch_button;
      ImageButton cameraTorchButton = rootView.findViewById(id);
      if (cameraTorchButton == null) {
        break missingId;
      }

      id = R.id.citizenPreview;
      PreviewView citizenPreview = rootView.findViewById(id);
      if (citizenPreview == null) {
        break missingId;
      }

      id = R.id.crop_img;
      AppCompatImageView cropImg = rootView.findViewById(id);
      if (cropImg == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      // Optional views (absent in some layout variants) are not checked
      id = R.id.img_rotate;
      // The optional lookups update id without a check. line_button_action then overwrites it
      // before the next check, so a missing imgRotate or lineActionTakePicture never appears in
      // the error.
      ImageButton imgRotate = rootView.findViewById(id);

      id = R.id.line_action_take_picture;
      LinearLayoutCompat lineActionTakePicture = rootView.findViewById(id);

      id = R.id.line_button_action;
      LinearLayoutCompat lineButtonAction = rootView.findViewById(id);
      if (lineButtonAction == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the tree is not a ConstraintLayout.
      return new FragmentTakePhotoBinding((ConstraintLayout) rootView, btnTakeNext, btnTakePhoto,
          btnTakePhotoGeneral, cameraShutter, cameraTorchButton, citizenPreview, cropImg,
          frameLayout, imgRotate, lineActionTakePicture, lineButtonAction);
    }
    // Resolves the numeric id to its resource name, of the form package:type/entry, so the thrown
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
