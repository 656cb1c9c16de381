/*
 * Fills in focus properties from the node's view. The node can take focus only while it is
 * attached and its view holds something focusable. When a descendant of the view has focus, that
 * descendant's bounds are reported.
 */
package unnamed;

import android.view.View;

public final class FocusableSemantics extends ModifierNode implements FocusPropertiesApplier {
	@Override
	public final void applyFocusProperties(FocusPropertySet properties) {
		View view = ProgressIndicators.requireView(FocusableSemantics.this);
		properties.setCanFocus(node.attached && ProgressIndicators.requireView(FocusableSemantics.this).hasFocusable());
		View findFocus = view.findFocus();
		if (findFocus != null) {
			properties.setFocusedBounds(FocusRegions.of(findFocus, view));
		}
	}
}
