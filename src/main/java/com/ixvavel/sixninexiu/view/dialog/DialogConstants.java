/*
 * Empty final class; it declares no constants or other members.
 */
package com.ixvavel.sixninexiu.view.dialog;

public final class DialogConstants {
}
