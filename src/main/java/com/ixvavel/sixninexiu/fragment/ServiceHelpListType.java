/*
 * A Gson TypeToken for ArrayList<ServiceHelpBean>, so a JSON array can be parsed into that generic
 * list.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.reflect.TypeToken;
import com.ixvavel.sixninexiu.bean.ServiceHelpBean;

import java.util.ArrayList;

class ServiceHelpListType extends TypeToken<ArrayList<ServiceHelpBean>> {
   final ServiceHelperFragment owner;

   ServiceHelpListType(ServiceHelperFragment fragment) {
      this.owner = fragment;
   }
}
