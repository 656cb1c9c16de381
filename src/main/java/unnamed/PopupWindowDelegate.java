/*
 * Controls a popup that shows list items from an adapter: whether it is showing, its offsets, its
 * background, its prompt and hint text, and showing and dismissing it. show takes the text
 * direction and text alignment to use.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface PopupWindowDelegate {
   boolean isShowing();

   int getVerticalOffset();

   void dismiss();

   void setVerticalOffset(int offset);

   CharSequence getHintText();

   Drawable getBackground();

   void setPromptText(CharSequence text);

   void setBackgroundDrawable(Drawable drawable);

   void setHorizontalOffset(int offset);

   void setHorizontalOriginalOffset(int offset);

   void show(int textDirection, int textAlignment);

   int getHorizontalOffset();

   void setAdapter(ListAdapter adapter);
}
