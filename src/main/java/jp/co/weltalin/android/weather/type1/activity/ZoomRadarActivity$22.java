/*
 * Drives the radar time slider. Each progress change clamps progressIndex to maxIndex and moves
 * the overlay to the matching frame. Touching the slider pauses playback, and releasing it snaps
 * the thumb back within maxIndex.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.widget.SeekBar;

import o.AppPrefs;

class ZoomRadarActivity$22
  implements SeekBar.OnSeekBarChangeListener
{
  final ZoomRadarActivity this$0;

  ZoomRadarActivity$22(ZoomRadarActivity activity)
  {
    this.this$0 = activity;
  }

  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    // progressIndex is clamped before the range check below. With maxIndex 10 and progress 12,
    // progressIndex becomes 10 and the method returns at once.
    this.this$0.progressIndex = Math.min(progress, this.this$0.maxIndex);
    // positions beyond the latest available frame are ignored
    if (this.this$0.maxIndex < progress)
      return;
    // The overlay frame is relative to nowIndex. With nowIndex 6, progress 8 shows frame 2 and
    // progress 3 shows frame -3. Without a network or an overlay, playback stops instead.
    if (AppPrefs.isNetworkAvailable(this.this$0.getApplicationContext()) && this.this$0.radarOverlay != null)
      this.this$0.radarOverlay.setFrameIndex(progress - this.this$0.nowIndex);
    else
      this.this$0.stopPlayback();
    // Reaching the last frame ends playback, so autoplay halts at maxIndex.
    if (this.this$0.maxIndex == progress)
      this.this$0.stopPlayback();
    ZoomRadarActivity.access$7500(this.this$0);
    this.this$0.updateRadarAlpha();
  }

  public void onStartTrackingTouch(SeekBar seekBar)
  {
    this.this$0.stopPlayback();
  }

  public void onStopTrackingTouch(SeekBar seekBar)
  {
    this.this$0.beaconer.doClickBeacon("", "player", "slider", "0");
    int progress = seekBar.getProgress();
    // Setting progress to its current value in range leaves the thumb where it is. A value past
    // maxIndex is moved back to maxIndex, and access$3000 is then called.
    if (this.this$0.maxIndex >= progress)
    {
      seekBar.setProgress(progress);
      return;
    }
    seekBar.setProgress(this.this$0.maxIndex);
    ZoomRadarActivity.access$3000(this.this$0);
  }
}
