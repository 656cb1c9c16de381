/*
 * Immutable screen state wrapping a list of items; equals, hashCode and toString delegate to the
 * list, so equal lists give equal states.
 */
package unnamed;

import java.util.List;

public final class UiState {
  public final List items;

  public UiState(List items) {
    this.items = items;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof UiState)) return false;
    UiState that = (UiState) o;
    return items.equals(that.items);
  }

  @Override public int hashCode() {
    return items.hashCode();
  }

  @Override public String toString() {
    return "UiState(items=" + items + ")";
  }
}
