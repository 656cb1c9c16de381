/*
 * A singleton menu key whose serializer is fetched from the xx5 delegate through getValue. Every
 * instance equals every other, the hash code is fixed and toString gives SettingsPush.
 */
package unnamed;

@kma
public final class PushMenuPage implements MenuNavKey {
    public static final PushMenuPage INSTANCE = new PushMenuPage();

    public static final xx5 lazySerializer$delegate;

    static {
        MenuNavKeyFactory menuNavKeyFactory = new MenuNavKeyFactory((byte) 13);
        lazySerializer$delegate = mcc.s(y16.PUBLICATION, menuNavKeyFactory);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any PushMenuPage counts as equal to INSTANCE, which stays consistent with the constant
        // hashCode.
        if (!(other instanceof PushMenuPage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -290340486;
    }

    public final mn5 serializer() {
        return (mn5) lazySerializer$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "SettingsPush";
    }
}
