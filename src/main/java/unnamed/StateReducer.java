/*
 * Two-argument function whose behavior is chosen by kind. Kind 0 renders the function held in
 * state with a modifier carrying a remembered block, or skips the group when shouldCompose is
 * false. Kind 1 and every other kind read a map of Boolean results. They set state to a granted
 * object if any value is true, or to a denied object when none is and the flag is false. They
 * differ only in which granted and denied objects they store.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class StateReducer
 implements SuspendFunction2 {

 public final byte kind;
 public final MutableValue state;

 public StateReducer(MutableValue state, byte kind) {
  this.kind = kind;
  this.state = state;
 }

 @Override
 public final Object invoke(Object first, Object second) {
  byte kind = this.kind;
  NoResult done = NoResult.INSTANCE;
  MutableValue state = this.state;
  switch(kind) {
   case 0: {
    NodeComposer composer = (NodeComposer) first;
    int flags = (Integer) second;
    if(composer.shouldCompose(flags & 1, (flags & 3) != 2)) {
     Object remembered = composer.getRemembered();
     // The block is created once and stored in the composer, so later compositions reuse the same
     // instance.
     if(remembered == EmptyMarker.VALUE) {
      remembered = new MultiCaseFunction((byte) 10);
      composer.setRemembered(remembered);
     }

     SuspendFunction0 block = (SuspendFunction0) remembered;
     CommonUtils.render(ModifierExtensions.withBlock(ModifierBase.EMPTY, block), (SuspendFunction2) state.getValue(), composer, 0);
    } else {
     composer.skipGroup();
    }

    return done;
   }
   case 1: {
    Map results = (Map) first;
    boolean flag = (Boolean) second;
    results.getClass();
    Iterable values = (Iterable) results.values();
    // An empty map skips the loop. If the flag is true and no value is true, state is left
    // unchanged.
    if(!(values instanceof Collection) || !((Collection) values).isEmpty()) {
     Iterator iterator = values.iterator();

     // any entry set to true is enough
     while(iterator.hasNext()) {
      if((Boolean) iterator.next()) {
       state.setValue(GrantedState.INSTANCE);
       return done;
      }
     }
    }

    if(!flag) {
     state.setValue(DeniedState.INSTANCE);
    }

    return done;
   }
   default: {
    Map results = (Map) first;
    boolean flag = (Boolean) second;
    results.getClass();
    Iterable values = (Iterable) results.values();
    if(!(values instanceof Collection) || !((Collection) values).isEmpty()) {
     Iterator iterator = values.iterator();

     while(iterator.hasNext()) {
      if((Boolean) iterator.next()) {
       state.setValue(GrantedResult.INSTANCE);
       return done;
      }
     }
    }

    if(!flag) {
     state.setValue(DeniedResult.INSTANCE);
    }

    return done;
   }
  }
 }
}
