package com.ixvavel.sixninexiu.view;

import com.ixvavel.sixninexiu.bean.NewUserGetGiftBagBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;

/**
 * Run-time switches of the new-user offers (gift bag, egg animation, first recharge) shared by the
 * main screen, the live room and the offer dialogs. Held in memory for the app's run.
 */
public class EggSwitchConfig {
    /** The same switches under the instance name the main screen uses. */
    public static final EggEffectProvider effectProvider = new EggEffectProvider();

    private static boolean showSvg = true;
    private static boolean payRequired;
    private static int firstRechargeState;

    public static boolean shouldShowSvg() {
        return showSvg;
    }

    public static void setPayRequired(boolean required) {
        payRequired = required;
    }

    public static boolean isPayRequired() {
        return payRequired;
    }

    /** 1 = the first-recharge animation played, 2 = the first-recharge entry was used. */
    public static void setFirstRechargeState(int state) {
        firstRechargeState = state;
    }

    public static int getFirstRechargeState() {
        return firstRechargeState;
    }

    public static class EggEffectProvider {
        private static boolean giftBagEnabled = true;
        private static NewUserGetGiftBagBean giftBag;
        private static boolean active;
        private static boolean dialogShowing;
        private static int pageState;
        private static int giftViewMode;
        private static RoomInfo roomInfo;

        /** Whether the new-user gift bag may still be offered (off once it was checked and refused or opened). */
        public static boolean isGiftBagEnabled() {
            return giftBagEnabled;
        }

        public static void setGiftBagEnabled(boolean enabled) {
            giftBagEnabled = enabled;
        }

        public static void setEnabled(boolean enabled) {
            setGiftBagEnabled(enabled);
        }

        public static void saveGiftBag(NewUserGetGiftBagBean bean) {
            giftBag = bean;
        }

        public static NewUserGetGiftBagBean getGiftBag() {
            return giftBag;
        }

        /** The new-user pay dialog of the live room is up. */
        public static void setActive(boolean value) {
            active = value;
        }

        public static boolean isActive() {
            return active;
        }

        /** A first-recharge dialog is up. */
        public static void setDialogShowing(boolean value) {
            dialogShowing = value;
        }

        public static boolean isDialogShowing() {
            return dialogShowing;
        }

        /** 1 while a live room page is in front (set on its resume), 0 from the main screen. */
        public static void setPageState(int state) {
            pageState = state;
        }

        public static int getPageState() {
            return pageState;
        }

        public static void resetShowState(int state) {
            pageState = state;
        }

        public static int getGiftViewMode() {
            return giftViewMode;
        }

        public static void setRoomInfo(RoomInfo info) {
            roomInfo = info;
        }

        public static RoomInfo getRoomInfo() {
            return roomInfo;
        }
    }
}
