/*
 * A List that can hand back an underlying List through unwrap.
 */
package unnamed;

import java.util.List;

public interface ListWrapper2 extends List {
   List unwrap();
}
