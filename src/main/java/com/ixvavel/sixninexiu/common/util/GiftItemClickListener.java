/*
 * Handles a tap on one gift in the gift panel's grids. It highlights the cell, stops on gid 0, and
 * offers a recharge dialog for wealth-locked gifts. Otherwise it refreshes the panel's blind-box,
 * week and suit areas, stores the selection in the panel and in the static
 * GiftPanel.sSelectedGiftPos, and updates the grid adapter. A tap on the gift whose gid equals
 * panel.lastGiftId sends it through panel.checkAndSend. Any other gift only becomes the new
 * lastGiftId, so sending takes two taps on the same gift.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.GiftGridAdapter;
import com.ixvavel.sixninexiu.adapter.PagedGiftGridAdapter;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.stats.EventTracker;
import com.ixvavel.sixninexiu.view.dialog.CommonConfirmCancelNoTitleDialog;

class GiftItemClickListener implements AdapterView.OnItemClickListener {

    final GiftPanel panel;

    final int tabIndex;

    final int groupIndex;

    /**
     * Picks the adapter cast: true expects a PagedGiftGridAdapter, false a GiftGridAdapter; a
     * mismatched flag makes the cast throw ClassCastException.
     */
    final boolean multiSelect;

    /**
     * True makes the adapter re-parse its selection after selectGift; false clears that adapter
     * class's static selectedParts.
     */
    final boolean resetOnSelect;

    GiftItemClickListener(GiftPanel panel, int tabIndex, int groupIndex, boolean multiSelect, boolean resetOnSelect) {
        this.panel = panel;
        this.tabIndex = tabIndex;
        this.groupIndex = groupIndex;
        this.multiSelect = multiSelect;
        this.resetOnSelect = resetOnSelect;
    }

    // 礼物项点击
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Later steps read panel.context for colors, dialogs and an Activity cast, so a panel
        // without a context ignores taps.
        if (panel.context == null) {
            return;
        }
        panel.highlightGiftThumb(view);
        GiftInfo gift = (GiftInfo) parent.getAdapter().getItem(position);
        // Runs after the highlight, so a gid-0 cell is still highlighted but selectedGift and
        // lastGiftId keep their old values.
        if (gift.getGid() == 0) {
            return;
        }

        // A locked gift is only offered as a recharge prompt, and is not selected, when the
        // new-user gift flag is 1 and the activity is not finishing. panel.context must be an
        // Activity here.
        if (gift.getWeath_lock() == 1 && ConfigPrefs.getInstance().getActNewUserGift() == 1 && this.panel.context != null && !((Activity) this.panel.context).isFinishing()) {
            CommonConfirmCancelNoTitleDialog rechangeDialog = new CommonConfirmCancelNoTitleDialog(this.panel.context, "单笔充值" + gift.getUnlock_money() + "元可解锁该礼物", "再想想", "去充值",
                    null, new RechargeConfirmListener(this, gift));
            rechangeDialog.show();
            return;
        }

        if (gift.getWeath_lock() == 1 && ConfigPrefs.getInstance().getActNewUserGift() == 1 && this.panel.context != null && !((Activity) this.panel.context).isFinishing()) {
            CommonConfirmCancelNoTitleDialog rechangeDialog = new CommonConfirmCancelNoTitleDialog(this.panel.context, "单笔充值" + gift.getUnlock_money() + "元可解锁该礼物", "再想想", "去充值",
                    null, new RechargeCancelListener(this, gift));
            rechangeDialog.show();
            return;
        }

        panel.updateBlindBox(gift);
        panel.updateWeekInfo(gift);
        panel.updateSuitGift(gift);
        if (panel.giftNumLayout != null) {
            // Gift 2000424 forces a quantity of 1 and disables the quantity picker. Other gifts
            // re-enable it but keep the current giftCount.
            if (gift.getGid() == 2000424) {
                panel.giftNumLayout.setEnabled(false);
                panel.giftCount = 1;
                panel.giftNumText.setText("1");
                panel.giftNumText.setTextColor(ContextCompat.getColor(panel.context, R.color.gray));
            } else {
                panel.giftNumLayout.setEnabled(true);
                panel.giftNumText.setTextColor(ContextCompat.getColor(panel.context, R.color.public_normal_textcolor));
            }
        }
        this.panel.selectedGift = gift;
        panel.giftItemView = view;
        // Type 16 gifts call backupGiftCount; every other type calls restoreGiftCount.
        if (panel.selectedGift.getType() == 16) {
            panel.backupGiftCount();
        } else {
            panel.restoreGiftCount();
        }
        // 保存礼物选定位置
        GiftPanel.sSelectedGiftPos = new StringBuffer().append(tabIndex + "," + groupIndex + "," + panel.selectedGift.getGid()).toString();
        if (multiSelect) {
            PagedGiftGridAdapter giftAdapter = (PagedGiftGridAdapter) parent.getAdapter();
            giftAdapter.selectGift(GiftPanel.sSelectedGiftPos, position);
            if (!resetOnSelect) {
                PagedGiftGridAdapter.selectedParts = null;
            } else {
                giftAdapter.parseSelection();
            }
            // 再次点击已选中的礼物时直接发送
            if (panel.selectedGift.getGid() == panel.lastGiftId) {
                // Gift 2000424 is sent only if the adapter reports the first gift as owned, and
                // isSendLocked can still block the send; both checks return without changing
                // lastGiftId.
                if (gift.getGid() == 2000424 && !((PagedGiftGridAdapter) parent.getAdapter()).isFirstGiftOwned()) {
                    return;
                }
                if (panel.isSendLocked()) {
                    return;
                }
                EventTracker.track("81551");
                panel.checkAndSend();
            } else {
                // Arms the send, so the next tap on this same gift sends it.
                panel.lastGiftId = panel.selectedGift.getGid();
            }
        } else {
            GiftGridAdapter favAdapter = (GiftGridAdapter) parent.getAdapter();
            favAdapter.selectGift(GiftPanel.sSelectedGiftPos, position);
            if (resetOnSelect) {
                favAdapter.parseSelection();
            } else {
                GiftGridAdapter.selectedParts = null;
            }
            // Redraws the grid so the new selection shows.
            favAdapter.notifyDataSetChanged();
            // 再次点击已选中的礼物时直接发送
            if (panel.selectedGift.getGid() == panel.lastGiftId) {
                if (gift.getGid() == 2000424 && !((GiftGridAdapter) parent.getAdapter()).isFirstGiftOwned()) {
                    return;
                }
                if (panel.isSendLocked()) {
                    return;
                }
                EventTracker.track("81551");
                panel.checkAndSend();
            } else {
                panel.lastGiftId = panel.selectedGift.getGid();
            }
        }
    }
}
