package com.ixvavel.sixninexiu.common.util;

/**
 * Whether the personal center's "bind your phone" prompt was shown in this run: 0 not yet,
 * 1 shown (it shows once per run).
 */
public class PhoneBindPrompt {
    public static int shown = 0;
}
