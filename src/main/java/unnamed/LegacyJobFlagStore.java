/*
 * Stores one boolean, legacy_job_canceled, in a private SharedPreferences file and exposes it as a
 * read-write property delegate. The context constructor also uses a marker file in the no-backup
 * directory: when it creates that file and the preferences are not empty, it clears them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class LegacyJobFlagStore implements ReadWriteProperty<Object, Object> {
   public final SharedPreferences prefs;

   public LegacyJobFlagStore(final Context context) {
      super();
      this.prefs = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
      File noBackupFilesDir = context.getNoBackupFilesDir();
      File marker = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
      // A missing marker file means the preferences may have been restored from a backup.
      if (!marker.exists()) {
         try {
            // Nothing is cleared unless this call creates the file, so once the marker exists
            // later constructions leave the preferences intact.
            if (marker.createNewFile()) {
               boolean empty;
               synchronized (this) {
                  empty = this.prefs.getAll().isEmpty();
               }

               if (!empty) {
                  synchronized (this) {
                     this.prefs.edit().clear().commit();
                  }
                  return;
               }
            }
         } catch (IOException e) {
            if (Log.isLoggable("FirebaseMessaging", 3)) {
               e.getMessage();
            }
         }
      }
   }

   @Override
   public Object getValue(Object thisRef, KProperty property) {
      // Reads false when the key is absent.
      return this.prefs.getBoolean("legacy_job_canceled", false);
   }

   @Override
   public void setValue(Object thisRef, KProperty property, Object value) {
      boolean canceled = (Boolean) value;
      // apply writes asynchronously, unlike the commit used for clearing.
      this.prefs.edit().putBoolean("legacy_job_canceled", canceled).apply();
   }

   /**
    * Wraps the given preferences directly, with no marker check.
    */
   public LegacyJobFlagStore(SharedPreferences prefs) {
      this.prefs = prefs;
   }
}
