/*
 * Maps a bottom sheet option type to a LiveRoomFragment action. Type 1 opens the share dialog,
 * types 3 and 4 post their runnables to the fragment's handler after 500 ms, and type 2 or any
 * other type does nothing.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.view.dialog.BaseBottomSheetDialog;

class BottomSheetTypeListener implements BaseBottomSheetDialog.OnClickTypeListener {
        final LiveRoomFragment owner ;
        BottomSheetTypeListener(LiveRoomFragment f) {
            owner = f ;
        }

        @Override
        public void onClickType(int type) {
            switch (type) {
                case 1:
                    owner.showShareDialog(owner.getActivity());
                    break;
                case 2:
                    break;
                case 3:
                    if (null == owner.handler) {
                        return;
                    }
                    // The runnable gets this listener and reaches the fragment through owner.
                    owner.handler.postDelayed(new ClickTypeThreeRunnable(this), 500);
                    break;
                case 4:
                    if (null == owner.handler) {
                        return;
                    }
                    owner.handler.postDelayed(new ClickTypeFourRunnable(this), 500);
                    break;

                default:
                    break;
            }
        }
    }
