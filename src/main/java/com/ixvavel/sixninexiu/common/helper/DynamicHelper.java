package com.ixvavel.sixninexiu.common.helper;

/**
 * Helper for the dynamic feeds. DynamicSquareAdapter keeps a field of this type and calls nothing
 * on it, so it has no members yet.
 */
public class DynamicHelper {
}
