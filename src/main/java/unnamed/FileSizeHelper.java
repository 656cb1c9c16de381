/*
 * Computes disk usage by recursing through directories and adding up the lengths of the plain
 * files inside them. The stored context plays no part in the calculation.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class FileSizeHelper {
   public final Context context;

   public FileSizeHelper(Context context) {
      this.context = context;
   }

   // Size of a plain file, or the summed size of everything below a directory.
   public static long getDirectorySize(File file) {
      long size;
      if (!file.isDirectory()) {
         size = file.length();
      } else {
         File[] children = file.listFiles();
         size = 0L;
         // listFiles returns null when a directory can't be listed, so such a directory counts as
         // zero bytes.
         if (children != null) {
            int index = 0;

            for(int count = children.length; index < count; ++index) {
               File child = children[index];
               size += getDirectorySize(child);
            }
         }
      }

      return size;
   }
}
