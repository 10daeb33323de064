// Stand-in for EasyImage (pl.aprilapps.easyphotopicker), which no registry serves: opens the
// gallery or the camera for a result and hands the callback the picked image as a durable file.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EasyImage {

    /**
     * Request codes of this class: the high byte tells the source, the low byte carries the
     * caller's type back to the callback.
     */
    private static final int REQUEST_GALLERY = 0x3A00;
    private static final int REQUEST_CAMERA = 0x3B00;

    private static boolean sSaveInAppExternalFilesDir;

    public enum ImageSource {GALLERY, CAMERA}

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);

        void onImagePicked(File imageFile, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }

    public static Configuration configuration(Context context) {
        return new Configuration();
    }

    public static class Configuration {

        /** Picked images are kept in the app's external files dir, else in its cache dir. */
        public Configuration saveInAppExternalFilesDir() {
            sSaveInAppExternalFilesDir = true;
            return this;
        }
    }

    /** @param type a value from 0 to 255 handed back to the callback. */
    public static void openGallery(Fragment fragment, int type) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        fragment.startActivityForResult(intent, REQUEST_GALLERY | (type & 0xFF));
    }

    /**
     * Without EXTRA_OUTPUT the camera returns a thumbnail Bitmap in the "data" extra.
     * @param type a value from 0 to 255 handed back to the callback.
     */
    public static void openCamera(Fragment fragment, int type) {
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                REQUEST_CAMERA | (type & 0xFF));
    }

    /** Acts only on results of the requests opened above; others are left alone. */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data,
                                            Activity activity, Callbacks callbacks) {
        ImageSource source;
        if ((requestCode & 0xFF00) == REQUEST_GALLERY) {
            source = ImageSource.GALLERY;
        } else if ((requestCode & 0xFF00) == REQUEST_CAMERA) {
            source = ImageSource.CAMERA;
        } else {
            return;
        }
        int type = requestCode & 0xFF;
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(source, type);
            return;
        }
        try {
            File file = source == ImageSource.GALLERY ? copyContent(activity, data) : saveThumbnail(activity, data);
            callbacks.onImagePicked(file, source, type);
        } catch (IOException | RuntimeException e) {
            callbacks.onImagePickerError(e, source, type);
        }
    }

    private static File copyContent(Context context, Intent data) throws IOException {
        if (data == null || data.getData() == null) throw new IOException("No image was picked");
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(
                context.getContentResolver().getType(data.getData()));
        File file = newFile(context, extension == null ? "jpg" : extension);
        try (InputStream in = context.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("Cannot read " + data.getData());
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return file;
    }

    private static File saveThumbnail(Context context, Intent data) throws IOException {
        Object bitmap = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
        if (!(bitmap instanceof Bitmap)) throw new IOException("The camera returned no image");
        File file = newFile(context, "jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            ((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static File newFile(Context context, String extension) throws IOException {
        File dir = sSaveInAppExternalFilesDir
                ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) : context.getCacheDir();
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) throw new IOException("No folder for images");
        return File.createTempFile("IMG_", "." + extension, dir);
    }
}
