/*
 * Singleton tracker f, built in the static block with a new zuc and fnd. a(active) acts only on a
 * switch from inactive to active. It then stores the current time in b when b is null or earlier.
 * If c is set, it also hands that time to the publisher of each session in wmd.c.b. e always ends
 * up equal to active.
 */
package unnamed;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

public final class yld implements dnd {
   public static final yld f;
   public zuc a;
   public Date b;
   public boolean c;
   public fnd d;
   public boolean e;

   @Override
   public final void a(boolean active) {
      if(!this.e && active) {
         this.a.getClass();
         Date now = new Date();
         Date last = this.b;
         if(last == null || now.after(last)) {
            this.b = now;
            if(this.c) {
               Iterator iterator = Collections.unmodifiableCollection(wmd.c.b).iterator();

               while(iterator.hasNext()) {
                  dmd session = (dmd)iterator.next();
                  yd publisher = session.e;
                  Date lastActivity = this.b;
                  if(lastActivity != null) {
                     // Each publisher gets its own clone, so no receiver can change b.
                     lastActivity = (Date)lastActivity.clone();
                  } else {
                     lastActivity = null;
                  }

                  publisher.e(lastActivity);
               }
            }
         }
      }

      this.e = active;
   }

   static {
      fnd holder = new fnd();
      yld tracker = new yld();
      tracker.a = new zuc();
      tracker.d = holder;
      f = tracker;
   }
}
