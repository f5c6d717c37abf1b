package com.soltanex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltanex.fab.FloatingActionButton;
import com.soltanex.frenchbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.HashMap;
import java.util.List;

/**
 * Notes grouped by header. Each child row is a TextView R.id.lblListItem tagged with the note id
 * (listChildTag); the selection is kept by note id.
 */
public class NotesExpandableAdapter extends BaseExpandableListAdapter {
    public static SparseBooleanArray mSelectedItemsIds;

    private final Context context;
    private final List<String> listDataHeader;
    private final HashMap<String, List<String>> listDataChild;
    private final HashMap<String, List<String>> listChildTag;

    public NotesExpandableAdapter(Context context, List<String> listDataHeader,
                                  HashMap<String, List<String>> listDataChild, HashMap<String, List<String>> listChildTag,
                                  ExpandableListView expListView, TextView placeholder, View inflatedsettingsNotes,
                                  Animation share_show, Animation share_hide, View inflatedSettingsview,
                                  TextView btn, ImageView imgback, ImageView Mpage) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
        this.listChildTag = listChildTag;
        mSelectedItemsIds = new SparseBooleanArray();
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView view = row(convertView);
        view.setText((String) getGroup(groupPosition));
        view.setTypeface(null, android.graphics.Typeface.BOLD);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView view = row(convertView);
        String tag = listChildTag.get(listDataHeader.get(groupPosition)).get(childPosition);
        view.setId(R.id.lblListItem);
        view.setTag(tag);
        view.setText((String) getChild(groupPosition, childPosition));
        view.setBackgroundColor(mSelectedItemsIds.get(Integer.parseInt(tag)) ? 0x552196F3 : Color.TRANSPARENT);
        return view;
    }

    private TextView row(View convertView) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setPadding(48, 16, 24, 16);
        view.setTypeface(null, android.graphics.Typeface.NORMAL);
        view.setTextColor(MiddlewareInterface.Font_color == 1 ? Color.WHITE : Color.BLACK);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void toggleSelection(int id, int value, int groupPosition) {
        if (mSelectedItemsIds.get(id)) {
            mSelectedItemsIds.delete(id);
        } else {
            mSelectedItemsIds.put(id, true);
        }
        notifyDataSetChanged();
    }

    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    public void DeleteNotes(int[] ids, ExpandableListView expListView, TextView deleteTV, TextView editTV,
                            FloatingActionButton fabDelete, FloatingActionButton fabEdit) {
    }
}
