/*
 * Dialog that lets the user pick a profile image from the gallery or the camera through EasyImage,
 * hands the picked file's absolute path to an OnImageSelectedListener and then dismisses itself.
 * The camera option needs WRITE_EXTERNAL_STORAGE; when it is not granted, the permission is
 * requested and onRequestPermissionsResult opens the camera once it is. Picker results return
 * through onActivityResult, where EasyImage turns them into a File.
 */
package org.elmerel.enventure.android.profile;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;

import org.elmerel.enventure.android.R;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class UploadImageDialogFragment extends DialogFragment {

    /**
     * Request code matched in onRequestPermissionsResult; results for any other code are ignored
     * there.
     */
    private static final int REQUEST_WRITE_STORAGE = 100;
    private OnImageSelectedListener onImageSelectedListener;

    @BindView(R.id.uploadCamera)
    TextView uploadCamera;

    @BindView(R.id.uploadPhotoGallery)
    TextView uploadPhotoGallery;

    /**
     * The listener is a fragment of the same fragment manager. It is also kept as the target
     * fragment, which the fragment manager restores when it recreates this dialog; the field is not.
     */
    static UploadImageDialogFragment newInstance(OnImageSelectedListener onImageSelectedListener) {
        UploadImageDialogFragment fragment = new UploadImageDialogFragment();
        fragment.onImageSelectedListener = onImageSelectedListener;
        fragment.setTargetFragment((Fragment) onImageSelectedListener, 0);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on first creation and after recreation; the cast throws ClassCastException if the
        // target fragment does not implement OnImageSelectedListener.
        onImageSelectedListener = (OnImageSelectedListener) getTargetFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_dialog_upload_photo, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, as only one permission is requested; a denial or
        // an empty result array opens nothing.
        if (requestCode == REQUEST_WRITE_STORAGE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            EasyImage.openCamera(this, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage checks whether the result belongs to one of its pickers. Only onImagePicked is
        // overridden, so errors and cancellations go to DefaultCallback and the dialog stays open.
        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(),
                new DefaultCallback() {
                    @Override
                    public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                        onImageSelectedListener.onImageSelected(imageFile.getAbsolutePath());
                        UploadImageDialogFragment.this.dismiss();
                    }
                });

    }
    @OnClick(R.id.uploadPhotoGallery)
    void onAddFromGalleryBtnClick() {
        EasyImage.openGallery(this, 0);
    }

    @OnClick(R.id.uploadCamera)
    void onAddFromCameraBtnClick() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            EasyImage.openCamera(this, 0);
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
        }

    }


    public interface OnImageSelectedListener {
        void onImageSelected(String imagePath);
    }
}
