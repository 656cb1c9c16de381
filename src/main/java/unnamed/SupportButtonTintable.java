/*
 * Declares how to get and set a button's tint list and how to set the tint's Porter-Duff blending
 * mode.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface SupportButtonTintable {
	public abstract ColorStateList getSupportButtonTintList();

	public void setSupportButtonTintList(ColorStateList colorStateList);

	public void setSupportButtonTintMode(PorterDuff.Mode mode);
}
