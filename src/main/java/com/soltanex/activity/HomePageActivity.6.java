package com.soltanex.activity;
import android.database.Cursor;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import com.soltanex.ReadingPlans.ReadingPlanDBHelper;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.frenchbible.R;
import java.util.ArrayList;

public class HomePageActivity extends AppCompatActivity  {

	private DataBaseHelper db;
	private ReadingPlanDBHelper readingdb;
	String bookName[];
	String readingPlanBooksArr[];
	ProgressBar progressBar;
	/**
	 * Builds a reading plan chosen by a case-insensitive type name. Most branches turn it into a
	 * list of rows, each a list of "BookName~chapter" strings, and pass that list to
	 * GetReadingPlanStartDetailsWithDate. A null or unmatched type only hides the progress bar.
	 */
	public void getReadingPlanData(String readingPlanType) {
		try {
			progressBar =findViewById(com.firebase.ui.auth.R.id.progressBar);
			// Book numbers from the plans are 1-based indexes into this array, so book 1 reads
			// element 0.
			readingPlanBooksArr=getResources().getStringArray(R.array.Book);
			ArrayList<String> valuelst = new ArrayList<>();
			ArrayList<ArrayList<String>> eachRow = new ArrayList<>();
			if (readingPlanType != null) {
				if(readingPlanType.equalsIgnoreCase("CanonicalTwoYear"))
				{
					try{
						// Covers days 1 to 730. Every day adds one row, even an empty one, so the
						// row at index d-1 is always day d.
						for (int i = 0; i<730; i++) {
							String day = (i+1) + "";
							Cursor cur = readingdb.getTwoyearplan(day);
							if(cur != null && cur.moveToFirst()) {
								do {
									String chapterVal = cur.getString(cur.getColumnIndex("Book"));
									// Skips rows whose book is "-", empty, or the literal text
									// "null".
									if (!chapterVal.equalsIgnoreCase("-") && !chapterVal.equalsIgnoreCase("null") && !chapterVal.equalsIgnoreCase(""))
									{
										int bInt =Integer.parseInt(chapterVal);
										String bookN = readingPlanBooksArr[bInt-1];
										String fromChapter = cur.getString(cur.getColumnIndex("Fromchapter"));
										String toChapter = cur.getString(cur.getColumnIndex("Tochapter"));
										if(fromChapter!= null && !fromChapter.equalsIgnoreCase("") && !fromChapter.equalsIgnoreCase("null")) {
											// A non-numeric chapter throws here and drops only
											// this cursor row. The rest of the day is still read.
											try {
												fromChapter = fromChapter.replace("\n","").trim();
												if(toChapter!= null && !toChapter.equalsIgnoreCase("") && !toChapter.equalsIgnoreCase("null")) {
													toChapter = toChapter.replace("\n","").trim();
													int fChap = Integer.parseInt(fromChapter);
													int tChap = Integer.parseInt(toChapter);
													// Expands an inclusive range, so chapters 3 to 5
													// give "~3", "~4" and "~5". If the start is not
													// below the end, only the start chapter is added.
													if (fChap < tChap) {
														for (int j = fChap; j <= tChap; j++) {
															valuelst.add(bookN + "~" + j);
														}
													} else {
														valuelst.add(bookN + "~" + fChap);
													}
												}
												else
												{
													// With no end chapter, the trimmed start text is
													// added as it is, without being parsed.
													valuelst.add(bookN + "~" + fromChapter);
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
										else
										{
											try {
												// With no start chapter, the whole book is listed as
												// chapters 1 to size, using the count of this list
												// rather than its values.
												ArrayList<String> chapList = db.getChapterDetails(bInt);
												if (chapList.size() > 0) {
													for(int j=1;j<=chapList.size(); j++)
													{
														valuelst.add(bookN + "~" + j);
													}
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
								} while(cur.moveToNext());
							}
							// A new list is made after each add because eachRow keeps a reference
							// to the list. Reusing one list would make every row the same.
							eachRow.add(valuelst);
							valuelst = new ArrayList<>();
						}
						GetReadingPlanStartDetailsWithDate(eachRow,readingPlanType);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				else if(readingPlanType.equalsIgnoreCase("CanonicalOneYear")){
					// Column-oriented data: index 2 holds book numbers, 3 start chapters and 4 end
					// chapters, with one entry per reading.
					ArrayList<ArrayList<String>> OneyearPlan = readingdb.getFiftyTwoWeekReadingPlan();
					try {
						// Reads entries 0 to 363. A shorter list throws and the catch skips the
						// call at 135.
						for (int i = 0; i < 364; i++) {
							String chapterVal = OneyearPlan.get(2).get(i);
							if (!chapterVal.equalsIgnoreCase("-") && !chapterVal.equalsIgnoreCase("null") && !chapterVal.equalsIgnoreCase(""))
							{
								int bInt = Integer.parseInt(chapterVal);
								String fromChapter = OneyearPlan.get(3).get(i);
								String toChapter = OneyearPlan.get(4).get(i);
								String bookN = readingPlanBooksArr[bInt-1];
								int fChap=0;
								int tChap=0;
								if(fromChapter!= null && !fromChapter.equalsIgnoreCase("") && !fromChapter.equalsIgnoreCase("null")) {
									fromChapter = fromChapter.replace("\n","").trim();
									if(toChapter!= null && !toChapter.equalsIgnoreCase("") && !toChapter.equalsIgnoreCase("null")) {
										toChapter = toChapter.replace("\n","").trim();
										fChap = Integer.parseInt(fromChapter);
										tChap = Integer.parseInt(toChapter);
										if (fChap < tChap) {
											for (int j = fChap; j <= tChap; j++) {
												valuelst.add(bookN + "~" + j);
											}
										} else {
											valuelst.add(bookN + "~" + fChap);
										}
									}
									else
									{
										valuelst.add(bookN + "~" + fromChapter);
									}
								}
								else
								{
									ArrayList<String> chapList = db.getChapterDetails(bInt);
									for(int j=1;j<=chapList.size(); j++)
									{
										valuelst.add(bookN + "~" + j);
									}
								}

								// A row is added only for a valid book here. Skipped entries
								// therefore shorten eachRow instead of leaving empty rows.
								eachRow.add(valuelst);
								valuelst = new ArrayList<>();
							}
						}
						GetReadingPlanStartDetailsWithDate(eachRow,readingPlanType);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				else if(readingPlanType.equalsIgnoreCase("CanonicalDays"))
				{
					try{
						ArrayList<ArrayList<String>> FiveDayplan = readingdb.getFiveDayReadingPlan1();
						GetReadingPlanStartDetailsWithDate(FiveDayplan,readingPlanType);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				else if(readingPlanType.equalsIgnoreCase("Chronological"))
				{
					try{
						for (int i = 0; i<365; i++){
								String day = (i+1) + "";
								Cursor cur = readingdb.getChronologicalplan(day);
								// Needs a non-null cursor. Unlike the two-year branch, a null
								// cursor throws, and the catch at 193 drops the whole plan.
								if(cur.moveToFirst()) {
									do {
										// Book and chapter text is parsed with no "-" filter and
										// no trimming. Any non-numeric value throws and ends the
										// whole plan.
										int Bnum = Integer.parseInt(cur.getString(cur.getColumnIndex("Book")));
										String fromchap = cur.getString(cur.getColumnIndex("Fromchapter"));
										String toChap = cur.getString(cur.getColumnIndex("Tochapter"));
										String bookN = readingPlanBooksArr[Bnum - 1];
										if(fromchap!= null && !fromchap.equalsIgnoreCase("null") && !fromchap.equalsIgnoreCase("")){
											if(toChap!= null && !toChap.equalsIgnoreCase("null") && !toChap.equalsIgnoreCase("")) {
												int fChap = Integer.parseInt(fromchap);
												int tChap = Integer.parseInt(toChap);
												if (fChap < tChap) {
													for (int j = fChap; j <= tChap; j++) {
														valuelst.add(bookN + "~" + j);
													}
												} else {
													valuelst.add(bookN + "~" + fChap);
												}
											}
											else
											{
												valuelst.add(bookN + "~" + fromchap);
											}
										}
										else
										{
											ArrayList<String> chapList = db.getChapterDetails(Bnum);
											for(int j=1;j<=chapList.size(); j++)
											{
												valuelst.add(bookN + "~" + j);
											}
										}

									} while(cur.moveToNext());
								}
								// One row per day, empty or not, giving 365 rows.
								eachRow.add(valuelst);
								valuelst = new ArrayList<>();
						}
						GetReadingPlanStartDetailsWithDate(eachRow,readingPlanType);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				else if(readingPlanType.equalsIgnoreCase("Historical"))
				{
					try{
						for (int i = 0; i<365; i++){
								String day = (i+1) + "";
								 Cursor cur = readingdb.getHistoricalplan(day);
								 // Same handling as the chronological branch. A null cursor or
								 // non-numeric value ends the whole plan through the catch at 241.
								 if(cur.moveToFirst()) {
									 do {
										 int Bnum = Integer.parseInt(cur.getString(cur.getColumnIndex("Book")));
										 String fromchap = cur.getString(cur.getColumnIndex("Fromchapter"));
										 String toChap = cur.getString(cur.getColumnIndex("Tochapter"));
										 String bookN = readingPlanBooksArr[Bnum - 1];
										 if(fromchap!= null && !fromchap.equalsIgnoreCase("null") && !fromchap.equalsIgnoreCase("")){
										 	if(toChap!= null && !toChap.equalsIgnoreCase("") && !toChap.equalsIgnoreCase("null")) {
												int fChap = Integer.parseInt(fromchap);
												int tChap = Integer.parseInt(toChap);
												if (fChap < tChap) {
													for (int j = fChap; j <= tChap; j++) {
														valuelst.add(bookN + "~" + j);
													}
												} else {
													valuelst.add(bookN + "~" + fChap);
												}
											}
											else
											{
												valuelst.add(bookN + "~" + fromchap);
											}
										 }
										 else
										 {
										 	ArrayList<String> chapList = db.getChapterDetails(Bnum);
										 	for(int j=1;j<=chapList.size(); j++)
										 	{
										 		valuelst.add(bookN + "~" + j);
										 	}
										 }
									 } while(cur.moveToNext());
								 }
								 eachRow.add(valuelst);
								 valuelst = new ArrayList<>();
						}
						GetReadingPlanStartDetailsWithDate(eachRow,readingPlanType);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				else if(readingPlanType.equalsIgnoreCase("Psalms"))
				{
					try{
						// Book 19 in rows of 3 chapters each.
						countChapter(19,3, readingPlanType);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				else if(readingPlanType.equalsIgnoreCase("Matthew"))
				{
					try{
						// This local list hides the bookName field. Entries are "from~to" chapter
						// ranges, or a single chapter such as "22".
						ArrayList<String> bookName = new ArrayList();
						bookName.add("1~2");
						bookName.add("3~5");
						bookName.add("6~8");
						bookName.add("9~12");
						bookName.add("13~15");
						bookName.add("16~19");
						bookName.add("20~22");
						bookName.add("23~24");
						bookName.add("25~26");
						bookName.add("27~28");

						mChapterForPlan(bookName, 40,readingPlanType);
					}catch(Exception e){
						e.printStackTrace();
					}
				}else if(readingPlanType.equalsIgnoreCase("John"))
				{
					try{
						ArrayList<String> bookName = new ArrayList();
						bookName.add("1~2");
						bookName.add("3~4");
						bookName.add("5~6");
						bookName.add("7~8");
						bookName.add("9~10");
						bookName.add("11~12");
						bookName.add("13~14");
						bookName.add("15~16");
						bookName.add("17~19");
						bookName.add("20~21");
						mChapterForPlan(bookName, 43,readingPlanType);
					}catch(Exception e){
						e.printStackTrace();
					}
				}else if(readingPlanType.equalsIgnoreCase("Romans"))
				{
					try{
						countChapter(45,2, readingPlanType);
					}catch(Exception e){
						e.printStackTrace();
					}
				}else if(readingPlanType.equalsIgnoreCase("Proverbs"))
				{
					try{
						ArrayList<String> bookName = new ArrayList();
						bookName.add("1~2");
						bookName.add("3~4");
						bookName.add("5~6");
						bookName.add("7~8");
						bookName.add("9~10");
						bookName.add("11~12");
						bookName.add("13~14");
						bookName.add("15~16");
						bookName.add("17~18");
						bookName.add("19~20");
						bookName.add("21~22");
						bookName.add("23~24");
						bookName.add("25~26");
						bookName.add("27~28");
						bookName.add("29~31");
						mChapterForPlan(bookName, 20,readingPlanType);
					}catch(Exception e){
						e.printStackTrace();
					}
				}else if(readingPlanType.equalsIgnoreCase("Genesis"))
				{
					try{
						ArrayList<String> bookName = new ArrayList();
						bookName.add("1~2");
						bookName.add("3~4");
						bookName.add("5~6");
						bookName.add("7~9");
						bookName.add("10~12");
						bookName.add("13~14");
						bookName.add("15~17");
						bookName.add("18~19");
						bookName.add("20~22");
						bookName.add("23~25");
						bookName.add("26~28");
						bookName.add("29~31");
						bookName.add("32~34");
						bookName.add("35~36");
						bookName.add("37~38");
						bookName.add("39~40");
						bookName.add("41~42");
						bookName.add("43~45");
						bookName.add("46~48");
						bookName.add("49~50");
						mChapterForPlan(bookName, 1,readingPlanType);
					}catch(Exception e){
						e.printStackTrace();
					}
				}else if(readingPlanType.equalsIgnoreCase("Luke"))
				{
					try{
						ArrayList<String> bookName = new ArrayList();
						bookName.add("1~2");
						bookName.add("3~5");
						bookName.add("6~8");
						bookName.add("9~10");
						bookName.add("11~12");
						bookName.add("13~15");
						bookName.add("17~19");
						bookName.add("20~21");
						bookName.add("22");
						bookName.add("23~24");

						mChapterForPlan(bookName, 42,readingPlanType);
					}catch(Exception e){
						e.printStackTrace();
					}
				}else if(readingPlanType.equalsIgnoreCase("1 Corinthians"))
				{
					try{
						countChapter(46,2, readingPlanType);
					}catch(Exception e){
						e.printStackTrace();
					}
				}else if(readingPlanType.equalsIgnoreCase("Isaiah"))
				{
					try{
						ArrayList<String> bookName = new ArrayList();
						bookName.add("1~2");
						bookName.add("3~4");
						bookName.add("5~6");
						bookName.add("7~9");
						bookName.add("10~12");
						bookName.add("13~14");
						bookName.add("15~17");
						bookName.add("18~19");
						bookName.add("20~22");
						bookName.add("23~25");
						bookName.add("26~28");
						bookName.add("29~31");
						bookName.add("32~34");
						bookName.add("35~36");
						bookName.add("37~38");
						bookName.add("39~40");
						bookName.add("41~42");
						bookName.add("43~45");
						bookName.add("46~48");
						bookName.add("49~50");
						bookName.add("51");
						bookName.add("52~53");
						bookName.add("54~55");
						bookName.add("56");
						bookName.add("57~58");
						bookName.add("59~60");
						bookName.add("61~62");
						bookName.add("63");
						bookName.add("64~65");
						bookName.add("66");
						mChapterForPlan(bookName, 23,readingPlanType);
					}catch(Exception e){
						e.printStackTrace();
					}
				}else if(readingPlanType.equalsIgnoreCase("Acts"))
				{
					try{
						ArrayList<String> bookName = new ArrayList();
						bookName.add("1~2");
						bookName.add("3~5");
						bookName.add("6~9");
						bookName.add("10~12");
						bookName.add("13~14");
						bookName.add("15~17");
						bookName.add("18~19");
						bookName.add("20~22");
						bookName.add("23~25");
						bookName.add("26~28");
						mChapterForPlan(bookName, 44,readingPlanType);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached after every branch, because each branch and the outer try catch their own
		// exceptions.
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Splits one book into rows of chapCount consecutive chapters.
	 */
	private void countChapter(int bookNumber,int chapCount,String readingPlanType) {
		ArrayList<String> eachChapter = new ArrayList<>();
		ArrayList<ArrayList<String>> rows = new ArrayList<>();
		bookName=getResources().getStringArray(R.array.Book);
		String bookN = bookName[bookNumber-1];
		ArrayList<String> chapList = db.getChapterDetails(bookNumber);
		// Integer division drops any remainder. For example, 10 chapters with chapCount 3 give 3
		// rows, and chapter 10 is in none of them.
		int divideChapter = chapList.size()/chapCount ;
		int j = 1;
		for(int i=1;i<=divideChapter;i++) {
			int total = i * chapCount ;
			for (; j <=  total; j++) {

				// Unlike the plan branches, this adds the values from chapList rather than the
				// running chapter number.
				eachChapter.add(bookN + "~" +chapList.get(j-1));
			}
			// j already equals total + 1 after the inner loop, so each row starts right after the
			// previous one. With chapCount 3, row 2 holds positions 4 to 6.
			j = total + 1;
			rows.add(eachChapter);
			// A fresh list is needed because rows keeps a reference to each row list.
			eachChapter = new ArrayList<>();
		}
		GetReadingPlanStartDetailsWithDate(rows,readingPlanType);
	}




}
