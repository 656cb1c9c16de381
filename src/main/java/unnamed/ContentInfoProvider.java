/*
 * Exposes the clip data, flags and source of a piece of content, and converts them into a platform
 * ContentInfo.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoProvider {
   ClipData getClipData();

   int getFlags();

   int getSource();

   ContentInfo toContentInfo();
}
