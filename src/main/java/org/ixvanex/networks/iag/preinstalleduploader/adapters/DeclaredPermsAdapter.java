/*
 * Feeds a list widget one row per PermInfo.Permission in the given list, and each row shows only
 * the permission's name from get_name().
 */
package org.ixvanex.networks.iag.preinstalleduploader.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.ixvanex.networks.iag.preinstalleduploader.PermInfo;
import org.ixvanex.networks.iag.preinstalleduploader.R;

public class DeclaredPermsAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The list is kept by reference rather than copied, so changes the caller makes to it show up
     * in getCount and getView once the widget refreshes.
     */
    private ArrayList<PermInfo.Permission> elements;

    public DeclaredPermsAdapter(Context mContext, ArrayList<PermInfo.Permission> elements) {
        this.mContext = mContext;
        this.elements = elements;
    }

    @Override
    public int getCount() {
        return this.elements.size();
    }

    @Override
    public Object getItem(int position) {
        return this.elements.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id of 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PermInfo.Permission perm = (PermInfo.Permission) getItem(position);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Each call inflates a new row layout with no parent, and the passed-in convertView is
        // overwritten rather than reused.
        convertView = inflater.inflate(R.layout.requested_perm_item, null);

        TextView name = convertView.findViewById(R.id.requested_perms_list_element_name);
        name.setText(perm.get_name());

        return convertView;
    }
}
