/*
 * Backs an expandable list whose groups are QuickLinkDetail headers and whose children are
 * QuickSubLinkDetail lists stored in a map keyed by each header's name.toString(). Each child
 * lookup goes from group position to header name, then to the mapped list, then to the child
 * position. The map therefore needs a list for every header name, or getChildrenCount, getChild
 * and getChildView throw. Group and child views are inflated only when no recycled view is given,
 * then rebound with an icon and text each time.
 */
package com.velnodex.launcher.computerlauncher.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnodex.launcher.computerlauncher.R;
import com.velnodex.launcher.computerlauncher.model.QuickLinkDetail;
import com.velnodex.launcher.computerlauncher.model.QuickSubLinkDetail;

import java.util.ArrayList;
import java.util.HashMap;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context _context;
    private ArrayList<QuickLinkDetail> _listDataHeader;// header titles
    // child data in format of header title, child title
    private HashMap<String, ArrayList<QuickSubLinkDetail>> _listDataChild;

    public ExpandableListAdapter(Context context, ArrayList<QuickLinkDetail> listDataHeader,
                                 HashMap<String, ArrayList<QuickSubLinkDetail>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // getChildView casts this value to String, so each child's name must be a String.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition).name.toString()).get(childPosititon).name;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = (String) getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_item, null);
        }
        TextView txtListChild = convertView
                .findViewById(R.id.item_app_label);
        ImageView childIcon=convertView.findViewById(R.id.item_app_icon);

        // The icon comes from a second lookup along the same header-name path as the text.
        childIcon.setImageDrawable(_listDataChild.get(_listDataHeader.get(groupPosition).name.toString()).get(childPosition).icon);

        txtListChild.setText(childText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A header whose name has no map entry makes get return null and this call throw, even if
        // the group is never expanded.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition).name.toString()).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition).name.toString();
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, null);
        }

        TextView lblListHeader = convertView
                .findViewById(R.id.lblListHeader);
        ImageView groupIcon=convertView.findViewById(R.id.group_icon);
        groupIcon.setImageDrawable(_listDataHeader.get(groupPosition).icon);

        // Setting the normal style on every bind clears any style left on a recycled header view.
        lblListHeader.setTypeface(null, Typeface.NORMAL);
        lblListHeader.setText(headerTitle);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Positions used as ids change whenever the lists change, so the list view must not treat
        // them as stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive clicks.
        return true;
    }
}
