/*
 * Wraps a SignDataNew in a public field, which callers read directly.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class SignInfoNew implements Serializable {
    public SignDataNew data;
}
