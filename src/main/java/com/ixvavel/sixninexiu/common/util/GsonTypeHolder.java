/*
 * Raw subclass of TypeToken that adds no members.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.reflect.TypeToken;

class GsonTypeHolder extends TypeToken {
}
