package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

/** Part of UserBase as the server sends it; no member is read. */
public class BadgeNewBean implements Serializable {
}
