/*
 * Store subclass whose create() wraps the list given to the constructor, held in storage, in a new
 * ListValue.
 */
package unnamed;

import java.util.List;

public final class ListWrapper extends EncryptedPrefsStore {

    public ListWrapper(List list) {
      super(list);
    }

    @Override
    public final ListValue create() {
        return new ListValue((List) this.storage);
    }
}
