/*
 * List adapter that shows a menu's items minus one: the item held in menu.v, when present, is
 * skipped. updateSelectedIndex finds that item's index, and getCount and getItem shift positions
 * around it, so the index must be refreshed whenever the items change, as notifyDataSetChanged
 * does. useAllItems picks menu.j or the visible items as the row source.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public final class MenuItemAdapter extends BaseAdapter {
  public final boolean useAllItems;
  public final LayoutInflater inflater;
  public final MenuBuilder menu;
  public final int itemLayoutRes;
  public boolean forceShowIcon;
  /**
   * Index of the skipped item, or -1 when none is skipped.
   */
  public int selectedIndex;

  public MenuItemAdapter(MenuBuilder menu, LayoutInflater inflater, boolean useAllItems, int itemLayoutRes) {
    this.selectedIndex = -1;
    this.useAllItems = useAllItems;
    this.inflater = inflater;
    this.menu = menu;
    this.itemLayoutRes = itemLayoutRes;
    this.updateSelectedIndex();
  }

  public final void updateSelectedIndex() {
    MenuBuilder menu = this.menu;
    // If menu.v is null or not found by identity in menu.j, the index ends as -1.
    MenuItemImpl expandedItem = menu.v;
    if (expandedItem != null) {
      menu.j();
      ArrayList items = menu.j;
      int size = items.size();

      for (int index = 0; index < size; ++index) {
        if ((MenuItemImpl)items.get(index) == expandedItem) {
          this.selectedIndex = index;
          return;
        }
      }
    }

    this.selectedIndex = -1;
  }

  @Override
  public final MenuItemImpl getItem(int position) {
    ArrayList items;
    if (this.useAllItems) {
      MenuBuilder menu = this.menu;
      menu.j();
      items = menu.j;
    } else {
      items = this.menu.getVisibleItems();
    }

    // With items A, B, C and selectedIndex 1, positions 0 and 1 map to A and C.
    position = this.selectedIndex >= 0 && position >= this.selectedIndex ? position + 1 : position;

    return (MenuItemImpl)items.get(position);
  }

  @Override
  public final int getCount() {
    ArrayList items;
    if (this.useAllItems) {
      MenuBuilder menu = this.menu;
      menu.j();
      items = menu.j;
    } else {
      items = this.menu.getVisibleItems();
    }

    int count;
    // One row fewer while an item is skipped, matching the shift in getItem.
    count = this.selectedIndex < 0 ? items.size() : items.size() - 1;

    return count;

  }

  @Override
  public final long getItemId(int position) {
    return (long)position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = this.inflater.inflate(this.itemLayoutRes, parent, false);
    }

    int groupId = this.getItem(position).b;
    int previousGroupId;
    // The first row compares with itself, so it never gets a group divider.
    if (position - 1 >= 0) {
      previousGroupId = this.getItem(position - 1).b;
    } else {
      previousGroupId = groupId;
    }

    MenuItemView itemView = (MenuItemView)convertView;
    boolean dividerEnabled = false;
    ListMenuItemView listItemView = (ListMenuItemView)convertView;
    if (this.menu.isGroupDividerEnabled()) {
      // A row gets a divider when its b value differs from the previous row's, and only if the
      // menu enables group dividers.
      if (groupId != previousGroupId) {
        dividerEnabled = true;
      }
    }

    listItemView.setGroupDividerEnabled(dividerEnabled);
    if (this.forceShowIcon) {
      listItemView.setForceShowIcon(true);
    }

    itemView.initialize(this.getItem(position));
    return convertView;
  }

  /**
   * The index is recomputed before observers query getCount and getItem again.
   */
  @Override
  public final void notifyDataSetChanged() {
    this.updateSelectedIndex();
    super.notifyDataSetChanged();
  }
}
