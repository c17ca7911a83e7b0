package com.ixvavel.sixninexiu.fragment;

/**
 * Calls runDelayedTask on the fragment when it is run.
 */
class DelayedRunnable implements Runnable {
   final MicroVideoRoomFragment owner;

   DelayedRunnable(MicroVideoRoomFragment fragment) {
      this.owner = fragment;
   }

   public void run() {
      owner.runDelayedTask();
   }
}
