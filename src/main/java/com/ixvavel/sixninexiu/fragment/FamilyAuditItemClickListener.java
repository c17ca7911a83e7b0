/*
 * Marks the tapped row as selected in a family audit prompt list. The position is stored on the
 * fragment, the row's dot status is set to 3, and the list is redrawn.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.bean.FamilyAuditDialogBean;

class FamilyAuditItemClickListener implements AdapterView.OnItemClickListener {
    final PromptDialogFragment owner;
    final PromptDialogFragment.FamilyAuditAdapter adapter;

    FamilyAuditItemClickListener(PromptDialogFragment fragment, PromptDialogFragment.FamilyAuditAdapter adapter) {
        owner = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        owner.selectedPosition = position;
        FamilyAuditDialogBean familyAuditDialogBean = (FamilyAuditDialogBean) owner.items.get(position);
        // In modes 5 and 6 every row is first reset to status 2, so only the tapped row shows 3.
        // In other modes, rows selected earlier keep their status.
        if (owner.mode == 5) {
            for (int i = 0; i < owner.items.size(); i++) {
                ((FamilyAuditDialogBean) owner.items.get(i)).setDotStatus(2);
            }
        } else if (owner.mode == 6) {
            for (int i = 0; i < owner.items.size(); i++) {
                ((FamilyAuditDialogBean) owner.items.get(i)).setDotStatus(2);
            }
        }
        familyAuditDialogBean.setDotStatus(3);
        adapter.notifyDataSetInvalidated();
        adapter.notifyDataSetChanged();
    }
}
