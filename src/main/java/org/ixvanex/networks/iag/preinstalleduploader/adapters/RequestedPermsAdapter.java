/*
 * Feeds a list widget one row per PermInfo.Permission, showing the permission's name and a
 * protection-level line. That line joins a label from string resources with the text from
 * get_plevel_str(). The level part is tinted according to which of three known level strings it
 * matches.
 */
package org.ixvanex.networks.iag.preinstalleduploader.adapters;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.ixvanex.networks.iag.preinstalleduploader.PermInfo;
import org.ixvanex.networks.iag.preinstalleduploader.R;

public class RequestedPermsAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The list is kept by reference rather than copied, so the caller's later changes to it reach
     * getCount and getView.
     */
    private ArrayList<PermInfo.Permission> elements;

    public RequestedPermsAdapter(Context mContext, ArrayList<PermInfo.Permission> elements) {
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
        // Every row reports the same id of 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PermInfo.Permission perm = (PermInfo.Permission) getItem(position);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        convertView = inflater.inflate(R.layout.requested_perm_item, null);

        TextView name = convertView.findViewById(R.id.requested_perms_list_element_name);
        name.setText(perm.get_name());


        // Initialize a new SpannableStringBuilder instance
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // The label is appended first and carries no span, so it keeps the TextView's default
        // color.
        SpannableString ss1 = new SpannableString(mContext.getString(R.string.perm_plevel));
        ssb.append(ss1);

        // Each span covers ss2 from 0 to its length. For example, "dangerous" gets R.color.high
        // across all nine characters, and the color travels with ss2 when it is appended.
        SpannableString ss2 = new SpannableString(perm.get_plevel_str());
        // A level string other than these three gets no span and shows in the default color.
        // Switching on a String throws NullPointerException if get_plevel_str() returns null.
        switch (perm.get_plevel_str()){
            case "normal":
                ss2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.low)), 0, ss2.length(), 0);
                break;
            case "dangerous":
                ss2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.high)), 0, ss2.length(), 0);
                break;
            case "signature":
                ss2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.moderate)), 0, ss2.length(), 0);
                break;
        }
        ssb.append(ss2);

        TextView plevel = convertView.findViewById(R.id.requested_perms_list_element_plevel);
        // The SPANNABLE buffer type keeps the color span on the text that is set.
        plevel.setText(ssb, TextView.BufferType.SPANNABLE);

        return convertView;
    }
}
