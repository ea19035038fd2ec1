/*
 * Sets up process-wide services at startup and gives code that has no context of its own a static
 * way to get one. attachBaseContext stores the base context and installs MultiDex before anything
 * else runs. onCreate then records the singleton, reads the version name, sets the default
 * language, and configures the Fresco image pipeline and Realm's default configuration. getContext
 * prefers the application context and falls back to the stored base context, so it returns null
 * only when neither has been set.
 */
package com.tm.giperTm;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.yariksoffice.lingver.Lingver;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class GiperApplication extends MultiDexApplication {

  private static GiperApplication sApplication;

  static {
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  private static String appVersion;


  @Override protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Stored before onCreate so that getContext has something to return while sApplication is
    // still null.
    mContext = base;
    MultiDex.install(this);
  }

  private static Context mContext;

  /**
   * Returns the application context once onCreate has set sApplication; before that, the base
   * context given to attachBaseContext.
   */
  public static Context getContext() {
    if (sApplication == null) sApplication = getInstance();
    if (sApplication == null && mContext != null) {
      return mContext;
    }
    if (sApplication != null) {
      return sApplication.getApplicationContext();
    }
    return null;
  }

  public static GiperApplication getInstance() {
    return sApplication;
  }

  @Override public void onCreate() {
    super.onCreate();
    sApplication = this;
    mContext = getApplicationContext();

    try {
      PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
      // A failed lookup is only logged, so appVersion stays null.
      GiperApplication.setAppVersion(pInfo.versionName);
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    // Lingver uses this language when no language has been chosen and saved.
    String defaultApplicationLanguage = "tk";
    Lingver.init(this, defaultApplicationLanguage);

    ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
            .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
            .experiment()
            .setNativeCodeDisabled(true)
            .build();
    Fresco.initialize(this, config);

    Realm.init(this);
    // Any schema change that would need a migration deletes the stored Realm file instead, so
    // locally cached records are lost rather than migrated.
    RealmConfiguration config1 = new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build();
    Realm.setDefaultConfiguration(config1);
  }

  public static String getAppVersion() {
    return appVersion;
  }

  public static void setAppVersion(String appVersion) {
    GiperApplication.appVersion = appVersion;
  }
}
