/*
 * Lets the user pick a book, chapter and verse from three linked spinners, lists that chapter's
 * verses with an "Ad" row after every rowCount-th verse, and runs copy, share, bookmark, notes or
 * link-share actions on the rows the user taps. Picking a book fills the chapter spinner
 * (showChapter), picking a chapter fills the verse spinner and reloads the listing (showVerse,
 * then callSearch_Number), and picking a verse scrolls to and highlights its row. Tapping rows
 * toggles selection in SearchActivityAdapter and opens or closes the floating action buttons,
 * while animationvisibleCheck records whether they are open. An action button runs menushareUsage
 * and then menuShare, which read the book and chapter last loaded into lIntBookId and lIntchapter,
 * so a listing must exist before any action runs. Theme colour, language, ad provider and ad row
 * spacing come from static MiddlewareInterface settings.
 */
package com.soltanex.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.adapter.SearchActivityAdapter;
import com.soltanex.adapter.SpinnerAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.frenchbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Serves as the adapter's ClickListener: callSearch_Number registers this activity on each new
 * adapter, and bookmark_layout registers it again after rebuilding the adapter.
 */
public class SearchActivity extends AppCompatActivity implements SearchActivityAdapter.ClickListener {
    static InterstitialAd googleInterstitialAdView;
    AdView bannerAdview;
    NativeExpressAdView adview;
    IMBanner bannerAdView;
    /**
     * Both fields are bound to the same R.id.linear_ad container; this class loads banners into
     * linearad and shows or hides it through that field.
     */
    LinearLayout linearad, bannerLinearad;
    RecyclerView recyclerView;
    private DataBaseHelper db;
    private SearchActivityAdapter m_adapter;
    ImageView back_arrow, dashboard_img;
    /**
     * The last verse number handled in menushareUsage; -1 until a verse action runs.
     */
    int current_Pos = -1;
    private String chapter;
    private String version;
    boolean adShown=false;
    private AdBannerListener adBannerListener;
    private String messageToPost, Bookname, BooknameH;
    ArrayList<List<String>> arrayListad;
    Button[] Keys = new Button[37];
    /**
     * lIntBook is the book number from the book spinner, set by showChapter. lIntBookId,
     * lIntchapter and lIntVerse hold the 1-based book, the 1-based chapter and the verse (-1 for a
     * whole chapter) that callSearch_Number last loaded, and the verse text, reference and
     * bookmark helpers read them.
     */
    private int lIntchapter,lIntVerse,lIntBook,lIntBookId;
    Spinner spinner_book, spinner_chapter, spinner_verse;
    Animation animationfab_open, animationfab_close;
    List<String> getListAds;
    /**
     * Parallel lists rebuilt by callSearch_Number: verse text, the same text again, and each row's
     * Version value, with "Ad" at the same indexes in all three.
     */
    ArrayList<String> verseList,engVerse,verseNumber;
    private FloatingActionButton mActionButtonNotes, mActionButtonCopy, mActionButtonBmark, mActionButtonShare, mActionButtonfb;
    private TextView mActionButtonfbn, mActionButtonBmarkn, mActionButtonSharen, mActionButtonNotesn, mActionButtonCopyn;
    /**
     * Static copies of the book, chapter and verse last loaded by callSearch_Number, readable
     * through the class without an instance.
     */
    static int getcurrent_book, getcurrent_chapter, getcurrent_verse;
    MiddlewareInterface AMI=MiddlewareInterface.GetInstance();
    /**
     * The lowest selected verse number. Only the Share action sets it, and it is sent to
     * DefaultImageShareActivity.
     */
    static int verse;
    /**
     * Set true by touches on the book and verse spinners. Nothing in this class resets or reads
     * them, and locals with the same names in callSearch_Number and menushareUsage shadow them.
     */
    public static boolean selected = false,selectedVerse = false;
    RelativeLayout mainlayout;
    RadioButton radio_number, radio_text;
    Parcelable state;
    /**
     * isFirstTime stays false until the first callSearch_Number and decides whether a book spinner
     * index is shifted by one. animationvisibleCheck is true while the action buttons are open,
     * and every close path sets it back to false.
     */
    Boolean isFirstTime = false,animationvisibleCheck=false;
    /**
     * Selected verse numbers, parsed in menuShare from the "~"-joined id string.
     */
    int[] selectPos_arr;
    /**
     * Cleared in onCreate and set once callSearch_Number has built a listing.
     */
    Boolean Adflag=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view);

        // Any exception during setup is printed, and the rest of the setup is skipped, so views
        // bound later in this block stay null.
        try {

            Adflag=false;

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The action bar gets a custom title view, and the back and dashboard images are
            // looked up in that inflated view, not in the activity layout.
            View mCustomView = inflater.inflate(R.layout.titleview_fav, null);
            TextView mTitleTextView = mCustomView.findViewById(R.id.title);

            recyclerView = findViewById(R.id.searchRecycleView);
            back_arrow = mCustomView.findViewById(R.id.search_backimg);
            dashboard_img = mCustomView.findViewById(R.id.search_dashboard);

            mTitleTextView.setText(getString(R.string.search_tamil));

            getSupportActionBar().setCustomView(mCustomView);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);


            // Font_color 0 gives a light action bar and any other value a black one, while the
            // layout background below has a separate case for values other than 0 and 1.
            if (MiddlewareInterface.Font_color == 0) {

                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#d2e6ff")));

            } else {

                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));

            }

            // One DataBaseHelper serves every chapter, verse and bookmark query in this activity.
            db = new DataBaseHelper(this);
            spinner_book = findViewById(R.id.spinner_book);
            spinner_chapter = findViewById(R.id.spinner_chapter);
            spinner_verse = findViewById(R.id.spinner_verse);
            mainlayout = findViewById(R.id.mainlayout);
            mActionButtonfb = findViewById(R.id.fbshare1);
            mActionButtonfbn = findViewById(R.id.fbshare2);
            mActionButtonNotes = findViewById(R.id.notes1);
            mActionButtonNotesn = findViewById(R.id.notes2);
            mActionButtonCopy = findViewById(R.id.copy1);
            mActionButtonCopyn = findViewById(R.id.copy2);
            mActionButtonShare = findViewById(R.id.share1);
            mActionButtonSharen = findViewById(R.id.share2);
            mActionButtonBmark = findViewById(R.id.bmark1);
            mActionButtonBmarkn = findViewById(R.id.bmark2);

            // The same open and close animation objects are started on all ten action views.
            animationfab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
            animationfab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);


            // Both header images only run onBackPressed, so when the action buttons are open the
            // first tap closes them and does not leave the screen.
            back_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }

            });
            dashboard_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }

            });

            // Every spinner adapter in this class is built with this themed action bar context.
            Context context = getSupportActionBar().getThemedContext();


            List<String> listBook = new Vector<String>();


            // Font_color 0 gives a white background, 1 black, and any other value default_bg;
            // onResume repeats the same choice.
            if (MiddlewareInterface.Font_color == 0) {

            mainlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        } else if(MiddlewareInterface.Font_color==1) {

            mainlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black));

        }else{

                mainlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.default_bg));

        }

            // Index 0 of the book spinner is a header row, so book n sits at index n.
            // callSearch_Number and the book listener rely on this offset.
            if (MiddlewareInterface.lIntlanguage != 0 && MiddlewareInterface.lIntlanguage != 2) {
                listBook.add("Select the Book");
            } else {
                listBook.add("Select the Book");
            }

            if (MiddlewareInterface.lIntlanguage == 0 || MiddlewareInterface.lIntlanguage == 2) {

                String books[] = getResources().getStringArray(R.array.Book);
                for (int i = 0; i < books.length; i++) {
                    listBook.add(books[i]);
                }
            } else {

                String books[] = getResources().getStringArray(R.array.Book);
                for (int i = 0; i < books.length; i++) {
                    listBook.add(books[i]);
                }

            }

            // The touch listeners only raise the static flags and return false, so the spinner
            // still handles the touch and opens its dropdown.
            spinner_book.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    selected = true;
                    return false;
                }

            });

            spinner_verse.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    selectedVerse = true;
                    return false;
                }

            });

            // Before the first listing, isFirstTime is false and index 0 maps to book 1, so the
            // spinner's initial selection loads book 1 at once. callSearch_Number then moves the
            // spinner to index 1 and sets isFirstTime, and from then on index n is passed as book
            // n. The header at index 0 then makes showChapter return without change.
            spinner_book.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {

                    if(isFirstTime==false){
                        showChapter(position + 1);
                    }else{
                        showChapter(position);
                    }

                    // A new book choice hides the banner container. callSearch_Number later
                    // removes its views and loads a new banner into it.
                    linearad.setVisibility(View.GONE);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }

            });

            SpinnerAdapter adapter = new SpinnerAdapter(context, R.layout.support_simple_spinner_dropdown_item, android.R.id.text1, listBook);
            adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            spinner_book.setAdapter(adapter);

            // Ad loading has its own catch, so a failure there leaves the spinner setup above in
            // place. A serviceProvider of "1" selects showGoogleAd, and any other value selects
            // showFbAd.
            try {
                linearad = findViewById(R.id.linear_ad);
                bannerLinearad = findViewById(R.id.linear_ad);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                        MiddlewareInterface.showGoogleAd(this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                    }else{
                        MiddlewareInterface.showFbAd(this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void RefreshAds() {
        try {
            if (MiddlewareInterface.bAdFree == true) {
            } else {
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Called by the adapter for a row tap. It toggles that row, opens the action buttons when the
     * selection goes from empty to non-empty, and closes them when the last selected row is
     * cleared. While they are open, taps that leave at least one row selected change only the
     * selection. Buttons are set clickable as well as animated because every close path turns
     * clickability off.
     */
    @Override
    public void ItemClicked(View v, int position) {
        listposition = position;
        // The position is the adapter index, which counts the "Ad" rows. The second argument is
        // always 1 in this class.
        m_adapter.toggleSelection(position,1);
        m_adapter.notifyDataSetChanged();

        // From HONEYCOMB on, the Copy pair is animated with the other buttons. On older versions
        // it is made clickable but never animated.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {

        if(m_adapter.getSelectionCount()!=0){
            if(animationvisibleCheck==false) {
                mActionButtonNotes.startAnimation(animationfab_open);
                mActionButtonNotesn.startAnimation(animationfab_open);
                mActionButtonCopy.startAnimation(animationfab_open);
                mActionButtonCopyn.startAnimation(animationfab_open);
                mActionButtonShare.startAnimation(animationfab_open);
                mActionButtonSharen.startAnimation(animationfab_open);
                mActionButtonBmark.startAnimation(animationfab_open);
                mActionButtonBmarkn.startAnimation(animationfab_open);
                mActionButtonfb.startAnimation(animationfab_open);
                mActionButtonfbn.startAnimation(animationfab_open);

                mActionButtonfb.setClickable(true);
                mActionButtonfbn.setClickable(true);
                mActionButtonNotes.setClickable(true);
                mActionButtonNotesn.setClickable(true);
                mActionButtonCopy.setClickable(true);
                mActionButtonCopyn.setClickable(true);
                mActionButtonShare.setClickable(true);
                mActionButtonSharen.setClickable(true);
                mActionButtonBmark.setClickable(true);
                mActionButtonBmarkn.setClickable(true);
                animationvisibleCheck = true;
            }
        }
        else{
            animationvisibleCheck=false;

            mActionButtonNotes.startAnimation(animationfab_close);
            mActionButtonNotesn.startAnimation(animationfab_close);
            mActionButtonCopy.startAnimation(animationfab_close);
            mActionButtonCopyn.startAnimation(animationfab_close);
            mActionButtonShare.startAnimation(animationfab_close);
            mActionButtonSharen.startAnimation(animationfab_close);
            mActionButtonBmark.startAnimation(animationfab_close);
            mActionButtonBmarkn.startAnimation(animationfab_close);
            mActionButtonfb.startAnimation(animationfab_close);
            mActionButtonfbn.startAnimation(animationfab_close);

            mActionButtonfb.setClickable(false);
            mActionButtonfbn.setClickable(false);
            mActionButtonNotes.setClickable(false);
            mActionButtonNotesn.setClickable(false);
            mActionButtonCopy.setClickable(false);
            mActionButtonCopyn.setClickable(false);
            mActionButtonShare.setClickable(false);
            mActionButtonSharen.setClickable(false);
            mActionButtonBmark.setClickable(false);
            mActionButtonBmarkn.setClickable(false);

        }
        } else{
            if(m_adapter.getSelectionCount()!=0){
                if(animationvisibleCheck==false) {

                    mActionButtonNotes.startAnimation(animationfab_open);
                    mActionButtonNotesn.startAnimation(animationfab_open);
                    mActionButtonShare.startAnimation(animationfab_open);
                    mActionButtonSharen.startAnimation(animationfab_open);
                    mActionButtonBmark.startAnimation(animationfab_open);
                    mActionButtonBmarkn.startAnimation(animationfab_open);
                    mActionButtonfb.startAnimation(animationfab_open);
                    mActionButtonfbn.startAnimation(animationfab_open);

                    mActionButtonfb.setClickable(true);
                    mActionButtonfbn.setClickable(true);
                    mActionButtonNotes.setClickable(true);
                    mActionButtonNotesn.setClickable(true);
                    mActionButtonCopy.setClickable(true);
                    mActionButtonCopyn.setClickable(true);
                    mActionButtonShare.setClickable(true);
                    mActionButtonSharen.setClickable(true);
                    mActionButtonBmark.setClickable(true);
                    mActionButtonBmarkn.setClickable(true);


                    animationvisibleCheck = true;

                }
            }
            else{

                animationvisibleCheck=false;

                mActionButtonNotes.startAnimation(animationfab_close);
                mActionButtonNotesn.startAnimation(animationfab_close);
                mActionButtonShare.startAnimation(animationfab_close);
                mActionButtonSharen.startAnimation(animationfab_close);
                mActionButtonBmark.startAnimation(animationfab_close);
                mActionButtonBmarkn.startAnimation(animationfab_close);
                mActionButtonfb.startAnimation(animationfab_close);
                mActionButtonfbn.startAnimation(animationfab_close);

                mActionButtonfb.setClickable(false);
                mActionButtonfbn.setClickable(false);
                mActionButtonNotes.setClickable(false);
                mActionButtonNotesn.setClickable(false);
                mActionButtonCopy.setClickable(false);
                mActionButtonCopyn.setClickable(false);
                mActionButtonShare.setClickable(false);
                mActionButtonSharen.setClickable(false);
                mActionButtonBmark.setClickable(false);
                mActionButtonBmarkn.setClickable(false);

            }
        }


    }



     /**
      * Index of the row tapped last; only ItemClicked writes it.
      */
     int listposition;

    /**
     * Fills the chapter spinner for a book and installs the listener that loads verses. Index 0 is
     * the book spinner header, so the method returns early and leaves the chapter and verse
     * spinners as they were. The chapter count is the row count of db.getChapter, and labels are
     * 1-based: 3 rows give the chapter string followed by 1, 2 and 3. An exception is swallowed
     * and leaves the spinners unchanged.
     */
    private void showChapter(int number) {

        if (number == 0)
            return;

        try {

            lIntBook = number;

            Cursor cursorChapter = db.getChapter(number);

            List<String> list = new Vector<String>();

            if (MiddlewareInterface.lIntlanguage == 0 || MiddlewareInterface.lIntlanguage == 2) {
                for (int i = 1; i <= cursorChapter.getCount(); i++) {
                    list.add(getString(R.string.chapter_english) + " " + i);
                }
            } else {
                for (int i = 1; i <= cursorChapter.getCount(); i++) {
                    list.add(getString(R.string.chapter_english) + " " + i);
                }
            }
            cursorChapter.close();

            Context context = getSupportActionBar().getThemedContext();
            SpinnerAdapter adapter = new SpinnerAdapter(context, R.layout.support_simple_spinner_dropdown_item, android.R.id.text1, list);
            adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            spinner_chapter.setAdapter(adapter);

            // Chapter index 0 means chapter 1, and showVerse adds the one when it queries. Verse
            // -1 is the same value callSearch_Number uses when no verse is picked, and with it the
            // row count of getBible serves as the verse count.
            spinner_chapter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {
                    showVerse(lIntBook, position, -1);

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }

            });

            // Each new book starts at chapter 1.
            spinner_chapter.setSelection(0);

        } catch (Exception ex) {

        }
    }

    /**
     * Rebuilds the verse spinner for book and the 0-based chap, reloads the listing through
     * callSearch_Number, and installs the verse listener that scrolls to a verse. Verse labels
     * come from the row count of getBible(book, chap + 1, verse), so a chapter with 4 rows gives "
     * 1" to " 4". The parameter verse shadows the static field of the same name.
     */
    private void showVerse(int book, int chap, final int verse) {

        try {

            Cursor cursor = db.getBible(book, chap + 1, verse);

            List<String> list = new Vector<String>();

            if (MiddlewareInterface.lIntlanguage == 0 || MiddlewareInterface.lIntlanguage == 2) {

                for (int i = 1; i <= cursor.getCount(); i++)
                    list.add(" " + i);
            } else {
                for (int i = 1; i <= cursor.getCount(); i++)
                    list.add(" " + i);
            }
            cursor.close();

            Context context = getSupportActionBar().getThemedContext();
            SpinnerAdapter adapter = new SpinnerAdapter(context, R.layout.support_simple_spinner_dropdown_item, android.R.id.text1, list);
            adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            spinner_verse.setAdapter(adapter);

            spinner_verse.setSelection(verse);


            // callSearch_Number reads the book, chapter and verse spinner positions, so it runs
            // only after the new chapter and verse adapters are in place.
            callSearch_Number();

            spinner_verse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {

                    // count the ad rows inserted before this verse in the list
                    int adRowsBefore = 0;
                    try {
                        // The listing has an "Ad" row after every rowCount-th verse, so the verse
                        // at spinner index position sits adRowsBefore rows further down. With rowCount 5 and
                        // position 7, only i=5 counts, giving list index 8. A rowCount of 0 means
                        // no ad rows, and the check before the modulo keeps it from dividing by
                        // zero. A rowCount that is not a number throws, and the catch skips the
                        // jump.
                        for (int i = 1; i <= position; i++) {
                    if (Integer.parseInt(MiddlewareInterface.rowCount)!=0 && i % Integer.parseInt(MiddlewareInterface.rowCount) == 0)
                    {
                        adRowsBefore++;

                    }

                        }

                        // Old highlights are cleared before the new row is highlighted. The index
                        // includes the ad rows, so it matches the adapter's list position.
                        m_adapter.removeSelectionbg();
                m_adapter.highlightposition(position + adRowsBefore);
                m_adapter.notifyDataSetChanged();


                        recyclerView.smoothScrollToPosition(position + adRowsBefore);
                        recyclerView.scrollToPosition(position + adRowsBefore);
                } catch (Exception e) {

            }
            }

        @Override
        public void onNothingSelected (AdapterView < ?>adapterView){


        }
    })
            ;


            // Loading a listing replaces the adapter and so starts with no selection. Any open
            // action buttons are closed to match, and the flag is reset.
            if (animationvisibleCheck == true) {
                animationvisibleCheck = false;
                m_adapter.removeSelection();
                m_adapter.notifyDataSetChanged();

                mActionButtonNotes.startAnimation(animationfab_close);
                mActionButtonNotesn.startAnimation(animationfab_close);
                mActionButtonCopy.startAnimation(animationfab_close);
                mActionButtonCopyn.startAnimation(animationfab_close);
                mActionButtonShare.startAnimation(animationfab_close);
                mActionButtonSharen.startAnimation(animationfab_close);
                mActionButtonBmark.startAnimation(animationfab_close);
                mActionButtonBmarkn.startAnimation(animationfab_close);
                mActionButtonfb.startAnimation(animationfab_close);
                mActionButtonfbn.startAnimation(animationfab_close);

                mActionButtonfb.setClickable(false);
                mActionButtonfbn.setClickable(false);
                mActionButtonNotes.setClickable(false);
                mActionButtonNotesn.setClickable(false);
                mActionButtonCopy.setClickable(false);
                mActionButtonCopyn.setClickable(false);
                mActionButtonShare.setClickable(false);
                mActionButtonSharen.setClickable(false);
                mActionButtonBmark.setClickable(false);
                mActionButtonBmarkn.setClickable(false);
            }

        } catch(
                Exception ex
                )

        {

        }

    }


    /**
     * Reads the three spinners, queries the verses and bookmarks, rebuilds the adapter with its ad
     * rows, reloads the banner and wires the five action buttons. It returns early when the book
     * spinner is on its header. Each call creates a new adapter, so any row selection made before
     * it is dropped. An exception anywhere is printed, and the listing shown before the call
     * stays.
     */
    private void callSearch_Number() {

        try{

            int bookNumber,select;

            // The first call comes while the book spinner still shows its header at index 0, so
            // one is added to load book 1, and the spinner is moved to index 1 to show that book.
            // Later calls read the index directly as the book number.
            if(isFirstTime==false){
                select=spinner_book.getSelectedItemPosition()+1;
                spinner_book.setSelection(1);
            }else {
                select =spinner_book.getSelectedItemPosition();
            }
            isFirstTime=true;

            bookNumber = select;

            if (bookNumber < 1)
                return;

            // Spinner positions are 0-based, so chapter index 2 is chapter 3. A verse position of
            // 0 or less becomes -1, the whole-chapter value showVerse also uses, while position 4
            // stays 4.
            int chap = spinner_chapter.getSelectedItemPosition();
            int versenum = spinner_verse.getSelectedItemPosition();



            int selectedChapter = chap + 1;
            int selectedVerse = versenum <= 0 ? -1 : versenum;
            int selectedBook = bookNumber;



            if (selectedBook != -1 && selectedChapter != -1) {
                Cursor c = db.getBible(selectedBook, selectedChapter, selectedVerse);

                // The static copies and the lInt fields are written before any row is read, so
                // they name this request even if reading the rows fails later.
                getcurrent_book = selectedBook;
                getcurrent_chapter = selectedChapter;
                getcurrent_verse = selectedVerse;

             lIntBookId = selectedBook;
             lIntchapter = selectedChapter;
             lIntVerse = selectedVerse;

                verseList = new ArrayList<String>();
                engVerse = new ArrayList<String>();
                verseNumber = new ArrayList<String>();

                if (c.moveToFirst()) {
                    // verseCount counts verses from 1. After every rowCount-th verse an "Ad" entry goes
                    // into each list, so they keep the same length and stay index-aligned. With
                    // rowCount 3 the list reads v1 v2 v3 Ad v4 v5 v6 Ad and so on.
                    int verseCount=1;

                    do {
                        String itemToAdd;

                        String itemToAdd1;
                            // The TB text and the Version value each lose any "<br>" before they
                            // are listed.
                            itemToAdd = c.getString(c.getColumnIndex("TB"));
                            itemToAdd = itemToAdd.replace("<br>", "");
                            verseList.add(itemToAdd);
                            engVerse.add(itemToAdd);


                            itemToAdd1 = c.getString(c.getColumnIndex("Version"));
                            itemToAdd1 = itemToAdd1.replace("<br>", "");
                            verseNumber.add(itemToAdd1);

                            // rowCount is parsed for each verse. A value of "0" adds no ad rows,
                            // and a value that is not a number throws out of the loop into the
                            // outer catch, so the adapter is not replaced.
                            if (Integer.parseInt(MiddlewareInterface.rowCount)!=0 && (verseCount % Integer.parseInt(MiddlewareInterface.rowCount)) == 0) {
                            verseList.add("Ad");
                                verseNumber.add("Ad");
                                engVerse.add("Ad");
                        }

                        verseCount++;

                    } while (c.moveToNext());
                }
                c.close();

                // Every cursor from getBookMarks is read in turn and its TB text collected for the
                // adapter. Both language branches do the same work, and an exception ends the
                // collection but keeps the listing.
                ArrayList<String> bkmarklist = new ArrayList<String>();
                List<Cursor> bookmarkCursors = db.getBookMarks();


                try {
                    for (int i = 0; i < bookmarkCursors.size(); i++) {
                        Cursor c2 = bookmarkCursors.get(i);

                        if (c2.moveToFirst()) {
                            do {
                                String itemToAdd2;
                                if (MiddlewareInterface.lIntlanguage == 1) {
                                    itemToAdd2 = c2.getString(c2.getColumnIndex("TB"));
                                    itemToAdd2 = itemToAdd2.replace("<br>", "");
                                    bkmarklist.add(itemToAdd2);
                                } else {
                                    itemToAdd2 = c2.getString(c2.getColumnIndex("TB"));
                                    itemToAdd2 = itemToAdd2.replace("<br>", "");
                                    bkmarklist.add(itemToAdd2);
                                }
                            } while (c2.moveToNext());
                        }
                        c2.close();
                    }
                } catch (Exception ex) {

                }


                // engVerse holds the same text as verseList, so both branches give the adapter
                // equal contents.
                if (MiddlewareInterface.lIntlanguage == 1 || MiddlewareInterface.lIntlanguage == 0) {

                    m_adapter = new SearchActivityAdapter(this, verseList, verseList, bkmarklist, verseNumber);
                } else {
                    m_adapter = new SearchActivityAdapter(this, verseList, engVerse, bkmarklist, verseNumber);
                }

                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(m_adapter);
                m_adapter.setClickListener(this);
                m_adapter.notifyDataSetChanged();

                Adflag=true;

                // Old banner views are removed before a new banner is requested, so reloading the
                // listing does not stack banners in the container.
                linearad.removeAllViews();
                if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                    MiddlewareInterface.showGoogleAd(this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                }else{
                    MiddlewareInterface.showFbAd(this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);

                }




                // Each action button passes menushareUsage a code that menuShare's switch maps to
                // an action: 1 copy, 2 link share, 3 share, 4 bookmark, and 5 notes through the
                // switch's default. The listeners are set again on every listing and replace the
                // earlier ones. Only the icon buttons get listeners, and the text labels beside
                // them get none from this class.
                mActionButtonNotes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            menushareUsage(5);


                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    }
                });


                mActionButtonCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {


                            menushareUsage(1);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }

                });

                mActionButtonShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {


                            menushareUsage(3);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }

                });

                mActionButtonBmark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {

                            menushareUsage(4);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    }

                });

                mActionButtonfb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            menushareUsage(2);



                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                });

            }

        }catch (Exception e){
            e.printStackTrace();;
        }

    }

    /**
     * Collects the selected verse numbers (getSelectedIdsAd leaves out the ad rows) in ascending
     * order and builds the text for them. It then hands off to menuShare with type 2.
     */
    public void menushareUsage(int type){

        try {

            // The string is built from the last key down, so keys 4, 6 and 9 give "9~6~4~", and
            // listsorting turns it back into 4, 6 and 9.
            SparseBooleanArray selected = m_adapter
                    .getSelectedIdsAd();

            String selectedId = "";

            for (int i = (selected.size() - 1); i >= 0; i--) {
                selectedId = (selectedId + selected.keyAt(i)+"~" );
            }

            int sortedVerses[] = null;

            // With no selection the string stays empty and sortedVerses stays null, so nothing is
            // parsed.
            if (!selectedId.equalsIgnoreCase(""))
            {
                sortedVerses=listsorting(selectedId);
            }

            // verse is reset for every action, so only Share leaves it non-zero for Others_share.
            verse=0;

            // Share uses the lowest selected verse number as the verse.
            if (type == 3) {
                verse = sortedVerses[0];
            }

            String selectPos = "";
            String selectPosId = "";
            // SparseBooleanArray keeps its keys in ascending order, so index i here and index i of
            // sortedVerses name the same verse. Entries stored as false are skipped but still keep
            // their slot.
            for (int i = 0; i < selected.size(); i++) {
                if (selected.valueAt(i)) {
                    current_Pos = sortedVerses[i];
                    m_adapter.setSelectedPosition(-1);
                    m_adapter.notifyDataSetChanged();
                    // Each verse adds its text, a blank line and a bold reference such as "Name 3
                    // :5". selectPosId collects the same numbers as "v1~v2~".
                    selectPos = selectPos + Select_verse(current_Pos)+ "<br><br><b>" + Bookchap_Of_Selectverse(current_Pos) + "</b><br>";
                    selectPosId = selectPosId + current_Pos + "~";
                }
            }

            // Type 2 is always passed here, so menuShare works from the parsed verse list.
            menuShare(current_Pos,2,selectPos,selectPosId,type);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Splits a "~"-joined string into ints and bubble-sorts them in ascending order. String.split
     * drops the trailing empty part, so "9~4~6~" gives 9, 4, 6, which sort to 4, 6, 9. An empty or
     * non-numeric part makes parseInt throw, and the exception reaches the caller. Duplicate
     * numbers are kept.
     */
    public int[] listsorting(String joined) {

        String[] parts = joined.split("~");


        int values[] = new int[parts.length];

        for (int i = 0; i < parts.length; i++) {
            values[i] = Integer.parseInt(parts[i]);
        }

        int temp = 0;
        // After pass i the largest i + 1 values sit at the end, so each pass stops one slot
        // earlier. With 9, 4, 6 the first pass swaps twice and already gives 4, 6, 9.
        for (int i = 0; i < values.length; i++) {

            for (int j = 1; j < (values.length - i); j++) {

                if (values[j - 1] > values[j]) {
                    temp = values[j - 1];
                    values[j - 1] = values[j];
                    values[j] = temp;
                }

            }

        }

        return values;


    }

    /**
     * Runs the action picked by chk on verses already captured as text (selectPos) and as
     * "~"-joined numbers (selectPosId). It first re-enables the spinners, list and header images
     * and clears the selection. With type 2, selectPosId is parsed into selectPos_arr, which
     * bookmarking and link sharing read, and val is used only when type is not 2.
     */
    private void menuShare(int val, int type,String selectPos,String selectPosId,int chk)
    {

      try{
        spinner_book.setEnabled(true);
        spinner_chapter.setEnabled(true);
        spinner_verse.setEnabled(true);
        recyclerView.setEnabled(true);
        back_arrow.setEnabled(true);
        dashboard_img.setEnabled(true);
        // Clearing the selection here is fine because the verse numbers are already captured in
        // selectPos and selectPosId.
        m_adapter.removeSelection();
        m_adapter.notifyDataSetChanged();



          if(type==2){
                // A selectPosId such as "4~6~" parses to 4 and 6. An empty selectPosId makes
                // parseInt throw, and the catch ends the action before any switch case runs.
                String[] parts = selectPosId.split("~");

                int values[] = new int[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    values[i] = Integer.parseInt(parts[i]);
                }

                selectPos_arr=values;

            }

            // Codes 1 to 4 pick copy, link share, share and bookmark. Any other code, including 5
            // from the Notes button, opens notes. Apart from bookmarking, both type branches make
            // the same call.
            switch (chk){
                case 4:
                    if(type==2){
                        // Each verse is bookmarked by its own call, which also rebuilds the
                        // adapter, so three selected verses give three toasts and three rebuilds.
                        for(int i=0;i<selectPos_arr.length;i++){
                            bookmark_layout(selectPos_arr[i]);
                        }
                    }else{
                        bookmark_layout(val);
                    }
                    break;

                case 3:
                    if(type==2){
                        Others_share(selectPos);
                    }else{
                        Others_share(selectPos);
                    }
                    break;
                case 1:

                    if(type==2){
                        copy_layout(selectPos);
                    }else{
                        copy_layout(selectPos);
                    }

                    break;
                case 2:
                    if(type==2){
                        fbshare(selectPos_arr);
                    }else{
                        fbshare(selectPos_arr);
                    }
                    break;
                default:
                    if(type==2){
                        Notes(selectPos);
                    }else{
                        Notes(selectPos);
                    }
                    break;

            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Shares a link for the given verse numbers through the Facebook share dialog. All verses
     * come from one book and chapter, so those two are taken from the last verse.
     */
    private void fbshare(int []select) {

        try {

            spinner_book.setEnabled(true);
            spinner_chapter.setEnabled(true);
            spinner_verse.setEnabled(true);
            recyclerView.setEnabled(true);
            back_arrow.setEnabled(true);
            dashboard_img.setEnabled(true);
            m_adapter.removeSelection();
            m_adapter.removeSelectionbg();
            m_adapter.notifyDataSetChanged();

            int cnt;

            cnt=select.length;
            String getVerseEng = "", book, chap, verseno = null;
            String getVerse[] = new String[select.length];
            for (int i = 0; i < select.length; i++) {

                getVerse[i] = Select_verse(select[i]);
                getVerse[i] = getVerse[i] + "<br/><br/>";
                getVerse[i] = getVerse[i] + "<b>";
                getVerse[i] = getVerse[i] + Bookchap_Of_Selectverse(select[i]);
                getVerse[i] = getVerse[i] + "</b>";

                // Only the last call's result is kept, a string of the form "Name~chapter~verse"
                // from BooknameS.
                getVerseEng = BooknameS(select[i]);

            }


            // Index 0 of the split is the book name and index 1 is the chapter. The verse part is
            // rebuilt from select below.
            String[] getVerseEngSplit = getVerseEng.split("~");


            book = getVerseEngSplit[0];
            chap = getVerseEngSplit[1];
            // select[0] is the lowest verse because menuShare passes numbers parsed from the
            // ascending selectPosId.
            verseno = String.valueOf(select[0]);

            // Verse numbers are joined with "~", so [4, 6] becomes "4~6" and search reads
            // name^chap^4~6.
            for (int i = 1; i < cnt; i++) {
            verseno = verseno + "~" + select[i];
            }

            String URL_STRING = "https://bible-share.example/appsharing.php"+"?version=French&search="+book+"^"+chap+"^"+verseno+"&content=This content is shared from French Bible app&downversion=French"+"&link=com.soltanex.frenchbible&hl=en";

            // The share content carries only the link URL.
            final ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(URL_STRING))
                    .build();


            ShareDialog.show(this, content);
        } catch (Exception e) {

          e.printStackTrace();
        }

    }

    /**
     * Copies the selected verses to the clipboard as plain text, confirms with a toast, then
     * clears the selection and closes the action buttons. Html.fromHtml turns the "<br>" and "<b>"
     * markup from menushareUsage into styled text, and appending that to a String keeps only its
     * characters. The replace calls then change only the tag strings left in that text, and each
     * '~' becomes a space. An exception during the copy is swallowed.
     */
    private void copy_layout(String select) {

        String copyText = "";

        copyText = copyText + Html.fromHtml(select);

        // This is the android.content ClipboardManager, whose setText stores the text as plain
        // clipboard text.
        ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

            copyText=copyText.replace('~',' ');
            copyText=copyText.replace("<font><strong><small>","");
            copyText=copyText.replace("</small></strong></font>","");
            copyText=copyText.replace("<br/>","\n");
            copyText=copyText.replace("<b/>","");
            copyText=copyText.replace("<b>", "");
            copyText=copyText.replace("</b>", "");


        try {

            clip.setText(copyText);
            Toast.makeText(getApplicationContext(), "Copied Verse(s).", Toast.LENGTH_LONG).show();
            spinner_book.setEnabled(true);
            spinner_chapter.setEnabled(true);
            spinner_verse.setEnabled(true);
            recyclerView.setEnabled(true);
            back_arrow.setEnabled(true);
            dashboard_img.setEnabled(true);
            m_adapter.removeSelection();
            m_adapter.removeSelectionbg();
            m_adapter.notifyDataSetChanged();

            // The buttons are closed only when they are open, so the close animation is not
            // replayed on hidden buttons.
            if (animationvisibleCheck == true) {
                animationvisibleCheck = false;
                mActionButtonNotes.startAnimation(animationfab_close);
                mActionButtonNotesn.startAnimation(animationfab_close);
                mActionButtonCopy.startAnimation(animationfab_close);
                mActionButtonCopyn.startAnimation(animationfab_close);
                mActionButtonShare.startAnimation(animationfab_close);
                mActionButtonSharen.startAnimation(animationfab_close);
                mActionButtonBmark.startAnimation(animationfab_close);
                mActionButtonBmarkn.startAnimation(animationfab_close);
                mActionButtonfb.startAnimation(animationfab_close);
                mActionButtonfbn.startAnimation(animationfab_close);

                mActionButtonfb.setClickable(false);
                mActionButtonfbn.setClickable(false);
                mActionButtonNotes.setClickable(false);
                mActionButtonNotesn.setClickable(false);
                mActionButtonCopy.setClickable(false);
                mActionButtonCopyn.setClickable(false);
                mActionButtonShare.setClickable(false);
                mActionButtonSharen.setClickable(false);
                mActionButtonBmark.setClickable(false);
                mActionButtonBmarkn.setClickable(false);

            }

        } catch (Exception ex) {

        }

    }

    /**
     * On return from notes, sharing or another screen, any leftover selection is cleared and open
     * action buttons are closed. The background colour is then applied again, so a Font_color
     * change made while away shows here.
     */
    @Override
    protected void onResume() {

        super.onResume();

        if (animationvisibleCheck == true) {
            animationvisibleCheck = false;
            m_adapter.removeSelection();
            m_adapter.notifyDataSetChanged();


            mActionButtonNotes.startAnimation(animationfab_close);
            mActionButtonNotesn.startAnimation(animationfab_close);
            mActionButtonCopy.startAnimation(animationfab_close);
            mActionButtonCopyn.startAnimation(animationfab_close);
            mActionButtonShare.startAnimation(animationfab_close);
            mActionButtonSharen.startAnimation(animationfab_close);
            mActionButtonBmark.startAnimation(animationfab_close);
            mActionButtonBmarkn.startAnimation(animationfab_close);
            mActionButtonfb.startAnimation(animationfab_close);
            mActionButtonfbn.startAnimation(animationfab_close);

            mActionButtonfb.setClickable(false);
            mActionButtonfbn.setClickable(false);
            mActionButtonNotes.setClickable(false);
            mActionButtonNotesn.setClickable(false);
            mActionButtonCopy.setClickable(false);
            mActionButtonCopyn.setClickable(false);
            mActionButtonShare.setClickable(false);
            mActionButtonSharen.setClickable(false);
            mActionButtonBmark.setClickable(false);
            mActionButtonBmarkn.setClickable(false);

        }

        if (state != null) {
            recyclerView.requestFocus();
        }

        try {

            if (MiddlewareInterface.Font_color == 0) {

            mainlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        } else if(MiddlewareInterface.Font_color==1) {

            mainlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black));

        }else{
            mainlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.default_bg));
        }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the selection and opens DefaultImageShareActivity with the verse text, the book and
     * chapter last loaded, and the static verse, which menushareUsage sets to the lowest selected
     * verse for Share. The text keeps its "<br>" and "<b>" markup. The action buttons stay open
     * until onResume closes them.
     */
    private void Others_share(String text) {

        spinner_book.setEnabled(true);
        spinner_chapter.setEnabled(true);
        spinner_verse.setEnabled(true);
        recyclerView.setEnabled(true);
        back_arrow.setEnabled(true);
        dashboard_img.setEnabled(true);
        m_adapter.removeSelection();
        m_adapter.removeSelectionbg();
        m_adapter.notifyDataSetChanged();

        int chap = lIntchapter;
        int book = lIntBookId;

        Intent li = new Intent(getApplicationContext(), DefaultImageShareActivity.class);
        Bundle b = new Bundle();
        b.putString("text", text);
        b.putInt("book",book);
        b.putInt("chap",chap);
        b.putInt("verse", verse);
        li.putExtras(b);
        startActivity(li);

    }

    /**
     * Turns each '~' into a space and appends an HTML line break. With null text the replace
     * throws, the catch swallows it, and null is returned.
     */
    private String getselectverse(String text) {

        try {
            text = text.replace('~', ' ');
            text = text +"<br/>";

        } catch (Exception ex) {
        }
        return text;
    }

    /**
     * Builds "Name~chapter~verse" for the loaded book and chapter. lIntBookId is 1-based, so book
     * 1 reads bookNames[0], and chapter 3 with current 5 gives the first name followed by "~3~5".
     * A book number of 0 or one past the array's end throws ArrayIndexOutOfBoundsException.
     */
    private String BooknameS(int current) {

        String[] bookNames = getResources().getStringArray(R.array.Book);
        return bookNames[lIntBookId - 1] + "~" + lIntchapter + "~" + current;
    }

    /**
     * Returns one verse line for copying and sharing: the Version value, two spaces and the TB
     * text, with " he " raised to " He ", the listed tag strings removed, each '~' made a space
     * and a newline added. If reading Version fails, the catch leaves the text without that
     * prefix. Book and chapter come from lIntBookId and lIntchapter, so this needs a listing built
     * by callSearch_Number.
     */
    private String Select_verse(int current_Pos) {

        String[] bookNames = getResources().getStringArray(R.array.Book);


        Cursor c = db.getBible(lIntBookId, lIntchapter, current_Pos);
        String Bookname = bookNames[lIntBookId - 1];
        String itemToAdd = c.getString(c.getColumnIndex("TB"));


                            String itemToAdd1;
                            try{
                            itemToAdd = itemToAdd.replace(" he ", " He ");

                            itemToAdd1 = c.getString(c.getColumnIndex("Version"));

                            itemToAdd=itemToAdd1+"  "+itemToAdd;}catch (Exception ex){}
        c.close();


        itemToAdd=itemToAdd.replace('~',' ');
        itemToAdd=itemToAdd.replace("<font><strong><small>","");
        itemToAdd=itemToAdd.replace("</small></strong></font>","");
        itemToAdd=itemToAdd.replace("<br/>","\n");
        itemToAdd=itemToAdd.replace("<b/>","");
        itemToAdd=itemToAdd.replace("<b>","");


        return itemToAdd + "\n";

    }

    /**
     * Builds the same line as Select_verse, with the same steps.
     */
    private String Select_verse1(int current_Pos) {

        String[] bookNames = getResources().getStringArray(R.array.Book);


        Cursor c = db.getBible(lIntBookId, lIntchapter, current_Pos);
        String Bookname = bookNames[lIntBookId - 1];
        String itemToAdd = c.getString(c.getColumnIndex("TB"));


                            String itemToAdd1;
                            try{
                            itemToAdd = itemToAdd.replace(" he ", " He ");

                            itemToAdd1 = c.getString(c.getColumnIndex("Version"));

                            itemToAdd=itemToAdd1+"  "+itemToAdd;}catch (Exception ex){}


        itemToAdd=itemToAdd.replace('~',' ');
        itemToAdd=itemToAdd.replace("<font><strong><small>","");
        itemToAdd=itemToAdd.replace("</small></strong></font>","");
        itemToAdd=itemToAdd.replace("<br/>","\n");
        itemToAdd=itemToAdd.replace("<b/>","");
        itemToAdd=itemToAdd.replace("<b>","");


        return itemToAdd + "\n";

    }

    /**
     * Builds the reference that follows each verse in shared text. lIntBookId is 1-based, and the
     * chapter is the loaded lIntchapter, not the spinner's 0-based index.
     */
    private String Bookchap_Of_Selectverse(int current_Pos) {

        String[] bookNames = getResources().getStringArray(R.array.Book);

        String Bookname = bookNames[lIntBookId - 1];
        int Chapter = lIntchapter;
       return  Bookname + " " + Chapter + " :" + current_Pos;

    }

    /**
     * Produces the same text as Bookchap_Of_Selectverse.
     */
    private String Bookchap_Of_Selectverse1(int current_Pos) {

        String[] bookNames = getResources().getStringArray(R.array.Book);

        String Bookname = bookNames[lIntBookId - 1];
        int Chapter = lIntchapter;
       return  Bookname + " " + Chapter + " :" + current_Pos;

    }

    /**
     * Produces the same "Name~chapter~verse" string as BooknameS.
     */
    private String BooknameE(int current) {

        String getBookEng = "";
        String[] bookNames = getResources().getStringArray(R.array.Book);
        getBookEng = bookNames[lIntBookId - 1] + "~" + lIntchapter + "~" + current;

        return getBookEng;
    }

    /**
     * Saves one bookmark and shows the message db.setBookMark returns. It then reloads all
     * bookmarks and rebuilds the adapter over the current verse lists, re-enables the controls and
     * closes the action buttons. menuShare calls it once for each selected verse, and any
     * exception is swallowed.
     */
    private void bookmark_layout(int current_Pos) {
        m_adapter.notifyDataSetChanged();
        ArrayList<String> result = new ArrayList<String>();
        String add_bkmrkVerse;
        try {


            // When the listing was loaded for a single verse, lIntVerse holds that verse and it is
            // bookmarked instead of current_Pos. A value of -1 marks a whole-chapter listing,
            // where current_Pos is used. The last argument is always 0 here.
            if(lIntVerse!=-1)
            {
                add_bkmrkVerse = db.setBookMark(lIntBookId, lIntchapter, lIntVerse, 0);
            }
            else
            {
                add_bkmrkVerse = db.setBookMark(lIntBookId, lIntchapter, current_Pos, 0);
            }
            Toast.makeText(getApplicationContext(), add_bkmrkVerse, Toast.LENGTH_LONG).show();

            List<Cursor> bookmarkCursors = db.getBookMarks();

            try {
                for (int i = 0; i < bookmarkCursors.size(); i++) {
                    Cursor c = bookmarkCursors.get(i);

                    if (c.moveToFirst()) {
                        do {
                            String itemToAdd2;
                            itemToAdd2 = c.getString(c.getColumnIndex("TB"));
                            itemToAdd2 = itemToAdd2.replace("<br>", "");
                            result.add(itemToAdd2);


                        } while (c.moveToNext());
                    }
                    c.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The new adapter starts with no selection, and the click listener has to be set on it
            // again.
            if (MiddlewareInterface.lIntlanguage == 1 || MiddlewareInterface.lIntlanguage == 0) {

                m_adapter = new SearchActivityAdapter(this, verseList, verseList, result, verseNumber);
            } else {
                m_adapter = new SearchActivityAdapter(this, verseList, engVerse, result, verseNumber);
            }

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(m_adapter);
            m_adapter.setClickListener(this);

            m_adapter.notifyDataSetChanged();


            spinner_book.setEnabled(true);
            spinner_chapter.setEnabled(true);
            spinner_verse.setEnabled(true);
            recyclerView.setEnabled(true);
            back_arrow.setEnabled(true);
            dashboard_img.setEnabled(true);

            if (animationvisibleCheck == true) {
                animationvisibleCheck = false;
                mActionButtonNotes.startAnimation(animationfab_close);
                mActionButtonNotesn.startAnimation(animationfab_close);
                mActionButtonCopy.startAnimation(animationfab_close);
                mActionButtonCopyn.startAnimation(animationfab_close);
                mActionButtonShare.startAnimation(animationfab_close);
                mActionButtonSharen.startAnimation(animationfab_close);
                mActionButtonBmark.startAnimation(animationfab_close);
                mActionButtonBmarkn.startAnimation(animationfab_close);
                mActionButtonfb.startAnimation(animationfab_close);
                mActionButtonfbn.startAnimation(animationfab_close);


                mActionButtonfb.setClickable(false);
                mActionButtonfbn.setClickable(false);
                mActionButtonNotes.setClickable(false);
                mActionButtonNotesn.setClickable(false);
                mActionButtonCopy.setClickable(false);
                mActionButtonCopyn.setClickable(false);
                mActionButtonShare.setClickable(false);
                mActionButtonSharen.setClickable(false);
                mActionButtonBmark.setClickable(false);
                mActionButtonBmarkn.setClickable(false);
            }

        } catch (Exception ex) {

        }
    }


    /**
     * Clears the selection and opens NotesActivity with the selected verse text under "notes" and
     * notes_boolean set to true. The action buttons are not closed here; onResume closes them on
     * return because animationvisibleCheck is still true.
     */
    private void Notes(String select) {


        m_adapter.removeSelection();
        m_adapter.removeSelectionbg();
        m_adapter.notifyDataSetChanged();
        spinner_book.setEnabled(true);
        spinner_chapter.setEnabled(true);
        spinner_verse.setEnabled(true);
        recyclerView.setEnabled(true);
        back_arrow.setEnabled(true);
        dashboard_img.setEnabled(true);

        Intent fav = new Intent(this, NotesActivity.class);
        Bundle b = new Bundle();

        b.putString("notes", select);
        b.putBoolean("notes_boolean", true);

        startActivity(fav.putExtras(b));
    }

    /**
     * When the action buttons are open, back closes them, clears the selection and stays on this
     * screen. Otherwise, if an interstitial exists, it is shown when loaded and the app is not in
     * the background, and the screen is left. With no interstitial the screen is left and finish
     * is also called.
     */
    @Override
    public void onBackPressed() {

        if (animationvisibleCheck == true) {
            m_adapter.removeSelectionbg();
            spinner_book.setEnabled(true);
            spinner_chapter.setEnabled(true);
            spinner_verse.setEnabled(true);
            recyclerView.setEnabled(true);
            back_arrow.setEnabled(true);
            dashboard_img.setEnabled(true);
            m_adapter.removeSelection();
            m_adapter.notifyDataSetChanged();

            mActionButtonNotes.startAnimation(animationfab_close);
            mActionButtonNotesn.startAnimation(animationfab_close);
            mActionButtonCopy.startAnimation(animationfab_close);
            mActionButtonCopyn.startAnimation(animationfab_close);
            mActionButtonShare.startAnimation(animationfab_close);
            mActionButtonSharen.startAnimation(animationfab_close);
            mActionButtonBmark.startAnimation(animationfab_close);
            mActionButtonBmarkn.startAnimation(animationfab_close);
            mActionButtonfb.startAnimation(animationfab_close);
            mActionButtonfbn.startAnimation(animationfab_close);

            mActionButtonfb.setClickable(false);
            mActionButtonfbn.setClickable(false);
            mActionButtonNotes.setClickable(false);
            mActionButtonNotesn.setClickable(false);
            mActionButtonCopy.setClickable(false);
            mActionButtonCopyn.setClickable(false);
            mActionButtonShare.setClickable(false);
            mActionButtonSharen.setClickable(false);
            mActionButtonBmark.setClickable(false);
            mActionButtonBmarkn.setClickable(false);
            animationvisibleCheck = false;
        }

        else {

            if(MiddlewareInterface.googleInterstitialAdView!=null){
                if (MiddlewareInterface.googleInterstitialAdView.isLoaded()) {
                    if (!MiddlewareInterface.isBackgroundRunning(getApplicationContext())) {
                        MiddlewareInterface.googleInterstitialAdView.show();
                    }

                }

                super.onBackPressed();
            }else{
                super.onBackPressed();
                finish();
            }




        }

    }

    /**
     * Shows the banner container when a banner loads or opens its screen, and hides it on
     * interaction, failure, dismissal or leaving the app.
     */
    class AdBannerListener implements IMBannerListener {

        @Override
        public void onBannerInteraction(IMBanner ad, Map<String, String> params) {

            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestFailed(IMBanner ad, IMErrorCode errorCode) {

            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner ad) {

            linearad.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDismissBannerScreen(IMBanner ad) {

            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onLeaveApplication(IMBanner ad) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onShowBannerScreen(IMBanner ad) {
            linearad.setVisibility(View.VISIBLE);
        }

    }

}
