/*
 * Feeds a list widget one row per AppRepresentation in the given list, and each row shows the
 * app's package name from get_pkg_name().
 */
package org.ixvanex.networks.iag.preinstalleduploader.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.ixvanex.networks.iag.preinstalleduploader.AppRepresentation;
import org.ixvanex.networks.iag.preinstalleduploader.R;

public class SummaryAppsListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The list is kept by reference rather than copied, so the row count follows the caller's
     * changes once the widget refreshes.
     */
    private ArrayList<AppRepresentation> elements;

    public SummaryAppsListAdapter(Context mContext, ArrayList<AppRepresentation> elements) {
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
        AppRepresentation app = (AppRepresentation) getItem(position);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Each call inflates a new row layout with no parent, and the passed-in convertView is
        // overwritten rather than reused.
        convertView = inflater.inflate(R.layout.apps_list_items, null);
        TextView list_element = convertView.findViewById(R.id.apps_list_element);

        list_element.setText(app.get_pkg_name());

        return convertView;
    }
}
