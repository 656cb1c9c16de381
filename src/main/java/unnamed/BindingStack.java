/*
 * Keeps a stack of adapter bindings that a TypeRegistry is still resolving. On the first failure
 * it adds the chain of pending types to an IllegalArgumentException. When the last pending binding
 * is popped, it clears the registry's thread-local and can copy every recorded binding into the
 * registry's shared cache.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

public final class BindingStack {

  public final ArrayList<DelegatingJsonAdapter> bindings;
  public final TypeRegistry owner;
  public final ArrayDeque<DelegatingJsonAdapter> pending;
  public boolean completed;

  public BindingStack(TypeRegistry owner) {
    this.owner = owner;
    this.bindings = new ArrayList<>();
    this.pending = new ArrayDeque<>();
  }

  /**
   * Only the first call builds a new message, and later calls return cause as it is. The chain is
   * left out when exactly one unnamed binding is pending. Otherwise entries are appended from last
   * to first, so pending [A, B named n] gives "msg\nfor B n\nfor A".
   */
  public final IllegalArgumentException wrapError(IllegalArgumentException cause) {
    if (!completed) {
      completed = true;
      if (pending.size() != 1 || ((DelegatingJsonAdapter) pending.getFirst()).name != null) {
        StringBuilder output = new StringBuilder(cause.getMessage());
        Iterator<DelegatingJsonAdapter> iterator = this.pending.descendingIterator();
        while (iterator.hasNext()) {
          DelegatingJsonAdapter pending = iterator.next();
          output.append("\nfor ");
          Type type = pending.type;
          String name = pending.name;
          output.append(type);
          if (name != null) {
            output.append(' ').append(name);
          }
        }
        return new IllegalArgumentException(output.toString(), cause);
      }
    }
    return cause;
  }

  public final void popBinding(boolean cacheResults) {
    pending.removeLast();
    if (!pending.isEmpty()) {
      return;
    }
    // The thread-local is cleared only once no binding is pending, so nested lookups keep sharing
    // this stack until the outermost one pops.
    owner.threadLocal.remove();
    if (cacheResults) {
      synchronized (owner.cache) {
        for (int i = 0, size = bindings.size(); i < size; i++) {
          DelegatingJsonAdapter adapter = bindings.get(i);
          // If an adapter was already cached under this key, it is put back and this binding
          // delegates to it, so the entry cached first stays in the cache.
          CachedAdapter cached = (CachedAdapter) owner.cache.put(adapter.defaultValue, adapter.delegate);
          if (cached != null) {
            adapter.delegate = cached;
            owner.cache.put(adapter.defaultValue, cached);
          }
        }
      }
    }
  }
}
