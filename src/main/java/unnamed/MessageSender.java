/*
 * Carries a target, looper and player for one message. release hands it to the player's handler
 * with what value 14 and itself as the object. release may run once, since it checks and then sets
 * isSent. If the player is released or its looper thread has died, it logs a warning and wakes any
 * threads waiting on this object instead.
 */
package unnamed;

import android.os.Looper;

public final class MessageSender {

  public final ResultCallback2 target;
  public final Looper looper;
  public final PlayerHandler player;
  public byte type;
  public Object payload;
  public boolean isSent;
  
  public MessageSender(PlayerHandler player, ResultCallback2 result, Dispatcher dispatcher, int windowIndex, Looper looper) {
    this.player = player;
    this.target = result;
    this.looper = looper;
  }
  
  public final synchronized void notifyWaiters(boolean wasDelivered)
  {
    notifyAll();
  }
  
  public final void release()
  {
    Checks.checkState(!isSent);
    isSent = true;
    PlayerHandler player = this.player;
    if ((player.released) || (!player.playerLooper.getThread().isAlive())) {
      AppLog.warn("Ignoring messages sent after release.");
      notifyWaiters(false);
      return;
    }
    player.handler.obtainMessage(14, this).sendToTarget();
  }
}
