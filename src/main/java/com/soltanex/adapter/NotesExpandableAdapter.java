/*
 * Feeds an ExpandableListView from three parallel structures. listDataHeader orders the groups,
 * and under each header key listDataChild holds the texts while listChildTag holds the ids at the
 * same indexes. Rows are shaded from a static selection keyed by parsed note id, flipped by
 * toggleSelection. DeleteNotes works against the database, not against these lists: it deletes
 * rows, clears the selection and switches between list and placeholder.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltanex.database.DataBaseHelper;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.frenchbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.HashMap;
import java.util.List;

/**
 * Notes grouped by header (notes_group). Each child row (notes_item) is a TextView R.id.lblListItem
 * tagged with the note id (listChildTag); the selection is kept by note id. DeleteNotes removes the
 * notes from the database and shows the placeholder when none are left.
 */
public class NotesExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Static, so every instance shares it; each constructor call replaces it and drops any earlier
     * selection.
     */
    public static SparseBooleanArray mSelectedItemsIds;

    private final Context context;
    private final List<String> listDataHeader;
    private final HashMap<String, List<String>> listDataChild;
    private final HashMap<String, List<String>> listChildTag;
    private final TextView placeholder;

    public NotesExpandableAdapter(Context context, List<String> listDataHeader,
                                  HashMap<String, List<String>> listDataChild, HashMap<String, List<String>> listChildTag,
                                  ExpandableListView expListView, TextView placeholder, View inflatedsettingsNotes,
                                  Animation share_show, Animation share_hide, View inflatedSettingsview,
                                  TextView btn, ImageView imgback, ImageView Mpage) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
        this.listChildTag = listChildTag;
        this.placeholder = placeholder;
        mSelectedItemsIds = new SparseBooleanArray();
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every header needs a list in listDataChild, and in listChildTag of equal length, or the
        // lookups here and in getChildView fail.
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
        // Ids are plain positions, which shift when notes are deleted.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Views are recycled, so the text and colour are set on every call; otherwise a reused
            // view would keep an old header.
            convertView = LayoutInflater.from(context).inflate(R.layout.notes_group, parent, false);
        }
        TextView header = convertView.findViewById(R.id.lblListHeader);
        header.setText((String) getGroup(groupPosition));
        header.setTextColor(MiddlewareInterface.Font_color == 1 ? Color.WHITE : Color.BLACK);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.notes_item, parent, false);
        }
        TextView item = convertView.findViewById(R.id.lblListItem);
        // The note id string sits at the same index as the text. Storing it on lblListItem lets a
        // click handler read it back to pass to toggleSelection.
        String tag = listChildTag.get(listDataHeader.get(groupPosition)).get(childPosition);
        item.setTag(tag);
        item.setText((String) getChild(groupPosition, childPosition));
        item.setTextColor(MiddlewareInterface.Font_color == 1 ? Color.WHITE : Color.BLACK);
        // The tag must be numeric for parseInt. For example, tag "12" shades the row whenever id
        // 12 is selected, whatever group or position the note ends up in.
        convertView.setBackgroundColor(mSelectedItemsIds.get(Integer.parseInt(tag)) ? 0x552196F3 : Color.TRANSPARENT);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * value and groupPosition are ignored. id is a note id, not a position, so the selection stays
     * correct when groups are rebuilt.
     */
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
        DataBaseHelper db = new DataBaseHelper(context);
        for (int id : ids) {
            db.deleteNotes(id);
        }
        // Rebuilds the whole date map from the database just to test whether any note is left
        // after the deletions.
        boolean none = db.getNotesDetail().isEmpty();
        db.close();
        // Deleted ids leave the selection, so the next toggle starts from an empty set.
        mSelectedItemsIds.clear();
        // The adapter's own lists are not changed here, so the caller rebuilds them to remove the
        // deleted rows.
        placeholder.setVisibility(none ? View.VISIBLE : View.GONE);
        expListView.setVisibility(none ? View.GONE : View.VISIBLE);
    }
}
