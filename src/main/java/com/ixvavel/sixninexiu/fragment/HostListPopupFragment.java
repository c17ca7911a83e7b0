/*
 * Shows a searchable list of the hosts passed in the activity's intent under "HOST_LIST" and lets
 * the user pick one. onCreateView keeps the passed list as hostLists, copies it into allHosts, and
 * then builds the views. The adapter is given hostLists itself, so filter can rebuild that same
 * list from allHosts and then only has to notify the adapter. The search box, its enter key, the
 * confirm text and list taps are each wired to a separate listener class that receives this
 * fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Anchor;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.RoomNavigator;

import java.util.ArrayList;

public class HostListPopupFragment extends BaseFragment2 {
    /**
     * Full copy of the passed hosts. filter reads from it and never changes it.
     */
    private ArrayList<Anchor> allHosts = new ArrayList<>();
    private HostListAdapter hostListAdapter;
    /**
     * The same list object the adapter shows; filter empties and refills it in place.
     */
    ArrayList<Anchor> hostLists;
    private TextView mTextView;

    /**
     * Keeps, in their original order, the hosts whose nickname contains strTxt as a case-sensitive
     * substring. For example, query "ki" keeps "Kiki" (found at index 2) but drops "Kite". A null
     * nickname throws.
     */
    final void filter(String strTxt) {
        this.hostLists.clear();
        for (int i = 0; i < this.allHosts.size(); i++) {
            if (this.allHosts.get(i).getNickName().indexOf(strTxt) != -1) {
                this.hostLists.add(this.allHosts.get(i));
            }
        }
        // The adapter must be notified because the list was changed in place behind it.
        this.hostListAdapter.notifyDataSetChanged();
    }

    private void initViews(View popView) {
        this.mTextView = (TextView) popView.findViewById(R.id.tv_qx);
        ListView hostPopListView = (ListView) popView.findViewById(R.id.shop_pop_listview);
        // hostLists must already be set by onCreateView, because the adapter keeps this reference
        // rather than a copy.
        this.hostListAdapter = new HostListAdapter(getActivity(), this.hostLists);
        hostPopListView.setAdapter(this.hostListAdapter);
        hostPopListView.setOnItemClickListener(new SearchConcernItemClickListener(this));
        final EditText editSearch = (EditText) popView.findViewById(R.id.et_account);
        Drawable drawableLeft = getResources().getDrawable(R.drawable.et_account_ico);
        // Bounds are in pixels, so the 40 by 40 icon is not scaled for screen density, and
        // setCompoundDrawables uses these bounds as given.
        drawableLeft.setBounds(0, 0, 40, 40);
        editSearch.setCompoundDrawables(drawableLeft, null, null, null);
        editSearch.setCompoundDrawablePadding(10);
        editSearch.setOnKeyListener(new EnterKeySearchListener(this, editSearch));
        this.mTextView.setOnClickListener(new ConfirmClickListener(this));
        editSearch.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.shop_noble_poplayout, (ViewGroup) null);
        // Throws if the intent has no extras. If "HOST_LIST" is missing, hostLists is null and the
        // addAll below throws.
        this.hostLists = (ArrayList) getActivity().getIntent().getExtras().getSerializable("HOST_LIST");
        this.allHosts.clear();
        // The copy is taken before any filtering, so every later filter starts from the full list.
        this.allHosts.addAll(this.hostLists);
        initViews(contentView);
        return contentView;
    }

    class HostListAdapter extends BaseAdapter {
        Context context;
        ArrayList<Anchor> hosts = new ArrayList<>();

        public HostListAdapter(Context context, ArrayList<Anchor> hosts) {
            this.context = context;
            this.hosts = hosts;
        }

        public void setHosts(ArrayList<Anchor> hosts) {
            this.hosts = hosts;
            notifyDataSetChanged();
        }

        public ArrayList<Anchor> getHosts() {
            return this.hosts;
        }

        @Override
        public int getCount() {
            return this.hosts.size();
        }

        @Override
        public Object getItem(int position) {
            return this.hosts.get(position);
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HostViewHolder holder;
            // Rows are recycled: a new row is inflated and its views are cached in a holder tag
            // only when there is no row to reuse.
            if (convertView == null) {
                holder = new HostViewHolder();
                convertView = LayoutInflater.from(this.context).inflate(R.layout.shop_nobel_host_popitem, (ViewGroup) null);
                holder.hostImage = (ImageView) convertView.findViewById(R.id.noble_host_data_hostimage);
                holder.hostLevelImage = (ImageView) convertView.findViewById(R.id.noble_host_data_levelimage);
                holder.hostName = (TextView) convertView.findViewById(R.id.noble_host_data_hostname);
                holder.roomId = (TextView) convertView.findViewById(R.id.noble_host_data_roomid);
                convertView.setTag(holder);
            } else {
                holder = (HostViewHolder) convertView.getTag();
            }
            ImageLoader.display(HostListPopupFragment.this.getActivity(), this.hosts.get(position).getHostImage(), holder.hostImage);
            RoomNavigator.loadLevelIcon(this.hosts.get(position).getCredit(), holder.hostLevelImage);
            holder.hostName.setText(this.hosts.get(position).getNickName());
            holder.roomId.setText("ID: " + this.hosts.get(position).getRoomId());
            return convertView;
        }

        class HostViewHolder {
            ImageView hostImage;
            ImageView hostLevelImage;
            TextView hostName;
            TextView roomId;

            HostViewHolder() {
            }
        }
    }
}
