/*
 * Screen that lists stored notes as an expandable list, lets the user add, edit, delete and share
 * them, and fills an ad container below the list. onCreate loads the groups from DataBaseHelper
 * into listDataHeader, listDataChild and listChildTag, hands them to NotesExpandableAdapter and
 * wires the click handlers. Every later change goes through showNotes, which reloads those three
 * fields, builds a fresh adapter and expands every group. Tapping a child toggles its selection in
 * the adapter, and the size of getSelectedIds decides which edit, delete and share buttons appear.
 * The edit and share handlers read the first selected key, load its text into childText and then
 * act on it, so childText is state shared by selection, the edit dialog and updateNotes.
 */
package com.soltanex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.adapter.NotesActivityAdapter;
import com.soltanex.adapter.NotesExpandableAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.frenchbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds references to the header, list, panels and action buttons looked up in onCreate, plus the
 * note data that showNotes rebuilds after each change.
 */
public class NotesActivity extends Activity {
    ArrayList<List<String>> arrayListad;
    private int contposition;
    /**
     * Text of the note being acted on: a child tap sets it, the edit and share handlers replace it
     * with the database text, and updateNotes passes it as the second argument of db.updateNotes.
     */
    public String childText;
    private AdView bannerAdview;

    ListView listview;
    NotesActivityAdapter m_adapter;
    public static boolean adShown;
    TextView btn;
    TextView placeholder_tv;
    ImageView imgback;
    ImageView Mpage;
    TextView deleteTV;
    TextView editTV;
    TextView shareTV;
    /**
     * Coordinates of the last tapped child, written in onChildClick; groupPosition picks the group
     * whose child count decides whether the buttons open.
     */
    int childPosition;
    int groupPosition;
    FloatingActionButton fabEdit;
    FloatingActionButton fabDelete;
    FloatingActionButton fabShare;
    ExpandableListView expListView;
    NotesExpandableAdapter listAdapter;
    /**
     * Group titles built from the key set of listDataChild; it is replaced on every reload, so it
     * must be rebuilt whenever listDataChild is.
     */
    List<String> listDataHeader;
    /**
     * Group title mapped to its note texts, as returned by getNotesDetail.
     */
    HashMap<String, List<String>> listDataChild;
    /**
     * Group title mapped to per-child tags from getchildId, passed to the adapter alongside the
     * texts.
     */
    HashMap<String, List<String>> listChildTag;
    View inflatedSettingsview;
    View inflatedsettingsNotes;
    /**
     * Text from the notes extra, used to prefill the add dialog when Notes_Check is true.
     */
    String verse;
    String ed_str;
    View views;
    /**
     * Becomes true when a child tap opens the buttons, which stops later taps from calling openFAB
     * again; only a tap in a group with no children sets it back to false.
     */
    Boolean animationvisibleCheck = false;
    /**
     * Static animations replaced each time onCreate runs; they are also handed to the adapter
     * through its constructor.
     */
    public static Animation share_show;
    public static Animation share_hide;
    RelativeLayout content_fram;
    LinearLayout actionBarNotes;
    /*----------------------inmob ad----------------------*/
    IMBanner bannerAdView;
    private AdBannerListener adBannerListener;
    LinearLayout linearad;
    private LinearLayout bannerLinearad;
    /*----------------------inmob ad----------------------*/
    private DataBaseHelper db;
    NativeExpressAdView adview;
    private Cursor gcursor;
    private PopupWindow popup_window;
    boolean isplays = true;
    boolean isclose = true;
    /**
     * Boxed flag from the notes_boolean extra; it stays false when the extra is absent.
     */
    Boolean Notes_Check = false;
    /*----------------------AdManager----------------------*/
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();

    /*----------------------AdManager----------------------*/
    static InterstitialAd googleInterstitialAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All view lookup and wiring sits in one try, so an exception such as a missing view stops
        // the rest of the wiring, while the ad setup after this block still runs.
        try {
            setContentView(R.layout.activity_notes);
            TextView headerTxt = findViewById(R.id.txtnotes);
            expListView = findViewById(android.R.id.list);
            inflatedSettingsview = findViewById(R.id.inflatedsettingslayout);
            inflatedsettingsNotes = findViewById(R.id.inflatedsettingsNotes);
            actionBarNotes = findViewById(com.facebook.R.id.top);
            fabEdit = findViewById(R.id.fab_edit);
            editTV = findViewById(R.id.fab_edit_text);
            fabDelete = findViewById(R.id.fab_delete);
            deleteTV = findViewById(R.id.fab_delete_text);
            fabShare = findViewById(R.id.image1);
            shareTV = findViewById(R.id.image2);
            share_show = AnimationUtils.loadAnimation(this, R.anim.popup_open);
            share_hide = AnimationUtils.loadAnimation(this, R.anim.popup_close);
            content_fram = findViewById(R.id.content_frame);
            headerTxt = findViewById(R.id.txtnotes);
            RelativeLayout relativeLayout = findViewById(R.id.main);
            btn = findViewById(R.id.addbtn);
            imgback = findViewById(R.id.imgviewback);
            Mpage = findViewById(R.id.mainpage);
            headerTxt.setText("Remarques");
            views = findViewById(R.id.views);
            // Initializes the mobile ads SDK with the shared application id before any banner is
            // requested below.
            MobileAds.initialize(this, MiddlewareInterface.applicationId);
            placeholder_tv = findViewById(R.id.placeholder_txt);
            imgback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            Mpage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            // Both extras are optional. A missing notes extra leaves verse null, and a missing
            // flag gives false, so the add dialog is not opened at start.
            try {
                verse = getIntent().getStringExtra("notes");
                Notes_Check = getIntent().getBooleanExtra("notes_boolean", false);
            } catch (Exception e) {

            }
            // The add button opens the add dialog with empty text.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showAdd_popup("");
                }
            });
            // The helper must exist before prepareListData, which reads every note through it.
            db = new DataBaseHelper(this);
            prepareListData();
            // With no groups the placeholder text replaces the list.
            if (listDataHeader.size() == 0) {
                placeholder_tv.setVisibility(View.VISIBLE);
                expListView.setVisibility(View.GONE);
            } else {
                placeholder_tv.setVisibility(View.GONE);
                expListView.setVisibility(View.VISIBLE);
            }
            // Along with the data, the adapter receives the list, the placeholder, both panels,
            // the animations and the header buttons.
            listAdapter = new NotesExpandableAdapter(this, listDataHeader,
                    listDataChild, listChildTag, expListView, placeholder_tv, inflatedsettingsNotes, share_show, share_hide, inflatedSettingsview, btn, imgback, Mpage);
            expListView.setAdapter(listAdapter);
            // Font_color 0 paints the list and frame white with black header text; 1 paints them
            // black with the text_blue header color; any other value keeps the layout's own
            // colors.
            if (MiddlewareInterface.Font_color == 0) {
                expListView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                headerTxt.setTextColor(Color.BLACK);
                content_fram.setBackgroundColor(Color.WHITE);
            } else if (MiddlewareInterface.Font_color == 1) {
                expListView.setBackgroundColor(Color.parseColor("#000000"));
                views.setBackgroundColor(Color.BLACK);
                relativeLayout.setBackgroundColor(Color.BLACK);
                int headerColor = ContextCompat.getColor(this, R.color.text_blue);
                headerTxt.setTextColor(headerColor);
                content_fram.setBackgroundColor(Color.BLACK);
            }
            expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // Reads the tapped note text; if this fails it is only logged and the handler
                    // goes on.
                    try {
                        childText = (String) listAdapter.getChild(groupPosition, childPosition);
                        Log.d("childText", childText);
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            return false;
                        }
                    }
                    // The label's tag holds a numeric id, and that id, not the list position, is
                    // the key passed to toggleSelection. For example, tag "12" toggles key 12 in
                    // the tapped group. A null or non-numeric tag makes parseInt throw, which
                    // skips the toggle.
                    try {
                        String TagStr = (String) ((TextView) v
                                .findViewById(R.id.lblListItem)).getTag();
                        int pos = Integer.parseInt(TagStr);
                        Log.d("TagStr", TagStr);
                        NotesActivity.this.groupPosition = groupPosition;
                        NotesActivity.this.childPosition = childPosition;
                        listAdapter.notifyDataSetChanged();
                        listAdapter.toggleSelection(pos, 1, groupPosition);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only the first tap in a group that has children opens the buttons. A tap in
                    // a group with no children resets the flag and closes them.
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            if (listAdapter.getChildrenCount(NotesActivity.this.groupPosition) != 0) {
                                if (animationvisibleCheck.equals(false)) {
                                    openFAB();
                                    animationvisibleCheck = true;
                                }

                            } else {
                                animationvisibleCheck = false;
                                closeFAB();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The selection count sets the buttons. One note shows edit, delete and share;
                    // none hides them all; two or more leave only delete, because edit and share
                    // read a single key. For example, keys {3, 7} selected show delete only.
                    try {
                        SparseBooleanArray selected = listAdapter
                                .getSelectedIds();
                        // The adapter's static selection field is pointed at the same selection
                        // object.
                        NotesExpandableAdapter.mSelectedItemsIds = listAdapter.getSelectedIds();
                        if (selected.size() == 1) {
                            fabEdit.setVisibility(View.VISIBLE);
                            editTV.setVisibility(View.VISIBLE);
                            fabDelete.setVisibility(View.VISIBLE);
                            deleteTV.setVisibility(View.VISIBLE);
                            fabShare.setVisibility(View.VISIBLE);
                            shareTV.setVisibility(View.VISIBLE);
                        } else if (selected.size() == 0) {
                            fabEdit.setVisibility(View.GONE);
                            editTV.setVisibility(View.GONE);
                            fabDelete.setVisibility(View.GONE);
                            deleteTV.setVisibility(View.GONE);
                            fabShare.setVisibility(View.GONE);
                            shareTV.setVisibility(View.GONE);
                        } else {
                            fabEdit.setVisibility(View.GONE);
                            editTV.setVisibility(View.GONE);
                            fabDelete.setVisibility(View.VISIBLE);
                            deleteTV.setVisibility(View.VISIBLE);
                            fabShare.setVisibility(View.GONE);
                            shareTV.setVisibility(View.GONE);
                        }
                        // Re-expands every group after the adapter was notified of a change.
                        int count = listDataHeader.size();
                        for (int i = 0; i < count; i++) {
                            expListView.expandGroup(i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning false means this listener does not consume the click.
                    return false;
                }
            });
            // keyAt(0) is the smallest selected key, because SparseBooleanArray keeps its keys in
            // ascending order. With an empty selection keyAt throws, and the catch drops the tap.
            // The stored text replaces childText, so both the dialog and updateNotes get the
            // database version.
            editTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        SparseBooleanArray selected = listAdapter
                                .getSelectedIds();
                        int keyPosition = selected.keyAt(0);
                        String strSelectNotes = db
                                .getSelectNotes(keyPosition);
                        childText = strSelectNotes;
                        Log.d("SelectCount", "" + selected);
                        Log.d("strSelectNotes", strSelectNotes);
                        editNotesAlertDialog();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Same steps as the edit label above, for the round edit button.
            fabEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        SparseBooleanArray selected = listAdapter
                                .getSelectedIds();
                        int keyPosition = selected.keyAt(0);
                        String strSelectNotes = db
                                .getSelectNotes(keyPosition);
                        childText = strSelectNotes;
                        Log.d("SelectCount", "" + selected);
                        Log.d("strSelectNotes", strSelectNotes);
                        editNotesAlertDialog();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Copies every key of the selection into deleteIds in ascending order; for example,
            // keys 2 and 5 give {2, 5}. DeleteNotes also gets the list and buttons, and closeFAB
            // then reloads the list from the database and hides the buttons.
            deleteTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        SparseBooleanArray selected = listAdapter
                                .getSelectedIds();
                        Log.d("SelectCount", "" + selected);
                        int deleteIds[] = new int[selected.size()];
                        for (int i = 0; i < selected.size(); i++) {
                            int key = selected.keyAt(i);
                            deleteIds[i] = key;
                        }
                        listAdapter.DeleteNotes(deleteIds, expListView,
                                deleteTV, editTV, fabDelete, fabEdit);
                        closeFAB();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Same steps as the delete label above, for the round delete button.
            fabDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        SparseBooleanArray selected = listAdapter
                                .getSelectedIds();
                        Log.d("SelectCount", "" + selected);
                        int deleteIds[] = new int[selected.size()];
                        for (int i = 0; i < selected.size(); i++) {
                            int key = selected.keyAt(i);
                            deleteIds[i] = key;
                        }
                        listAdapter.DeleteNotes(deleteIds, expListView,
                                deleteTV, editTV, fabDelete, fabEdit);
                        closeFAB();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Shares the first selected note. When its first character is not a digit, "00" is
            // prepended, so "Amen" is sent as "00Amen" while "3 Jean" is sent unchanged. An empty
            // note makes substring throw, and nothing is started.
            shareTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        SparseBooleanArray selected = listAdapter
                                .getSelectedIds();
                        int keyPosition = selected.keyAt(0);
                        String strSelectNotes = db
                                .getSelectNotes(keyPosition);
                        childText = strSelectNotes;
                        Boolean caseofNumbers = childText.substring(0, 1).matches("[0-9]");
                        if (!caseofNumbers) {
                            childText = "00" + childText;
                        }
                        // The text travels to DefaultImageShareActivity in the extras bundle under
                        // the key text.
                        Intent i = new Intent(getApplicationContext(), DefaultImageShareActivity.class);
                        Bundle b = new Bundle();
                        b.putString("text", childText);
                        i.putExtras(b);
                        startActivity(i);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Same steps as the share label above, for the round share button.
            fabShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        SparseBooleanArray selected = listAdapter
                                .getSelectedIds();
                        int keyPosition = selected.keyAt(0);
                        String strSelectNotes = db
                                .getSelectNotes(keyPosition);
                        childText = strSelectNotes;
                        Boolean caseofNumbers = childText.substring(0, 1).matches("[0-9]");
                        if (caseofNumbers == false) {
                            childText = "00" + childText;
                        }
                        Intent i = new Intent(getApplicationContext(), DefaultImageShareActivity.class);
                        Bundle b = new Bundle();
                        b.putString("text", childText);
                        i.putExtras(b);
                        startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Expands every group at start so the notes show without tapping the headers.
            int count = listDataHeader.size();
            for (int i = 0; i < count; i++) {
                expListView.expandGroup(i);
            }
            // The null check guards the boxed flag before it is compared; a true flag opens the
            // add dialog prefilled with the verse extra.
            if (Notes_Check != null && Notes_Check == true) {
                showAdd_popup(verse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When notes exist, serviceProvider "1" calls showGoogleAd and any other value calls
        // showFbAd, both with the configured bannerType.
        try {
            linearad = findViewById(R.id.linear_ad);
            if (listDataHeader.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        MiddlewareInterface.showGoogleAd(NotesActivity.this,
                                linearad, MiddlewareInterface.googleBannerAd,
                                MiddlewareInterface.bannerType);
                    } else {
                        MiddlewareInterface.showFbAd(NotesActivity.this,
                                linearad, MiddlewareInterface.fbBannerAd,
                                MiddlewareInterface.bannerType);
                    }
                }
            } else {
                // With no notes, bannerType "1" or "2" asks for the provider's big banner, and any
                // other type falls back to the standard call. Only serviceProvider values "1" and
                // "2" are handled here; any other value loads no ad.
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                            if (MiddlewareInterface.bannerType.equalsIgnoreCase("1") || MiddlewareInterface.bannerType.equalsIgnoreCase("2")) {
                                MiddlewareInterface.setGoogleBannerBigAd(getApplicationContext(), linearad, MiddlewareInterface.googleBannerAd);
                            } else {
                                MiddlewareInterface.showGoogleAd(NotesActivity.this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                            }
                        } else if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("2")) {
                            if (MiddlewareInterface.bannerType.equalsIgnoreCase("1") || MiddlewareInterface.bannerType.equalsIgnoreCase("2")) {
                                MiddlewareInterface.setFbBannerBigAd(NotesActivity.this, linearad);
                            } else {
                                MiddlewareInterface.showFbAd(NotesActivity.this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows childText in an editable dialog. On Edit, the trimmed text replaces
     * the stored note through updateNotes. Callers set childText first.
     */
    private void editNotesAlertDialog() {
        try {
            AlertDialog.Builder alert = new AlertDialog.Builder(
                    NotesActivity.this);
            alert.setTitle("Edit Note");
            // The input fills the dialog so that longer notes have room.
            final EditText input = new EditText(NotesActivity.this);
            input.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // The stored note is plain text: shown as it is, its line breaks survive the save.
            input.setText(childText);
            // Puts the cursor at the end of the loaded text.
            input.setSelection(input.getText().length());
            alert.setView(input);
            alert.setPositiveButton("Edit",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            try {
                                String strAdd = input.getText().toString()
                                        .trim();
                                // An empty text only shows the toast; the note keeps its text.
                                if (strAdd.length() == 0) {
                                    Toast.makeText(
                                            getApplicationContext(),
                                            "Notes Empty".toString(),
                                            Toast.LENGTH_LONG).show();
                                } else {
                                    updateNotes(strAdd);
                                }
                                // After either outcome the keyboard is hidden and the buttons are
                                // closed, which also reloads the list through closeFAB.
                                try {
                                    hideKeyboard();
                                    closeFAB();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

            // Cancel dismisses the dialog, hides the keyboard and reloads the list through
            // closeFAB.
            alert.setNegativeButton("cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            dialog.cancel();
                            hideKeyboard();
                            closeFAB();
                        }
                    });
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the edited text through db.updateNotes with childText as the second argument, then
     * closes the buttons and rebuilds the list. closeFAB already calls showNotes, so the list is
     * reloaded twice. editNotesAlertDialog trims a non-null string first, so the null branch with
     * its toast is not reached from there.
     */
    private void updateNotes(String strAdd) {
        try {
            if (strAdd != null) {
                db.updateNotes(strAdd, childText);
                listAdapter.notifyDataSetChanged();
                closeFAB();
                showNotes();
            } else {
                Toast.makeText(getApplicationContext(), "Select the verse",
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides the soft keyboard for the focused view. With nothing focused there is no window token,
     * and the call is skipped.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext()
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            View view = NotesActivity.this.getCurrentFocus();
            if (view != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the three list fields for the first display. The header list is created before the
     * database reads, so if they throw it stays empty and onCreate shows the placeholder. Group
     * order follows the key iteration order of the returned map.
     */
    private void prepareListData() {
        try {
            listDataHeader = new ArrayList<String>();
            listDataChild = db.getNotesDetail();
            listChildTag = db.getchildId();
            String hashArr[] = new String[listDataChild
                    .keySet().toArray().length];
            Object keys[] = listDataChild.keySet()
                    .toArray();
            for (int j = 0; j < keys.length; j++) {
                hashArr[j] = keys[j].toString();
                listDataHeader.add(hashArr[j]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every refresh path ends here: add, edit, delete and closeFAB. A new adapter is built because
     * prepareListDataNotes assigns new list and map objects, and the old adapter was built with
     * the previous ones.
     */
    private void showNotes() {
        try {
            prepareListDataNotes();
            listAdapter = new NotesExpandableAdapter(this, listDataHeader,
                    listDataChild, listChildTag, expListView, placeholder_tv, inflatedsettingsNotes, share_show, share_hide, inflatedSettingsview, btn, imgback, Mpage);
            expListView.setAdapter(listAdapter);
            int count = listDataHeader.size();
            for (int i = 0; i < count; i++) {
                expListView.expandGroup(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens an add dialog prefilled with verse parsed as HTML, so markup such as <b> shows as
     * styled text and only the plain text is saved. On Add the text is trimmed and passed to
     * saveNotes. An empty text shows the Notes Empty toast and still reaches saveNotes, which
     * writes nothing for it.
     */
    private void showAdd_popup(String verse) {
        try {
            AlertDialog.Builder alert = new AlertDialog.Builder(
                    NotesActivity.this);
            alert.setTitle("Add Note");
            final EditText input = new EditText(NotesActivity.this);
            input.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            input.setText(Html.fromHtml(verse));
            input.setSelection(input.getText().length());
            alert.setView(input);
            alert.setPositiveButton("Add",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            String strAdd = input.getText().toString()
                                    .trim();
                            ed_str = strAdd;
                            if (ed_str == null || ed_str.length() == 0) {
                                Toast.makeText(getApplicationContext(),
                                        "Notes Empty".toString(),
                                        Toast.LENGTH_LONG).show();
                            }
                            saveNotes(getBaseContext(), ed_str);
                        }
                    });
            alert.setNegativeButton("cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {
                            dialog.cancel();
                        }
                    });
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the settings panel, then stores the note only when it has at least two characters. For
     * example, "ab" is saved, while "a" or "" writes nothing and shows no save toast. A setNotes
     * result of zero or more counts as saved; a negative one gives the Notes not Saved toast. The
     * list is then reloaded either way, and the placeholder follows the new group count.
     * Exceptions are swallowed without a log.
     */
    private void saveNotes(Context ctx, String ed_str) {
        try {
            inflatedSettingsview.setVisibility(View.GONE);
            inflatedSettingsview.startAnimation(share_hide);
            if (ed_str.length() > 1) {
                if (db.setNotes(ed_str) >= 0) {
                    Toast.makeText(getApplicationContext(), "Notes Saved",
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Notes not Saved",
                            Toast.LENGTH_LONG).show();
                }
            }
            showNotes();
            if (listDataHeader.size() == 0) {
                placeholder_tv.setVisibility(View.VISIBLE);
                expListView.setVisibility(View.GONE);
            } else {
                placeholder_tv.setVisibility(View.GONE);
                expListView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * super.onDestroy runs first. The cursor is closed only if one was assigned, then the database
     * helper is closed. Any failure is ignored.
     */
    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            if (gcursor != null) {
                gcursor.close();
            }
            db.close();
        } catch (Exception e) {
        }
    }

    /**
     * Returns at once when bAdFree is set; otherwise loads a fresh request into adview. An
     * exception, for example from a null adview, is swallowed.
     */
    private void RefreshAds() {
        try {
            if (MiddlewareInterface.bAdFree) {
                return;
            }
            AdRequest adRequest = new AdRequest.Builder().build();
            adview.loadAd(adRequest);
        } catch (Exception e) {
        }
    }

    /**
     * Back closes one layer at a time. First the settings panel, then the notes panel, each also
     * re-enabling the list and header buttons; next the action buttons; only after that does it
     * leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (inflatedSettingsview.getVisibility() == View.VISIBLE) {
            inflatedSettingsview.setVisibility(View.GONE);
            inflatedSettingsview.startAnimation(share_hide);
            expListView.setEnabled(true);
            btn.setEnabled(true);
            imgback.setEnabled(true);
            Mpage.setEnabled(true);
        } else if (inflatedsettingsNotes.getVisibility() == View.VISIBLE) {
            inflatedsettingsNotes.setVisibility(View.GONE);
            inflatedsettingsNotes.startAnimation(share_hide);
            expListView.setEnabled(true);
            btn.setEnabled(true);
            imgback.setEnabled(true);
            Mpage.setEnabled(true);
        } else if (fabDelete.getVisibility() == View.VISIBLE) {
            closeFAB();
        } else {
            // On leaving, a loaded interstitial is shown first unless isBackgroundRunning reports
            // true. The activity leaves through super.onBackPressed in both branches, and the
            // branch with no interstitial object also calls finish.
            if (MiddlewareInterface.googleInterstitialAdView != null) {
                if (MiddlewareInterface.googleInterstitialAdView.isLoaded()) {
                    if (!MiddlewareInterface.isBackgroundRunning(getApplicationContext())) {
                        MiddlewareInterface.googleInterstitialAdView.show();
                    }
                }
                super.onBackPressed();
            } else {
                super.onBackPressed();
                finish();
            }
        }
    }

    /**
     * Shows all three buttons and their labels whatever the selection count; onChildClick narrows
     * them right after the call.
     */
    public void openFAB() {
        try {
            fabEdit.setVisibility(View.VISIBLE);
            editTV.setVisibility(View.VISIBLE);
            fabDelete.setVisibility(View.VISIBLE);
            deleteTV.setVisibility(View.VISIBLE);
            fabShare.setVisibility(View.VISIBLE);
            shareTV.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the list through showNotes before hiding the buttons and labels, so every close also
     * re-reads the notes from the database and rebuilds the adapter.
     */
    public void closeFAB() {
        try {
            showNotes();
            fabEdit.setVisibility(View.GONE);
            editTV.setVisibility(View.GONE);
            fabDelete.setVisibility(View.GONE);
            deleteTV.setVisibility(View.GONE);
            fabShare.setVisibility(View.GONE);
            shareTV.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the lists the same way as prepareListData. Here the database reads are outside any
     * try, so their exceptions reach the catch in showNotes. It also reloads the banner for the
     * new note count.
     */
    private void prepareListDataNotes() {

        listDataHeader = new ArrayList<String>();

        listDataChild = db.getNotesDetail();
        listChildTag = db.getchildId();

        // Same ad choice as in onCreate, keyed on the size of listDataChild rather than the header
        // count. In the empty branch, any provider other than "1" takes the second path, not only
        // "2".
        try {
            linearad = findViewById(R.id.linear_ad);
            if (listDataChild.size() != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        MiddlewareInterface.showGoogleAd(NotesActivity.this,
                                linearad, MiddlewareInterface.googleBannerAd,
                                MiddlewareInterface.bannerType);
                    } else {
                        MiddlewareInterface.showFbAd(NotesActivity.this,
                                linearad, MiddlewareInterface.fbBannerAd,
                                MiddlewareInterface.bannerType);
                    }
                }
            } else {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                            if (MiddlewareInterface.bannerType.equalsIgnoreCase("1") || MiddlewareInterface.bannerType.equalsIgnoreCase("2")) {
                                MiddlewareInterface.setGoogleBannerBigAd(getApplicationContext(), linearad, MiddlewareInterface.googleBannerAd);
                            } else {
                                MiddlewareInterface.showGoogleAd(NotesActivity.this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                            }
                        } else {
                            if (MiddlewareInterface.bannerType.equalsIgnoreCase("1") || MiddlewareInterface.bannerType.equalsIgnoreCase("2")) {
                                MiddlewareInterface.setFbBannerBigAd(NotesActivity.this, linearad);
                            } else {
                                MiddlewareInterface.showFbAd(NotesActivity.this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Headers are the map keys, in the map's iteration order.
        String hashArr[] = new String[listDataChild
                .keySet().toArray().length];
        Object keys[] = listDataChild.keySet()
                .toArray();
        for (int j = 0; j < keys.length; j++) {
            hashArr[j] = keys[j].toString();
            listDataHeader.add(hashArr[j]);
        }
    }

    /**
     * Banner callbacks that show linearad while a banner is shown or has loaded, and hide it on
     * dismissal, interaction, a failed request or leaving the app.
     */
    class AdBannerListener implements IMBannerListener {
        @Override
        public void onShowBannerScreen(IMBanner banner) {
            linearad.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDismissBannerScreen(IMBanner banner) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerInteraction(IMBanner banner, Map<String, String> params) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode) {
            linearad.setVisibility(View.GONE);

        }

        @Override
        public void onBannerRequestSucceeded(IMBanner banner) {
            linearad.setVisibility(View.VISIBLE);

        }

        @Override
        public void onLeaveApplication(IMBanner banner) {
            linearad.setVisibility(View.GONE);

        }

    }

}
