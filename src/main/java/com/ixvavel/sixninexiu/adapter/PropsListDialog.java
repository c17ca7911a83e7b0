/*
 * Builds a plain Dialog whose only content is a ListView of strings on a rounded-rectangle
 * drawable background. Picking a row passes that row's string and position to the CallBack.
 * Nothing here dismisses the dialog, so the CallBack or the caller has to close it.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.CallBack;

import java.util.List;

/** A short list to pick one entry from, shown under the control it belongs to; a pick goes to the CallBack. */
public class PropsListDialog extends Dialog {

    public PropsListDialog(Context context, final List<String> items, final CallBack callBack) {
        super(context);
        ListView listView = new ListView(context);
        listView.setBackgroundResource(R.drawable.shape_rectangle_corner);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the same list the ArrayAdapter shows, so the position maps straight
                // to the picked text.
                callBack.doClick(items.get(position), position);
            }
        });
        setContentView(listView);
    }
}
