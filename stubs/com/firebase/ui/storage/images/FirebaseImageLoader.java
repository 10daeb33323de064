/*
 * Stand-in for FirebaseUI Storage's Glide loader (firebase-ui-storage): loads a StorageReference
 * from the file the Firebase Storage stand-in keeps for it. A reference with no stored file fails
 * the load, so Glide shows its error or placeholder drawable.
 */
package com.firebase.ui.storage.images;

import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.google.firebase.storage.StorageReference;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FirebaseImageLoader implements ModelLoader<StorageReference, InputStream> {

    /** Registered by the app's Glide module for StorageReference models. */
    public static class Factory implements ModelLoaderFactory<StorageReference, InputStream> {

        @NonNull
        @Override
        public ModelLoader<StorageReference, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
            return new FirebaseImageLoader();
        }

        @Override
        public void teardown() {
        }
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull StorageReference reference, int width,
                                               int height, @NonNull Options options) {
        return new LoadData<>(new ObjectKey(reference), new StoredFileFetcher(reference));
    }

    @Override
    public boolean handles(@NonNull StorageReference reference) {
        return true;
    }

    private static class StoredFileFetcher implements DataFetcher<InputStream> {

        private final StorageReference reference;
        private InputStream stream;

        StoredFileFetcher(StorageReference reference) {
            this.reference = reference;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            try {
                stream = new FileInputStream(reference.localFile());
                callback.onDataReady(stream);
            } catch (IOException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException ignored) {
                // Nothing is left to release.
            }
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // LOCAL here, where the FirebaseUI fetcher reports REMOTE.
            return DataSource.LOCAL;
        }
    }
}
