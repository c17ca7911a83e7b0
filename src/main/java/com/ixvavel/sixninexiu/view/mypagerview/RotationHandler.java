/*
 * Ticks of the interval timer turn the owning rotary view by one item step. The step follows the
 * owner's autoRotateDirection. Each step is passed to rotateTo, and the owner's angle goes back to
 * zero once it reaches exactly 360.
 */
package com.ixvavel.sixninexiu.view.mypagerview;

class RotationHandler extends IntervalHandler {
    final LoopRotarySwitchView owner;
    RotationHandler(LoopRotarySwitchView owner, int delay) {
        super(delay);
        this.owner = owner;

    }

    @Override
    public void onTick() {
        try {
            if (owner.itemCount != 0) {
                int preAngle = 0;

                switch (owner.autoRotateDirection) {
                    case left:
                        // Integer division: five items give 72 degrees per step, seven give 51.
                        preAngle = 360 / (owner.itemCount);
                        break;
                    case right:
                        preAngle = -360 / (owner.itemCount);
                        break;
                }

                // Only an exact 360 is reset, which holds when the item count divides 360.
                if (owner.angle == 360) {
                    owner.angle = 0;
                }
                owner.rotateTo(owner.angle + preAngle, null);

            }
        } catch (Exception e) {
            // Catching here stops an exception in rotation from escaping handleMessage, so the
            // next tick is still queued.
            e.printStackTrace();
        }
    }


}
