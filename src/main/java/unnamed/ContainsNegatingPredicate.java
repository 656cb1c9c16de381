/*
 * String predicate that yields Boolean.TRUE only when the string is absent from the provider's key
 * set.
 */
package unnamed;

public final class ContainsNegatingPredicate implements c44 {
    public final byte mode;
    public final KeySetProvider allowedSet;

    public ContainsNegatingPredicate(KeySetProvider provider, byte b) {
        this.mode = b;
        this.allowedSet = provider;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.mode;
        KeySetProvider provider = this.allowedSet;
        String it = (String) obj;
        boolean contains = false;
        // Both branches run the same test, so the mode byte does not change the result; the key
        // set is fetched on each call. With keys {"a"}, "a" gives false and "b" gives true.
        switch (b) {
            case 0:
                if (provider.getKeys().contains(it)) {
                    contains = true;
                }
                return Boolean.valueOf(!contains);
            default:
                if (provider.getKeys().contains(it)) {
                    contains = true;
                }
                return Boolean.valueOf(!contains);
        }
    }
}
