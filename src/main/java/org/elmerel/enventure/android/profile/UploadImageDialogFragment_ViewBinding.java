/*
 * Binds UploadImageDialogFragment's two option views: the constructor finds each required view,
 * casts it into its TextView field and sets a DebouncingOnClickListener that calls the camera or
 * gallery handler. unbind nulls both fields, clears both listeners through the stored views, and
 * throws IllegalStateException if called a second time.
 */
package org.elmerel.enventure.android.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.elmerel.enventure.android.R;

public class UploadImageDialogFragment_ViewBinding implements Unbinder {
  private UploadImageDialogFragment target;

  /**
   * Kept so unbind can clear the click listeners on the same views after the fragment's fields are
   * nulled.
   */
  private View view7f0800df;
  private View view7f0800dd;

  @UiThread
  public UploadImageDialogFragment_ViewBinding(final UploadImageDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.uploadCamera, "field 'uploadCamera' and method 'onAddFromCameraBtnClick'");
    target.uploadCamera = Utils.castView(view, R.id.uploadCamera, "field 'uploadCamera'", TextView.class);
    view7f0800df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFromCameraBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadPhotoGallery, "field 'uploadPhotoGallery' and method 'onAddFromGalleryBtnClick'");
    target.uploadPhotoGallery = Utils.castView(view, R.id.uploadPhotoGallery, "field 'uploadPhotoGallery'", TextView.class);
    view7f0800dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddFromGalleryBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadImageDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadCamera = null;
    target.uploadPhotoGallery = null;

    view7f0800df.setOnClickListener(null);
    view7f0800df = null;
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
  }
}
