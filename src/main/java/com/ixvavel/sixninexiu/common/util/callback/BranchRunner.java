/*
 * Runs one of two optional callbacks and reports which branch ran. dispatch with code CONFIRM_CODE
 * (1) invokes the confirm callback and returns true; any other code invokes the cancel callback
 * and returns false. confirm, confirmInternal and confirmSecond pass 1, and cancel passes 0. The
 * no-argument variants pass null callbacks and keep only the boolean. The constructor is private,
 * so callers use the static instance.
 */
package com.ixvavel.sixninexiu.common.util.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public final class BranchRunner {


    private BranchRunner() {
    }

    private final boolean confirmInternal(Function0<Unit> confirmCallback, Function0<Unit> cancelCallback) {
        return dispatch(1, confirmCallback, cancelCallback);
    }

    public final boolean confirm(@Nullable Function0<Unit> confirmCallback, @Nullable Function0<Unit> cancelCallback) {
        return dispatch(1, confirmCallback, cancelCallback);
    }

    /**
     * Returns false every time; the class has no instance state that could change the answer.
     */
    public final boolean canConfirm() {
        return false;
    }

    public final boolean cancel(@Nullable Function0<Unit> confirmCallback, @Nullable Function0<Unit> cancelCallback) {
        return dispatch(0, confirmCallback, cancelCallback);
    }

    public final boolean canCancel() {
        return false;
    }

    /**
     * Routes through the private confirmInternal with no callbacks, so it only returns true.
     */
    public final boolean confirmQuiet() {
        return confirmInternal(null, null);
    }

    public final boolean confirmDefault() {
        return confirm(null, null);
    }

    /** The feature switch callers ask for: on, as confirmDefault. */
    public final boolean isAvailable() {
        return confirmDefault();
    }

    public final boolean cancelDefault() {
        return cancel(null, null);
    }

    /**
     * Behaves like confirm: code 1, runs confirmCallback if one is given, and returns true.
     */
    public final boolean confirmSecond(@Nullable Function0<Unit> confirmCallback, @Nullable Function0<Unit> cancelCallback) {
        return dispatch(1, confirmCallback, cancelCallback);
    }

    public final boolean confirmSilently() {
        return confirmSecond(null, null);
    }

    /**
     * Calls {@link #dispatch} with the callbacks selected by the mask bits replaced by null.
     */
    public static boolean dispatchDefault(BranchRunner receiver, int code, Function0 confirmCallback, Function0 cancelCallback, int mask, Object marker) {
        // For example, mask 6 sets bits 2 and 4, so both callbacks become null and only the return
        // value remains. Mask 0 passes both callbacks through.
        return receiver.dispatch(code, (mask & 2) != 0 ? null : confirmCallback, (mask & 4) != 0 ? null : cancelCallback);
    }

    public final boolean dispatch(int code, @Nullable Function0<Unit> confirmCallback, @Nullable Function0<Unit> cancelCallback) {
        boolean result;
        // Every code other than 1, including 0 and negative values, takes the cancel branch.
        if (code == CONFIRM_CODE) {
            if (confirmCallback != null) {
                Unit ignored = confirmCallback.invoke();
            }

            result = true;
        } else {
            if (cancelCallback != null) {
                Unit ignored = cancelCallback.invoke();
            }

            result = false;
        }

        return result;
    }

    /**
     * Switches for the home hall's friend (id 20) and positive-energy (id 101) tags. No setting
     * turns them off here, so the hall shows the tags the server's tag list holds.
     */
    public static final class NetworkStateChecker {
        public static boolean isMakeFriendEnabled() {
            return true;
        }

        public static boolean isPositiveEnergyEnabled() {
            return true;
        }
    }

    public static final int CONFIRM_CODE = 1;
    /**
     * Assigned once in the static initializer, when the class is first loaded.
     */
    public static final BranchRunner instance;

    static {
        BranchRunner runner = new BranchRunner();
        instance = runner;
    }
}
