/*
 * Glide module that sets the location and size of the image disk cache and the view tag id Glide
 * uses. It reads the cache path and size from GlideUtils at the moment Glide applies options. A
 * static helper also builds an OkHttpClient whose TLS socket factory uses the platform's default
 * trust managers.
 */
package com.pc.chbase.utils.glide;

import android.content.Context;
import android.os.Environment;

import com.boosoo.kcktv.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.pc.BaseApplication;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class GlideModuleCustom implements GlideModule {
    private GlideModuleCustom.DiskCacheFactoryCustom diskCacheFactory;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        // When external storage is mounted, the GlideUtils path is used; otherwise the cache goes
        // in the app's internal files directory, with the same size limit either way.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            diskCacheFactory = new GlideModuleCustom.DiskCacheFactoryCustom(
                    GlideUtils.mGlideCachePath, GlideUtils.mGlideCacheMaxSize);
        } else {
            diskCacheFactory = new GlideModuleCustom.DiskCacheFactoryCustom(
                    BaseApplication.getAppContext().getFilesDir()
                            .getAbsolutePath(), GlideUtils.mGlideCacheMaxSize);
        }

        builder.setDiskCache(diskCacheFactory);
        // Glide keeps its request on views under this id, leaving the plain view tag free for app
        // code.
        ViewTarget.setTagId(R.id.glide_tag_id);
    }

    public static OkHttpClient getUnsafeOkHttpClient() {
        try {
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);

            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            final OkHttpClient client = new OkHttpClient();
            client.setSslSocketFactory(sslSocketFactory);

            return client;
        } catch (Exception e) {
            // Any setup failure is rethrown unchecked, so callers get an exception rather than
            // null.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }

    public static final class DiskCacheFactoryCustom extends
            DiskLruCacheFactory {

        /**
         * The directory is only resolved and created when Glide first asks for it; the mkdirs
         * result is not checked, and maxSize is in bytes.
         */
        public DiskCacheFactoryCustom(final String diskCachePath, int maxSize) {
            super(new DiskLruCacheFactory.CacheDirectoryGetter() {
                @Override
                public File getCacheDirectory() {
                    File cacheDirectory = new File(diskCachePath);
                    if (!cacheDirectory.exists()) {
                        cacheDirectory.mkdirs();
                    }

                    return cacheDirectory;
                }
            }, maxSize);
        }

    }
}
