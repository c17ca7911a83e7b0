/*
 * Holds a status code, optional message and optional GiftInfoData, and parses such a response from
 * JSON text with Gson.
 */
package com.ixvavel.sixninexiu.bean

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException

data class GiftInfoResultNew(val code: Int,
                          val message: String? = null,
                          val data: GiftInfoData? = null){

   companion object {
      fun objectFromData(jsonData:String):GiftInfoResultNew? {
         val gson = GsonBuilder().create()
         var girn : GiftInfoResultNew? = null
         try {
            // Malformed JSON gives a JsonSyntaxException, which is swallowed, so null is returned.
            girn =  gson.fromJson(jsonData, GiftInfoResultNew::class.java)
         } catch (e: JsonSyntaxException) {
         }
         return girn
      }

   }
}
