/*
 * Empty serializable type with no fields or accessors.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class UserRewardBean implements Serializable {
}
