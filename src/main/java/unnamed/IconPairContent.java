/*
 * Composable body that draws a three-part row: a leading slot, a middle EmptyChart.e call, and a
 * trailing slot. Each boolean flag picks its slot's content. A true flag calls EmptyChart.e. A
 * false flag draws the image resource as a SettingsItem, painted with a brush built from the
 * colour set's a and n colours. Each choice is wrapped in its own c0(key)/q(false) group pair, so
 * the composer can tell the two branches apart across recompositions.
 */
package unnamed;

public final class IconPairContent implements r44 {
	public final boolean leadingIcon;
	public final IconColorSet colors;
	public final boolean trailingIcon;

	public IconPairContent(boolean leadingIcon, IconColorSet colors, boolean trailingIcon) {
		this.leadingIcon = leadingIcon;
		this.colors = colors;
		this.trailingIcon = trailingIcon;
	}

	@Override
	public final Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
		IconColorSet colors = this.colors;
		mh1 primaryColor = colors.n;
		mh1 secondaryColor = colors.a;
		k9a modifier = (k9a) modifierArg;
		c64 composer = (c64) composerArg;
		int changed = (Integer) changedArg;
		modifier.getClass();
		// The low change bits are still unknown, so the modifier is compared here. Bit 8 selects h
		// over f, and the result ORs in 4 (changed) or 2 (same). Example: changed 0 with f
		// returning true gives changed 4.
		if ((changed & 6) == 0) {
			changed |= ((changed & 8) == 0 ? composer.f(modifier) : composer.h(modifier)) ? 4 : 2;
		}
		// The second argument is false only when bits 0x13 equal exactly 18. Example: 18 & 0x13 =
		// 18 gives false, so S may skip the body, and the composer then runs V().
		if (composer.S(changed & 1, (changed & 0x13) != 18)) {
			ChartDefaults2 defaults = ChartDefaults2.a;
			if (this.leadingIcon) {
				composer.c0(-1944479703);
				EmptyChart.e(k9a.a(defaults), composer, 0);
				composer.q(false);
			} else {
				composer.c0(-1944350309);
				ResourceImageSource imageSource = new ResourceImageSource(2131231913);
				eh1 brush = WeatherUiUtilKt.R(secondaryColor, primaryColor, composer);
				AppUtils2.SettingsItem(imageSource, null, k9a.a(defaults), 0, brush, composer, 32816, 8);
				composer.q(false);
			}
			EmptyChart.e(k9a.a(defaults), composer, 0);
			if (this.trailingIcon) {
				composer.c0(-1943938071);
				EmptyChart.e(k9a.a(defaults), composer, 0);
				composer.q(false);
			} else {
				composer.c0(-1943808677);
				ResourceImageSource imageSource = new ResourceImageSource(2131231913);
				eh1 brush = WeatherUiUtilKt.R(secondaryColor, primaryColor, composer);
				AppUtils2.SettingsItem(imageSource, null, k9a.a(defaults), 0, brush, composer, 32816, 8);
				composer.q(false);
			}
		} else {
			composer.V();
		}
		return n9c.a;
	}
}
