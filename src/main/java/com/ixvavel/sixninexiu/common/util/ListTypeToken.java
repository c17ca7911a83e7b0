/*
 * Gson type token for a raw List that also keeps a GiftListHolder reference.
 */
package com.ixvavel.sixninexiu.common.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ListTypeToken extends TypeToken<List> {

    final GiftListHolder holder;

    ListTypeToken(GiftListHolder owner) {
        holder = owner;
    }
}
