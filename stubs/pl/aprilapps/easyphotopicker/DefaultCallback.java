// Stand-in for EasyImage (pl.aprilapps.easyphotopicker), which no registry serves: a callback
// that needs only onImagePicked; errors and cancels are ignored unless overridden.
package pl.aprilapps.easyphotopicker;

public abstract class DefaultCallback implements EasyImage.Callbacks {

    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {
    }
}
