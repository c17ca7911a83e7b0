package com.ixvavel.sixninexiu.fragment;

/**
 * A second after the full video data is shown: ends the preparing state and shows the "live now"
 * badge (its frames running) only while the uploader is live.
 */
class DelayedRunnable implements Runnable {
   final MicroVideoRoomFragment owner;

   DelayedRunnable(MicroVideoRoomFragment fragment) {
      this.owner = fragment;
   }

   public void run() {
      owner.onPlayFinished();
      if (owner.liveLayout == null) {
         return;
      }
      if (owner.videoInfo != null && owner.videoInfo.getLive() == 1) {
         owner.liveLayout.setVisibility(android.view.View.VISIBLE);
         owner.liveAnim.start();
      } else {
         owner.liveLayout.setVisibility(android.view.View.INVISIBLE);
         owner.liveAnim.stop();
      }
   }
}
