/*
 * Binds the QR-scan screen, whose whole layout is a single SurfaceView used as the camera preview,
 * so there are no child lookups; inflate creates activity_scan_qrcode and passes it to bind, which
 * checks for null and casts.
 */
package com.calsatec.clevvermailadmin.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calsatec.clevvermailadmin.R;

public final class ActivityScanQrcodeBinding implements ViewBinding {
  @NonNull
  private final SurfaceView rootView;

  /**
   * Refers to the same object as rootView, since the layout root is itself the preview.
   */
  @NonNull
  public final SurfaceView mCameraPreview;

  private ActivityScanQrcodeBinding(@NonNull SurfaceView rootView,
      @NonNull SurfaceView mCameraPreview) {
    this.rootView = rootView;
    this.mCameraPreview = mCameraPreview;
  }

  @Override
  @NonNull
  public SurfaceView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrcodeBinding bind(@NonNull View rootView) {
    // Null is the only case reported as NullPointerException; a root that is not a SurfaceView
    // instead fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SurfaceView mCameraPreview = (SurfaceView) rootView;

    return new ActivityScanQrcodeBinding((SurfaceView) rootView, mCameraPreview);
  }
}
