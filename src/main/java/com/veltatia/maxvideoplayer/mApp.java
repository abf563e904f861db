/*
 * Runs once per process before any activity. It stores itself in a static field, sets up the
 * shared ImageLoader with default settings and starts the StartApp SDK with the id from Constant.
 * getInstance returns null if it is called before onCreate. isNetworkConnected is static and needs
 * no instance.
 */
package com.veltatia.maxvideoplayer;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.veltatia.maxvideoplayer.AdsManager.Constant;

/**
 * The manifest's Application: sets up the shared image loader and StartApp.
 */
public class mApp extends Application {
    private static mApp instance;
    private ImageLoader imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so anything that runs during the rest of onCreate can already reach the
        // instance.
        instance = this;
        imageLoader = ImageLoader.getInstance();
        // ImageLoader is a process-wide singleton; it is initialised here so every screen's
        // getImageLoader gets a ready loader.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        StartAppSDK.init(this, Constant.startApp_ID, false);
    }

    public static mApp getInstance() {
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Reports false when there is no active network, and also when a network exists but is not
        // yet connected.
        return netInfo != null && netInfo.isConnected();
    }
}
