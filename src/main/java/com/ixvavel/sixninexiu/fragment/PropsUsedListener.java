/*
 * After a prop is used, finds the first entry in the owner's prop list with stock type 13 and the
 * given gid. It decrements that entry's count, or removes it from both lists at its last unit,
 * then refreshes both adapters.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.adapter.MyPropsRvAdapter;
import com.ixvavel.sixninexiu.bean.MyProps;

class PropsUsedListener implements MyPropsRvAdapter.OnPropUseListener {
   final MyPropsFragment owner;

   PropsUsedListener(MyPropsFragment fragment) {
      this.owner = fragment;
   }

   public void onPropUsed(String stamp) {
      if(owner.propsList.size() > 0) {
         for(int i = 0; i < owner.propsList.size(); ++i) {
            MyProps props = (MyProps)owner.propsList.get(i);
            if(props.getStocktype() == 13 && TextUtils.equals(props.getGid(), stamp)) {
               // A count of 3 becomes 2, while a count of 1 removes the entry.
               if(props.getNum() > 1) {
                  props.setNum(props.getNum() - 1);
               } else {
                  owner.propsList.remove(props);
                  owner.subPropsList.remove(props);
               }
               break;
            }
         }
      }
      if(owner.subPropsAdapter != null) {
         owner.subPropsAdapter.notifyDataSetChanged();
      }

      if(owner.propsAdapter != null) {
         owner.propsAdapter.notifyDataSetChanged();
      }
   }
}
