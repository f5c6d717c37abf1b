/*
 * Searches the Bible text for a word, across all books or within one book picked in a spinner,
 * lists the matching verses and lets the user act on the rows they tap. The search button strips a
 * few markup fragments from the typed text and hands it to TestAsynch. TestAsynch queries
 * DataBaseHelper off the main thread and, in onPostExecute, keeps the result as arrMainlist,
 * builds a new WordsearchAdapter with the current bookmark texts and shows the match count.
 * Tapping rows toggles their selection and, while any row is selected, reveals five action buttons
 * tracked by animationvisibleCheck. Each button sends a usage code through menushareUsage and
 * menuShare to bookmark, copy, image share, Facebook link share or notes, and all of these read
 * the columns of arrMainlist by row position. The static found view is set in onCreate and the
 * static verse field in menushareUsage, so onCreate must run before any search and a selection
 * must exist before any action.
 */
package com.soltanex.activity;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.adapter.SpinnerAdapter;
import com.soltanex.adapter.WordsearchAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.fab.FloatingActionButton;
import com.soltanex.frenchbible.AsyncTask;
import com.soltanex.frenchbible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Implements the adapter's click listener so that row taps reach ItemClicked, where selection and
 * the action buttons are managed.
 */
public class WordsearchActivity extends AppCompatActivity implements WordsearchAdapter.ClickListener
{
    private static final String TB = null;
    
    public static boolean selected;
    
    
    Button btn;
    
    TextView tv,txt_title;
    
    AutoCompleteTextView atxt;
    
    EditText myFilter;
    
    private String messageToPost;
    
    /**
     * Spinner labels: "All Books" at index 0, then each name from R.array.Book, so index n is book
     * number n and 0 stands for every book.
     */
    List<String> ls;
    
    static InterstitialAd googleInterstitialAdView;
    
    /**
     * Set by fbshare: Bookname and chapter come from the last row it walks, and version holds the
     * first verse number.
     */
    private String Bookname, BooknameH, chapter, version;
    
    /**
     * The single database helper, created in onCreate, used for word search, bookmarks and chapter
     * lookups.
     */
    private DataBaseHelper db;
    
    String[] sb;
    
    /**
     * The search text at the moment the last results arrived; every new adapter, including those
     * rebuilt after bookmarking, receives it.
     */
    String curnt_words;
    
    boolean bdataload = false;
    
    ArrayAdapter<String> dataAdapter = null;
    
    /**
     * Last selected row position visited by menushareUsage; it starts at -1 and is passed to
     * menuShare as the single-row position.
     */
    int current_Pos = -1;
    
    /**
     * Spinner position of the chosen book; 0 means all books and makes the search call getwords,
     * while n > 0 limits getbookword to the nth name in R.array.Book.
     */
    int book;
    
    /**
     * Search results stored as column lists indexed by row: list 0 is the book name, 1 the
     * chapter, 2 the verse number, 3 the verse text and 4 the numeric book id, all as strings. arr
     * is written on the background thread, and arrMainlist is the list the actions read.
     */
    ArrayList<ArrayList<String>> arr, arrMainlist;
    
    /**
     * Loaded once in onCreate; the open animation reveals the ten action views and the close
     * animation hides them.
     */
    Animation animationfab_close, animationfab_open;
    
    boolean bookselection = true;
    
    ArrayList<ArrayList<String>> garrData = null;
    
    private FloatingActionButton mActionButton,mActionButtonBmark;
    
    private FloatingActionButton mActionButtonfb, mActionButtonNotes, mActionButtonCopy, mActionButtonShare;
    
    private TextView mActionButtonfbn;
    
    private TextView mActionButtonNotesn;
    
    private TextView mActionButtonCopyn;
    
    private TextView mActionButtonSharen;
    
    Spinner spinner_book;
    
    int lIntVerse = -1, lIntBookId = -1, lIntchapter = -1;
    
    private TextView     mActionButtonBmarkn;
    
    RelativeLayout top;
    
    /**
     * True while the action buttons are shown; every path that hides them clears it first, so the
     * open animation plays again only on the next selection.
     */
    Boolean animationvisibleCheck = false;
    
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    
    /**
     * Lowest selected row position, set for usage 3 in menushareUsage and read by Others_share; it
     * is reset to 0 on every action.
     */
    static int    verse;
    
    /**
     * Stays null until the first search that returns rows, and is replaced by a new adapter after
     * each non-empty search and after each bookmark.
     */
    WordsearchAdapter wordsearchAdapter;
    
    NativeExpressAdView adview;
    
    ImageView btns;
    
    RelativeLayout wordsearch;
    
    private ProgressDialog progress;
    
    RecyclerView recyclerView;
    
    LinearLayout linearad;
    
    private LinearLayout bannerLinearad;
    
    private AdView bannerAdview;
    
    IMBanner bannerAdView;
    
    int progress_status;
    
    /**
     * Static so that the static getCount can write the match count; it is assigned in onCreate.
     */
    public static TextView found;
    
    boolean adShown = false;
    
    private AdBannerListener adBannerListener;
    
    /**
     * Builds the screen: the custom action bar, colours chosen from
     * MiddlewareInterface.Font_color, the book spinner, the banner ad, and the listeners that
     * drive search and the actions. The whole body sits in one try block, so a failure part way
     * through leaves the later listeners unset and only prints a stack trace.
     */
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        try
        {
            super.onCreate(savedInstanceState);
            
            
            setContentView(R.layout.searchable);
            final LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The title view is inflated with no parent because the action bar adopts it through
            // setCustomView below.
            final View customNav = inflator.inflate(R.layout.titleview_fav, null);
    
            TextView mTitleTextView = customNav.findViewById(R.id.title);
            mTitleTextView.setText(R.string.wordsearch);
            top = findViewById(R.id.top);
            getSupportActionBar().setCustomView(customNav);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            
            // Font_color 0 gives the light bar colour; any other value gives a black bar and a
            // black top strip.
            if (MiddlewareInterface.Font_color == 0)
            {
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#d2e6ff")));
            }
            else
            {
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
                top.setBackgroundColor(Color.BLACK);
            }
            
            wordsearch = findViewById(R.id.wordsearch);
            found = findViewById(R.id.txt_found);
            
            ImageView backimg = findViewById(R.id.search_backimg);
            ImageView dashimg = findViewById(R.id.search_dashboard);
            // The back arrow and the dashboard icon both go through onBackPressed, so when actions
            // are open a tap first closes them instead of leaving the screen.
            backimg.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v)
                {
                    onBackPressed();
                }
            });
            dashimg.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v)
                {
                    onBackPressed();
                }
            });
    
            //----------Share---------//
    
            mActionButtonfb = findViewById(R.id.fbshare1);
            mActionButtonfbn = findViewById(R.id.fbshare2);
    
            mActionButtonNotes = findViewById(R.id.notes1);
            mActionButtonNotesn = findViewById(R.id.notes2);
    
            mActionButtonCopy = findViewById(R.id.copy1);
            mActionButtonCopyn = findViewById(R.id.copy2);
    
            mActionButtonShare = findViewById(R.id.share1);
            mActionButtonSharen = findViewById(R.id.share2);
            
            mActionButtonBmark=findViewById(R.id.bmark1);
            mActionButtonBmarkn=findViewById(R.id.bmark2);
            
            
            // load the animation
    
            animationfab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
            // Both animations come from the application context so they can be reused for every
            // open and close.
            animationfab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
            
            spinner_book = findViewById(R.id.searchspinner_book);
            Context ctx = getSupportActionBar().getThemedContext();
            
            // Index 0 is reserved for all books, so the names from R.array.Book shift up by one:
            // choosing sb[0] gives position 1 and therefore book 1.
            ls = new Vector<String>();
            
            ls.add("All Books");
    
            sb = getResources().getStringArray(R.array.Book);
            for (int cnt = 0; cnt < sb.length; cnt++)
            {
                ls.add(sb[cnt]);
            }
            
            // Returning false lets the spinner still handle the touch and open its drop-down;
            // selected only records that the user touched it.
            spinner_book.setOnTouchListener(new View.OnTouchListener()
            {
                
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    selected = true;
                    
                    return false;
                    
                }
                
            });
    
            spinner_book.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                {
                    // The position becomes the book filter for the next search; showChapter
                    // returns at once for position 0.
                    book = position;
                    bookselection = false;
                    showChapter(position);
                }
                
                @Override public void onNothingSelected(AdapterView<?> parent)
                {
                
                }
                
            });
            
            SpinnerAdapter dataAdapter = new SpinnerAdapter(ctx,
                    com.facebook.R.layout.support_simple_spinner_dropdown_item, android.R.id.text1, ls);
            dataAdapter.setDropDownViewResource(com.facebook.R.layout.support_simple_spinner_dropdown_item);
            spinner_book.setAdapter(dataAdapter);
            
            btns = findViewById(R.id.searchbtn);
            // In night mode (Font_color 1) the search icon switches to the night selector tinted
            // white.
            if (MiddlewareInterface.Font_color == 1)
            {
                btns.setImageResource(R.drawable.wordsearchpg_selector_nightmode);
                btns.setColorFilter(Color.WHITE);
            }
            myFilter = findViewById(R.id.autotext);
            
            db = new DataBaseHelper(WordsearchActivity.this);
            
            recyclerView = findViewById(R.id.wordSearchRecycleView);
            
            try
            {
                // The banner is shown only on API 9 and above: serviceProvider "1" picks the
                // Google banner and any other value the Facebook one. A failure prints a trace and
                // the rest of onCreate still runs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
                {
                    linearad = findViewById(R.id.linear_ad);
                    
                    if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1"))
                    {
                        MiddlewareInterface.showGoogleAd(this, linearad,
                                MiddlewareInterface.googleBannerAd,
                                MiddlewareInterface.bannerType);
                    }
                    else
                    {
                        MiddlewareInterface.showFbAd(this, linearad,
                                MiddlewareInterface.fbBannerAd,
                                MiddlewareInterface.bannerType);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            
            btns.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v)
                {
                    
                    // Removes every "<br>", " </b> " and " <i></i> "; the last two match only
                    // together with their surrounding spaces, so "love </b> one" becomes
                    // "loveone".
                    String inputStrDatahe = myFilter.getText().toString();
                    inputStrDatahe = inputStrDatahe.replaceAll("<br>", "");
                    inputStrDatahe = inputStrDatahe.replaceAll(" </b> ", "");
                    inputStrDatahe = inputStrDatahe.replaceAll(" <i></i> ", "");
                    
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    {
                        // On API 11 and above the task goes through the task class's
                        // SERIAL_EXECUTOR, with plain execute below that; either way the cleaned
                        // text reaches doInBackground as params[0].
                        new TestAsynch().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, inputStrDatahe);
                    }
                    else
                    {
                        new TestAsynch().execute(inputStrDatahe);
                    }
                }
            });
    
            // Usage codes: 5 notes, 1 copy, 3 image share, 4 bookmark, 2 Facebook link. menuShare
            // sends any code outside 1 to 4 to Notes, and each listener catches failures so a bad
            // selection prints a trace instead of crashing.
            mActionButtonNotes.setOnClickListener(new View.OnClickListener() {
        
                @Override public void onClick(View v) {
                    try
                    {
                        menushareUsage(5);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
    
            mActionButtonCopy.setOnClickListener(new View.OnClickListener() {
        
                @Override public void onClick(View v) {
        
                    try
                    {
                        menushareUsage(1);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
    
            mActionButtonShare.setOnClickListener(new View.OnClickListener() {
        
                @Override public void onClick(View v) {
                    try
                    {
                        menushareUsage(3);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
    
            mActionButtonBmark.setOnClickListener(new View.OnClickListener() {
                
                @Override public void onClick(View v) {
                    try
                    {
                        menushareUsage(4);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
    
            mActionButtonfb.setOnClickListener(new View.OnClickListener() {
        
                @Override public void onClick(View v) {
                    try
                    {
                        menushareUsage(2);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
            // Background: 0 white, 1 black, anything else default_bg; onResume repeats the same
            // choice.
            if (MiddlewareInterface.Font_color == 0)
            {
                wordsearch.setBackgroundColor(ContextCompat.getColor(WordsearchActivity.this, R.color.white));
            }
            else if (MiddlewareInterface.Font_color == 1)
            {
                wordsearch.setBackgroundColor(ContextCompat.getColor(WordsearchActivity.this, R.color.black));
            }
            else
            {
                wordsearch.setBackgroundColor(ContextCompat.getColor(WordsearchActivity.this, R.color.default_bg));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    
    /**
     * Collects the selected row positions from the adapter, sorts them and builds one HTML block
     * per row for menuShare. For example, with rows 2, 5 and 7 selected, selectedID becomes
     * "7~5~2~" and listsorting returns [2, 5, 7].
     */
    public void menushareUsage(int usage)
    {
        try
        {
            
            SparseBooleanArray temp = wordsearchAdapter.getSelectedIdsAd();
            String selectedID = "";
            // Walking from the last index down gives a descending "~" list with a trailing
            // separator, which split later drops.
            for (int i = (temp.size() - 1); i >= 0; i--)
            {
                selectedID = selectedID + temp.keyAt(i) + "~";
            }
            
            // With no selection the string stays empty and the array stays null, so the first
            // index into it throws and the catch below ends the action.
            int tempselectedID[] = null;
            if (!selectedID.equalsIgnoreCase(""))
            {
                tempselectedID = listsorting(selectedID);
            }
            
            verse = 0;
            // Only the share-as-image action (usage 3) records the first selected position in the
            // static verse field, whose book, chapter and verse Others_share then sends.
            if (usage == 3)
            {
                // Index 0 of the sorted array is the lowest selected position, for example 2 for
                // rows 2, 5 and 7.
                verse = tempselectedID[0];
            }
            String select_verse = "";
            String mSelect_verse = "";
            // SparseBooleanArray keeps its keys ascending, so sorted index i is the same position
            // as keyAt(i); entries whose value is false are skipped.
            for (int i = 0; i < temp.size(); i++)
            {
                if (temp.valueAt(i))
                {
                    current_Pos = tempselectedID[i];
                    
                    // One block per row: the verse text, a blank line, then a bold "book
                    // chapter:verse" and a break, for example "Text<br><br><b>Book 1:2</b><br>".
                    select_verse = select_verse
                            + arrMainlist.get(3).get(current_Pos)
                            + "<br><br><b>"
                            + arrMainlist.get(0).get(current_Pos) + " "
                            + arrMainlist.get(1).get(current_Pos) + ":"
                            + arrMainlist.get(2).get(current_Pos) + "</b>" + "<br>";
                    
                    // Builds the same positions as text, for example "2~5~7~", which menuShare
                    // parses into selectPos_arr; current_Pos ends on the last position, 7.
                    mSelect_verse = mSelect_verse + current_Pos + "~";
                    
                }
            }
            // Passing 2 as current_pos makes menuShare parse the "~" position list into
            // selectPos_arr.
            menuShare(current_Pos, 2, select_verse, mSelect_verse, usage);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
            
    }
    
    /**
     * Parses a "~"-separated list of integers and bubble-sorts it ascending in place; each outer
     * pass moves the largest remaining value to the end. A non-numeric piece throws
     * NumberFormatException, and so does an empty string, because split returns one empty piece;
     * callers therefore pass only non-empty text.
     */
    public int[] listsorting(String pos)
    {
        String pos_str[] = pos.split("~");
        int pos_int[] = new int[pos_str.length];
        
        for (int i = 0; i < pos_str.length; i++)
        {
            pos_int[i] = Integer.parseInt(pos_str[i]);
        }
        
        for (int i = 0; i < pos_int.length; i++)
        {
            for (int j = 1; j < (pos_int.length - i); j++)
            {
                if (pos_int[j - 1] > pos_int[j])
                {
                    int temp = pos_int[j - 1];
                    pos_int[j - 1] = pos_int[j];
                    pos_int[j] = temp;
                }
            }
        }
        return pos_int;
    }
    /**
     * Sorted selected row positions from the last menuShare call made with current_pos 2;
     * bookmarking and Facebook sharing walk this array.
     */
    int selectPos_arr[];

    
    
    /**
     * Formats "<book name> <chapter> :<verse>", reading lIntBookId as a 1-based index into
     * R.array.Book.
     */
    private String Bookchap_Of_Selectverse(int verse)
    {
        return getResources().getStringArray(R.array.Book)[this.lIntBookId - 1] + " " + this.lIntchapter + " :" + verse;
    }
    
    /**
     * Enables the spinner and clears the row selection before dispatching, so the action works
     * only from the strings and positions already gathered. With current_pos 2 the "~" list
     * becomes selectPos_arr. The type then chooses the action: 4 bookmarks each position, 3 shares
     * as an image, 1 copies, 2 shares a Facebook link and anything else opens notes.
     */
    private void menuShare(int selector_Pos, int current_pos,String select_verse , String mSelect_verse,int type)
    {
    	spinner_book.setEnabled(true);
        wordsearchAdapter.removeSelection();
        if (current_pos == 2)
        {
            // The trailing "~" is dropped by split, so "2~5~7~" gives [2, 5, 7].
            String[] mSelect_verses = mSelect_verse.split("~");
            int selectpos_arr[] = new int[mSelect_verses.length];
            
            for (int i = 0; i < mSelect_verses.length; i++)
            {
                selectpos_arr[i] = Integer.parseInt(mSelect_verses[i]);
            }
            this.selectPos_arr = selectpos_arr;
        }
        
            if (type == 4)
            {
                if (current_pos == 2)
                {
                    for (int i = 0; i < selectPos_arr.length; i++)
                    {
                        // One bookmark call per row, each with its own toast and adapter rebuild;
                        // three selected rows give three toasts and three rebuilds.
                        bookmark_layout(selectPos_arr[i]);
                    }
                }
                else
                {
                    bookmark_layout(selector_Pos);
                }
            }
            else if (type == 3)
            {
                if (current_pos == 2)
                {
                    Others_share(select_verse);
                }
                else
                {
                    Others_share(select_verse);
                }
            }
            else if (type == 1)
            {
                if (current_pos == 2)
                {
                    copy_layout(select_verse);
                }
                else
                {
                    copy_layout(select_verse);
                }
            }
            else if(type == 2)
            {
                if (current_pos == 2)
                {
                    fbshare(selectPos_arr);
                }
                else
                {
                    fbshare(selectPos_arr);
                }
            
            }
            else
            {
                if (current_pos == 2)
                {
                    Notes(select_verse);
                }
                else
                {
                    Notes(select_verse);
                }
            }
    }
    
    /**
     * Saves a bookmark for one row, then reloads the text of every bookmark and rebuilds the list
     * adapter with it. Columns 4, 1 and 2 are read as book id, chapter and verse; if any of them
     * fails to parse, the outer catch ends the call with no toast and no rebuild.
     */
    private void bookmark_layout(int selector_Pos)
    {
        
        
        try
        {
            int lIntVerse = this.lIntVerse;
            int lIntBookId = Integer.parseInt(arrMainlist.get(4).get(selector_Pos));
            int lIntchapter = Integer.parseInt(arrMainlist.get(1).get(selector_Pos));
            int lIntVerseNo = Integer.parseInt(arrMainlist.get(2).get(selector_Pos));
            
            String Check_bookMark = db.setBookMark(lIntBookId, lIntchapter, lIntVerseNo, 0);
            int check_len = Check_bookMark.length();
            
            // The message returned by setBookMark is shown unchanged in the toast.
            Toast.makeText(getApplicationContext(), Check_bookMark, Toast.LENGTH_LONG).show();
            
            ArrayList<String> alAllcount = new ArrayList<String>();
            
            // Every cursor is read to its end and closed, and each TB value with "<br>" removed
            // joins alAllcount. An error while reading stops the loop, but the adapter below is
            // still rebuilt with the texts gathered so far.
            List<Cursor> books = db.getBookMarks();
            try
            {
                for (int i = 0; i < books.size(); i++)
                {
                    Cursor c = books.get(i);
                    if (c.moveToFirst())
                    {
                        do
                        {
                            if (MiddlewareInterface.lIntlanguage == 1)
                            {
                                String ldata = c.getString(c.getColumnIndex("TB"));
                                ldata = ldata.replace("<br>", "");
                                alAllcount.add(ldata);
                            }
                            else
                            {
                                String ldata = c.getString(c.getColumnIndex("TB"));
                                ldata = ldata.replace("<br>", "");
                                alAllcount.add(ldata);
                            }
                        }
                        while (c.moveToNext());
                    }
                    c.close();
                }
                
                if (animationvisibleCheck)
                {
                    animationvisibleCheck = false;
                    closeButtons();
                }
            }
            catch (Exception e)
            {
            }
            
            // The fresh adapter starts with no selection, which is why any open actions are closed
            // after it is attached.
            wordsearchAdapter = new WordsearchAdapter(WordsearchActivity.this, arrMainlist, alAllcount, curnt_words);
            LinearLayoutManager llm = new LinearLayoutManager(WordsearchActivity.this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(llm);
            recyclerView.setAdapter(wordsearchAdapter);
            wordsearchAdapter.setClickListener(WordsearchActivity.this);
            wordsearchAdapter.notifyDataSetChanged();
            spinner_book.setEnabled(true);
            if (animationvisibleCheck)
            {
                animationvisibleCheck = false;
                closeButtons();
            }
        }
        catch (Exception e)
        {
            
        }
        
        
    }
    
    /**
     * Opens NotesActivity with the selected verses' HTML under "notes" and true under
     * "notes_boolean".
     */
    private void Notes(String Select_verse)
    {
    	spinner_book.setEnabled(true);
    	
    	
        Intent lIntent = new Intent(WordsearchActivity.this, NotesActivity.class);
        Boolean bonotes = true;
        Bundle lobjBundle = new Bundle();
        lobjBundle.putString("notes", Select_verse);
        lobjBundle.putBoolean("notes_boolean", bonotes);
        startActivity(lIntent.putExtras(lobjBundle));
    }
    
    
    /**
     * Turns the HTML block into plain text and opens DefaultImageShareActivity with it, together
     * with the book id, chapter and verse of the row held in the static verse field.
     */
    private void Others_share(String select_verse)
    {
        spinner_book.setEnabled(true);
        wordsearchAdapter.removeSelection();
        
        
        
        String Select_verse = getselectverse(select_verse);
        
        // Trace for one row: "Text<br><br><b>Book 1:2</b><br><br/>" loses "<br/>", "</b>" and each
        // "<br>", leaving "Text<b>Book 1:2"; "<b>" then becomes a newline, giving "Text\nBook
        // 1:2".
        Select_verse = Select_verse.replace('~', ' ');
        Select_verse = Select_verse.replace("<font><strong><small>", "");
        Select_verse = Select_verse.replace("</small></strong></font>", "");
        Select_verse = Select_verse.replace("<br/>", "");
        Select_verse = Select_verse.replace("</b>", "");
        Select_verse = Select_verse.replace("<br>", "");
        Select_verse = Select_verse.replace("<b>", "\n");
        Select_verse = Select_verse.replace("<b/>", "");
        Select_verse = Select_verse.replace("\n\n", "");
        
        
        // The text may cover several rows, but the book, chapter and verse sent come only from the
        // lowest selected row.
        int chapno = Integer.parseInt(arrMainlist.get(1).get(verse));
        int bookid = Integer.parseInt(arrMainlist.get(4).get(verse));
        
        Intent lIntent = new Intent(getApplicationContext(), DefaultImageShareActivity.class);
        Bundle lobjBundle = new Bundle();
        lobjBundle.putString("text", Select_verse);
        lobjBundle.putInt("book", bookid);
        lobjBundle.putInt("chap", chapno);
        lobjBundle.putInt("verse", Integer.parseInt(arrMainlist.get(2).get(verse)));
        lIntent.putExtras(lobjBundle);
        startActivity(lIntent);
            
    }
    
    /**
     * Replaces each '~' with a space and appends "<br/>"; a null input fails in the try block and
     * comes back as null.
     */
    private String getselectverse(String mselect_verse)
    {
        String select_verse = mselect_verse;
        try
        {
            select_verse = select_verse.replace('~', ' ');
            select_verse = select_verse + "<br/>";
        }
        catch (Exception e)
        {
            
        }
        return select_verse;
        
    }
    
    /**
     * Formats "<book name>~<chapter>~<position>" from the lIntBookId and lIntchapter fields.
     */
    private String BooknameS(int selector_Pos)
    {
        return getResources().getStringArray(R.array.Book)[this.lIntBookId - 1] + "~" + this.lIntchapter + "~" + selector_Pos;
    }
    
    /**
     * Reads TB from a getBible cursor for lIntBookId, lIntchapter and the given position,
     * capitalises each " he " and prefixes the Version column. It then strips the font tags, turns
     * "<br/>" into line breaks and ends with a newline; if reading Version fails, the capitalised
     * text is kept without the prefix.
     */
    private String Select_verse(int selected_Pos)
    {
        String lstrBook[] = getResources().getStringArray(R.array.Book);
        
        Cursor c = db.getBible(this.lIntBookId, this.lIntchapter, selected_Pos);
        String BooknameS = lstrBook[this.lIntBookId - 1];
        
        String Select_verse = "";
        
        Select_verse = c.getString(c.getColumnIndex("TB"));
        try
        {
            Select_verse = Select_verse.replace(" he ", " He ");
            Select_verse = c.getString(c.getColumnIndex("Version")) + "  " + Select_verse;
        }
        catch (Exception e)
        {
            
        }
        Select_verse = Select_verse.replace('~', ' ');
        Select_verse = Select_verse.replace("<font><strong><small>", "");
        Select_verse = Select_verse.replace("</small></strong></font>", "");
        Select_verse = Select_verse.replace("<br/>", "\n");
        Select_verse = Select_verse.replace("<b/>", "");
        Select_verse = Select_verse.replace("<b>", "");
        
        return Select_verse + "\n";
        
    }
    
    /**
     * Builds a link for the Facebook share dialog from the rows at pos. The book name and chapter
     * come only from the last row, because bm is overwritten on each pass, while every row's verse
     * number is joined with "~". For example, verses 3 and 5 of chapter 2 give a search value of
     * "<book>^2^3~5".
     */
    private void fbshare(int[] pos)
    {
        try
        {
            int len = pos.length;
            String verseNos[] = new String[len];
            String bm = "";
            String Select_verse = "";

            for (int i = 0; i < pos.length; i++)
            {
                Select_verse = Select_verse + arrMainlist.get(3).get(pos[i]);
                Select_verse += "<br/>";
                Select_verse += "<b>";
                Select_verse = Select_verse + BooknameE(pos[i]);
                Select_verse += "</b>";
                bm = BooknameE(pos[i]);
                verseNos[i] = arrMainlist.get(2).get(pos[i]);
            }
            // BooknameE returns "book~chapter~verse", so piece 0 is the book name and piece 1 the
            // chapter.
            String s_str[] = bm.split("~");
            Bookname = s_str[0];
            chapter = s_str[1];
            
            // The verse list starts with the first row's number and adds each later one after a
            // "~"; version keeps only that first number.
            String verses = verseNos[0];
            version = verses;

            for (int i = 1; i < len; i++)
            {
                verses += "~" + verseNos[i];
            }

            String content = "This content is shared from French Bible app";
            String downloadversion = "French";
            String buylink = "com.soltanex.frenchbible";
            
            String url = "https://verse-share.example/appsharing.php?version=French"
                    + "&search=" + Bookname + "^" + chapter + "^" + verses + "&content="
                    + content + "&downversion=" + downloadversion + "&link="
                    + buylink + "&hl=en";

            // The dialog receives only the link as its content.
            ShareDialog.show(WordsearchActivity.this, new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(url)).build());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    
    /**
     * Joins columns 0, 1 and 2 of the row as "book~chapter~verse", the form that fbshare splits on
     * "~".
     */
    private String BooknameE(int selector_Pos)
    {
        String lstrBook[] = getResources().getStringArray(R.array.Book);
        return arrMainlist.get(0).get(selector_Pos) + "~" + arrMainlist.get(1).get(selector_Pos) + "~"
                + arrMainlist.get(2).get(selector_Pos);
    }
    
    private void copy_layout(String select_verse)
    {
        // Html.fromHtml parses the markup and the string concatenation keeps only its plain text,
        // so "<br>" becomes a line break and bold tags drop; the replace calls below clear any tag
        // text still left and turn '~' into spaces.
        String copy_verse = "" + Html.fromHtml(select_verse);
        
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        
        String select_verses = copy_verse;
        
        select_verses = copy_verse.replace('~', ' ');
        select_verses = select_verses.replace("<font><strong><small>", "");
        select_verses = select_verses.replace("</small></strong></font>", "");
        select_verses = select_verses.replace("<br/>", "\n");
        select_verses = select_verses.replace("<b/>", "");
        select_verses = select_verses.replace("<b>", "");
        select_verses = select_verses.replace("</b>", "");
        
        try
        {
            // The clipboard is written only on API 11 and above, but the toast, the selection
            // clear and the button close run on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            {
                
                clipboard.setText(select_verses);
                
            }
            Toast.makeText(getApplicationContext(), "Copied verse(s).", Toast.LENGTH_LONG).show();
            spinner_book.setEnabled(true);
            wordsearchAdapter.removeSelection();
            if (animationvisibleCheck)
            {
                animationvisibleCheck = false;
                closeButtons();
            }
        }
        catch (Exception e)
        {
            
        }
    }
    
    /**
     * Toggles the tapped row (the 1 is passed through to the adapter) and redraws. While at least
     * one row is selected the buttons open only once, guarded by animationvisibleCheck, so further
     * taps don't replay the animation; when the last selection goes they close. Below API 11 the
     * copy pair is made clickable but not animated.
     */
    @Override public void ItemClicked(View v, int position)
    {
        try
        {
            wordsearchAdapter.toggleSelection(position, 1);
            wordsearchAdapter.notifyDataSetChanged();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            {
                if (wordsearchAdapter.getSelectionCount() != 0)
                {
                    
                    if (!animationvisibleCheck)
                    {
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
                else
                {
                    animationvisibleCheck = false;
                    closeButtons();
                }
            }
            else
            {
                
                if (wordsearchAdapter.getSelectionCount() != 0)
                {
                    
                    if (!animationvisibleCheck)
                    {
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
                else
                {
                    animationvisibleCheck = false;
                    closeButtons();
                }
                
            }
            
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
    }
    
    /**
     * Counts the entries of the verse-number column that are not "ad" in any letter case, and
     * shows "Found: n" in the static found view; for example ["3","ad","7"] gives "Found: 2". A
     * null entry, or found not yet set by onCreate, ends in the catch.
     */
    public static void getCount(String[] wordsCount)
    {
    	try
    	{
    	
	        int ctnWordCount = 0;
	        
	        for (int i = 0; i < wordsCount.length; i++)
	        {
	            if (!wordsCount[i].equalsIgnoreCase("ad"))
	            {
	                ctnWordCount++;
	            }
	        }
	        
	        found.setVisibility(View.VISIBLE);
	        found.setText("Found: " + Integer.toString(ctnWordCount));
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}
        
    }

    /**
     * Runs one search: a cancelable indeterminate dialog before it, the database query in the
     * background, and the list rebuild on the main thread after it. The result uses the same
     * column-list form as arrMainlist.
     */
    class TestAsynch extends AsyncTask<String, Integer, ArrayList<ArrayList<String>>>
    {
        ProgressDialog prog;
        
        @Override protected void onPreExecute()
        {
            prog = new ProgressDialog(WordsearchActivity.this);
            prog.setTitle("Please wait..");
            prog.setIndeterminate(true);
            prog.setCancelable(true);
            prog.show();
        }
        
        @Override protected ArrayList<ArrayList<String>> doInBackground(String... params)
        {
            Log.d("DoINBackGround", "On doInBackground...");
            
            // Book 0 (all books) searches the whole text with getwords; any other value limits
            // getbookword to that book.
            if (book != 0)
            {
                arr = db.getbookword(params[0], book);
            }
            else
            {
                arr = db.getwords(params[0]);
            }
            return arr;
        }
        
        @Override protected void onProgressUpdate(Integer... values)
        {
            Log.d("You are in progress update ... " + values[0], null);
        }
        
        @Override protected void onPostExecute(ArrayList<ArrayList<String>> result)
        {
        	try
        	{
	            if (prog != null)
	            {
	                // The dialog is dismissed first so that it closes even when a later step
	                // fails.
	                prog.dismiss();
	            }
	            
	            // With no match the shown rows stay, so their list stays too: the share and bookmark
	            // actions index into it by row position.
	            if (result.size() != 0)
	            {
	                arrMainlist = new ArrayList<ArrayList<String>>();
	                arrMainlist = result;
	            }
	            
	            String searchText = myFilter.getText().toString();
	            
	            ArrayList<String> alAllcount = new ArrayList<String>();
	            
	            // The same bookmark reload as in bookmark_layout; the texts go to the new adapter
	            // together with the search word.
	            List<Cursor> books = db.getBookMarks();
	            try
	            {
	                for (int i = 0; i < books.size(); i++)
	                {
	                    Cursor c = books.get(i);
	                    if (c.moveToFirst())
	                    {
	                        do
	                        {
	                            if (MiddlewareInterface.lIntlanguage == 1)
	                            {
	                                String ldata = c.getString(c.getColumnIndex("TB"));
	                                ldata = ldata.replace("<br>", "");
	                                alAllcount.add(ldata);
	                            }
	                            else
	                            {
	                                String ldata = c.getString(c.getColumnIndex("TB"));
	                                ldata = ldata.replace("<br>", "");
	                                alAllcount.add(ldata);
	                            }
	                        }
	                        while (c.moveToNext());
	                    }
	                    c.close();
	                }
	            }
	            catch (Exception e)
	            {
	            }
	            
	            // Read from the field when the results arrive, so text edited while the query ran
	            // is what the adapter and the toast receive.
	            curnt_words = myFilter.getText().toString();
	            bookselection = true;
	            
	            try
	            {
	                if (result.size() == 0)
	                {
	                    // An empty result shows, for example, "grace  Not Found" and hides the
	                    // keyboard; the list keeps its old rows and old adapter.
	                    Toast.makeText(WordsearchActivity.this, curnt_words + "  Not Found", Toast.LENGTH_LONG).show();
	                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	                    inputMethodManager.hideSoftInputFromWindow(myFilter.getWindowToken(), 0);
	                }
	                else
	                {
	                    LinearLayoutManager llm = null;
	                    
	                    wordsearchAdapter = new WordsearchAdapter(WordsearchActivity.this, result, alAllcount, curnt_words);
	                    llm = new LinearLayoutManager(WordsearchActivity.this, LinearLayoutManager.VERTICAL, false);
	                    recyclerView.setLayoutManager(llm);
	                    recyclerView.setAdapter(wordsearchAdapter);
	                    wordsearchAdapter.setClickListener(WordsearchActivity.this);
	                    // Column 2 holds one entry per row, so its size minus the "ad" entries is
	                    // the count shown.
	                    getCount(result.get(2).toArray(new String[0]));
	                    
	                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	                    
	                    // Hide the soft keyboard
	                    inputMethodManager.hideSoftInputFromWindow(myFilter.getWindowToken(), 0);
	                }
	            }
	            
	            catch (Exception e)
	            {
	                e.printStackTrace();
	            }
	            
	            try
	            {
	                // A new adapter starts without a selection, so open buttons are closed here;
	                // after an empty result the old adapter's selection is cleared as well.
	                if (animationvisibleCheck)
	                {
	                    animationvisibleCheck = false;
	                    wordsearchAdapter.removeSelection();
	                    closeButtons();
	                }
	            }
	            catch (Exception e)
	            {
	            }
        	}
        	catch (Exception e)
        	{
        		e.printStackTrace();
        	}
        }
        
    }
    
    /**
     * Reapplies the background from the static Font_color each time the screen returns, so a
     * colour change made while it was hidden shows at once. Any open actions are then closed; if
     * setting the colour throws, the method returns before that step.
     */
    @Override protected void onResume()
    {
        super.onResume();
        try
        {
            if (MiddlewareInterface.Font_color == 0)
            {
                wordsearch.setBackgroundColor(ContextCompat.getColor(WordsearchActivity.this, R.color.white));
            }
            else if (MiddlewareInterface.Font_color == 1)
            {
                wordsearch.setBackgroundColor(ContextCompat.getColor(WordsearchActivity.this, R.color.black));
            }
            else
            {
                wordsearch.setBackgroundColor(ContextCompat.getColor(WordsearchActivity.this, R.color.default_bg));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return;
        }
            try
            {
                if (animationvisibleCheck)
                {
                    animationvisibleCheck = false;
                    closeButtons();
                }
            }
            catch (Exception e)
            {
            }

    }
    
    /**
     * Does nothing when bAdFree is set; otherwise it loads a new AdRequest into adview and
     * swallows any failure.
     */
    private void RefreshAds()
    {
        try
        {
            if (MiddlewareInterface.bAdFree)
            {
                return;
            }
            
            AdRequest adRequest = new AdRequest.Builder().build();
            adview.loadAd(adRequest);
            
        }
        catch (Exception e)
        {
            
        }
            
    }
    
    /**
     * Acts only once bdataload is true: it filters dataAdapter by the value and passes garrData to
     * Updatedata.
     */
    private void filterdata(String value)
    {
        try
        {
            if (bdataload)
            {
                dataAdapter.getFilter().filter(value);
                bookselection = true;
                Updatedata(garrData);
            }
        }
        catch (Exception e)
        {
            
        }
    }
    
    /**
     * InMobi banner callbacks show linearad on a successful load or when the banner screen opens,
     * and hide it on failure, interaction, dismissal or leaving the app.
     */
    class AdBannerListener implements IMBannerListener
    {
        
        @Override public void onBannerInteraction(IMBanner banner, Map<String, String> params)
        {
            linearad.setVisibility(View.GONE);
        }
        
        @Override public void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode)
        {
            linearad.setVisibility(View.GONE);
        }
        
        @Override public void onBannerRequestSucceeded(IMBanner banner)
        {
            linearad.setVisibility(View.VISIBLE);
        }
        
        @Override public void onDismissBannerScreen(IMBanner banner)
        {
            linearad.setVisibility(View.GONE);
        }
        
        @Override public void onLeaveApplication(IMBanner banner)
        {
            linearad.setVisibility(View.GONE);
        }
        
        @Override public void onShowBannerScreen(IMBanner banner)
        {
            linearad.setVisibility(View.VISIBLE);
        }
        
    }
    
    /**
     * Position 0 (all books) has no chapters and returns at once. Otherwise it makes one label per
     * row of the getChapter cursor, "<chapter_english> i" counting from 1, so three rows give
     * labels 1, 2 and 3, and wraps them in a SpinnerAdapter; errors are swallowed.
     */
    private void showChapter(int bookId)
    {
        if (bookId == 0)
        {
            return;
        }
        try
        {
            String lstrChapter = "";
            Cursor c = db.getChapter(bookId);
            List<String> ls = new Vector<String>();
            
            lstrChapter = getString(R.string.chapter_english);
            
            for (int i = 1; i <= c.getCount(); i++)
            {
                ls.add(lstrChapter + " " + i);
            }
            
            Context ctx = getSupportActionBar().getThemedContext();
             SpinnerAdapter dataAdapter = new SpinnerAdapter(ctx,
                    com.facebook.R.layout.support_simple_spinner_dropdown_item, android.R.id.text1, ls);
            dataAdapter.setDropDownViewResource(com.facebook.R.layout.support_simple_spinner_dropdown_item);
            
        }
        catch (Exception e)
        {
            
        }
    }
    
    private void Updatedata(ArrayList<ArrayList<String>> result)
    {
        
    }
    
    /**
     * With actions open, back only clears the selection and closes them, keeping the screen.
     * Otherwise it shows the shared interstitial when one is loaded and the app is not in the
     * background, then leaves through super.
     */
    @Override public void onBackPressed()
    {
        if (animationvisibleCheck)
        {
            wordsearchAdapter.removeSelection();
            animationvisibleCheck = false;
            closeButtons();
            
        }
        else
        {
            if (MiddlewareInterface.googleInterstitialAdView != null &&
                        MiddlewareInterface.googleInterstitialAdView.isLoaded() &&
                            !MiddlewareInterface.isBackgroundRunning(getApplicationContext())) {
                MiddlewareInterface.googleInterstitialAdView.show();
            }

            super.onBackPressed();
        }
        
    }
    
    // close FAB
    public void closeButtons()
    {
        // Redraws the rows first so a selection just cleared is shown, then plays the close
        // animation on all ten views and makes them non-clickable so the hidden buttons can't
        // fire. It needs wordsearchAdapter, which exists whenever the buttons have been opened.
        wordsearchAdapter.notifyDataSetChanged();
        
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
}
