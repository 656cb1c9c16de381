/*
 * Play/pause toggle for the radar animation. Pausing shows the play icon and removes playRunnable
 * from the handler. Playing shows the pause icon, advances the slider one step, and posts
 * playRunnable to run after 700 ms.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.graphics.BitmapFactory;
import android.view.View;

import jp.co.weltalin.android.weather.type1.R;

class ZoomRadarActivity$23 extends ZoomRadarActivity.ZoomRadarOnClickListener
{
  final ZoomRadarActivity this$0$;

  ZoomRadarActivity$23(ZoomRadarActivity activity)
  {
    activity.super();
    this.this$0$ = activity;
  }

  public void onClick(View view)
  {
    super.onClick(view);
    // This handler returns when playButton is null, so neither playback nor the playing flag
    // changes.
    if (this.this$0$.playButton == null)
      return;
    // Both the drawable and the bitmap are cleared before the new bitmap is set.
    this.this$0$.playButton.setImageDrawable(null);
    this.this$0$.playButton.setImageBitmap(null);
    if (this.this$0$.playing)
    {
      this.this$0$.playButton.setImageBitmap(BitmapFactory.decodeResource(this.this$0$.getResources(), R.drawable.btn_play));
      this.this$0$.handler.removeCallbacks(this.this$0$.playRunnable);
      this.this$0$.beaconer.doClickBeacon("", "player", "ps", "0");
    }
    else
    {
      // With maxIndex 12 and progressIndex 12, the slider jumps to nowIndex. With progressIndex 5,
      // it moves to 6.
      this.this$0$.playButton.setImageBitmap(BitmapFactory.decodeResource(this.this$0$.getResources(), R.drawable.btn_pause));
      // restart from the current time once the last frame has been reached
      if (this.this$0$.maxIndex <= this.this$0$.progressIndex)
        this.this$0$.radarSeekBar.setProgress(this.this$0$.nowIndex);
      else
        this.this$0$.radarSeekBar.setProgress(1 + this.this$0$.progressIndex);
      this.this$0$.handler.postDelayed(this.this$0$.playRunnable, 700L);
      this.this$0$.beaconer.doClickBeacon("", "player", "ply", "0");
    }
    // playing is flipped only after the branches, so each branch checks the state from before the
    // tap.
    this.this$0$.playing = (!this.this$0$.playing);
  }
}
