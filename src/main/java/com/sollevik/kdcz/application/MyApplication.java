/*
 * Serves as the process-wide application object. onCreate stores the instance in a static field
 * and sets up the image loader once; every other member then reaches preferences, private files
 * and system services through that field. Settings and login fields live in the "config"
 * preferences file, and the collection is serialized whole to a private file. Location comes from
 * the newest last-known fix and is broadcast locally from the main thread. Each member that
 * touches the static field works only after onCreate has run, since it is null before that.
 */
package com.sollevik.kdcz.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.sollevik.kdcz.activity.HomeActivity;
import com.sollevik.kdcz.bean.MycollectList;
import com.sollevik.kdcz.bean.User;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * The application: kept settings, the login info, the collection, and the location broadcast.
 * Every instance works on the current application, which some classes keep in static fields.
 */
public class MyApplication extends Application {
    /**
     * Set in onCreate and read by the static getters and by every instance method, so it is null
     * until the application has been created.
     */
    private static MyApplication context;
    private static final String COLLECT_FILE = "mycollect";

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Sets up the shared image loader with the library's default configuration only when
        // nothing in the process has set it up yet.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
    }

    public static Context getContext() {
        return context;
    }

    public static MyApplication getInstance() {
        return context;
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public String getProperty(String key) {
        // Returns null, not an empty string, for a key that was never stored.
        return prefs().getString(key, null);
    }

    public void setProperty(String key, String value) {
        // commit writes on the calling thread and returns only after the value is saved.
        prefs().edit().putString(key, value).commit();
    }

    public boolean isCheckUp() {
        // Defaults to true when "checkup" has never been stored.
        return prefs().getBoolean("checkup", true);
    }

    public User getLoginInfo() {
        // Builds a new User on each call; any field that was never saved comes back as an empty
        // string rather than null.
        User user = new User();
        user.setId(prefs().getString("user.id", ""));
        user.setTelphone(prefs().getString("user.telphone", ""));
        user.setPwd(prefs().getString("user.pwd", ""));
        user.setFace(prefs().getString("user.face", ""));
        user.setUsername(prefs().getString("user.username", ""));
        return user;
    }

    public void saveLoginInfo(User user) {
        // All five fields go through one editor and are committed together; a null field leaves
        // its key with no value, so getLoginInfo later returns an empty string for it.
        prefs().edit().putString("user.id", user.getId())
                .putString("user.telphone", user.getTelphone())
                .putString("user.pwd", user.getPwd())
                .putString("user.face", user.getFace())
                .putString("user.username", user.getUsername()).commit();
    }

    public MycollectList getCollect() {
        // Reads back the single object that saveCollect wrote; a missing or unreadable file
        // returns a new empty list instead of throwing.
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(COLLECT_FILE))) {
            return (MycollectList) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return new MycollectList();
        }
    }

    public void saveCollect(MycollectList list) {
        // MODE_PRIVATE overwrites the file, so each call stores the complete list rather than
        // appending to it.
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(COLLECT_FILE, MODE_PRIVATE))) {
            out.writeObject(list);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network, info is null, which counts as not connected.
        return info != null && info.isConnected();
    }

    /**
     * Reads the last known location and, on the main looper once the caller has registered its
     * receiver, sends it with its address as HomeActivity.LOCATION_BCR, inside the app only.
     */
    public void requestLocationInfo() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location found = null;
        // Scans only enabled providers and keeps the fix with the latest timestamp.
        for (String provider : lm.getProviders(true)) {
            Location l = lm.getLastKnownLocation(provider);
            if (l != null && (found == null || l.getTime() > found.getTime())) {
                found = l;
            }
        }
        // With no fix from any provider nothing is broadcast, so receivers never get an empty
        // location.
        if (found == null) {
            return;
        }
        final Location location = found;
        // The geocoder lookup inside this runnable runs on the main thread and holds it until the
        // lookup returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(HomeActivity.LOCATION_BCR);
                intent.putExtra("longitude", String.valueOf(location.getLongitude()));
                // HomeActivity reads the latitude under the name "altitude".
                intent.putExtra("altitude", String.valueOf(location.getLatitude()));
                try {
                    // Asks for at most one address; on IOException or an empty result, only the
                    // coordinates are sent.
                    List<Address> list = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (list != null && !list.isEmpty()) {
                        Address a = list.get(0);
                        intent.putExtra("address", a.getAddressLine(0));
                        intent.putExtra("province", a.getAdminArea());
                        intent.putExtra("city", a.getLocality());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The broadcast is sent whether or not geocoding succeeded, so receivers must
                // treat the address, province and city extras as optional.
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        });
    }
}
