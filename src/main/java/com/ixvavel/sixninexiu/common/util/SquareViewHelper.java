package com.ixvavel.sixninexiu.common.util;

/**
 * View helper of the dynamic square. DynamicSquareAdapter creates one and calls nothing on it, so
 * it has no members yet.
 */
public class SquareViewHelper {
}
