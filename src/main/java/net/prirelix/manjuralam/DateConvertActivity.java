/*
 * Converts dates both ways between the Bengali calendar its own comments name (Baisakh to Chaitra)
 * and the Gregorian calendar on one screen. One button opens a dialog of three number pickers, and
 * the chosen day, month and year go through the inner BnToEn class, which returns a Gregorian date
 * and weekday. The other button opens the platform date picker, and its result goes through
 * getEnDays, the Bengali month and divisor lookups and the digit formatters. Both directions share
 * the fields daysInFeb and daysInFalgun, and each conversion must set them before the lookups that
 * read them. An interstitial ad starts loading at creation and is shown when the screen finishes.
 */
package net.prirelix.manjuralam;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;
import java.util.Locale;

public class DateConvertActivity extends Activity {

    /**
     * Pattern for android.text.format.DateFormat.format; the picked Gregorian date appears on its
     * button in this form, for example 14 April 2023.
     */
    private static final String dateTemplate = "dd MMMM yyyy";
    TextView firsthead;
    TextView secondhead;
    TextView tv_b2e_result_year;
    TextView tv_b2e_result_month;
    TextView tv_b2e_result_day;
    TextView tv_e2b_result;
    Button btn_b2e,btn_e2b;

    /**
     * Digit glyph table indexed by digit value; getBnDay and getBnYearAsString build numbers by
     * looking up each decimal digit here, so every index they use must be 0 to 9.
     */
    String[] bn_d = { "০", "১", "২", "৩", "৪", "৫", "৬", "৭", "৮", "৯" };
    /**
     * Lets the anonymous listeners and the dialog code reach the activity as a Context without
     * qualifying this.
     */
    final Context context = this;
    /**
     * Today's date, captured in onCreate, with the month zero-based as Calendar gives it;
     * onCreateDialog uses it as the date picker's starting value.
     */
    private int year, month, day;
    String bn_day, bn_month, bn_year;
    String en_year, en_month, en_day;
 // Admob
 	private InterstitialAd interstitial;

    /**
     * Length of February read by getEnDays, getEnDivisor and getEnMonthName. This is shared,
     * mutable state that onDateSet and the BnToEn constructor each overwrite before those lookups
     * run. A lookup made without setting it first uses whatever the last conversion left.
     */
    private int daysInFeb=28;
	/**
	 * Length of the Bengali month at index 10, read by getBnDays, getBnMonth and getBnDivisor;
	 * onDateSet and the BnToEn constructor set it together with daysInFeb.
	 */
	private int daysInFalgun=30;

    /**
     * Id passed to showDialog and matched in onCreateDialog.
     */
    static final int DATE_DIALOG_ID = 999;
	LinearLayout ll_bnDatein;
	
	/**
     * show Bengali date picker dialog
     */
    private void popUpBnPicker(){
    	
    	// Inflated without a parent because the AlertDialog takes it as its content view below.
    	LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.bn_datepicker_layout, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);

		alertDialogBuilder.setView(promptsView);
		
		// These labels hold the current selection as text, and the Done handler reads them rather
		// than the pickers, so every listener keeps them in step.
		final TextView tv_in_bn_day=(TextView) promptsView.findViewById(R.id.tv_in_bn_day);
		final TextView tv_in_bn_month=(TextView) promptsView.findViewById(R.id.tv_in_bn_month);
		final TextView tv_in_bn_year=(TextView) promptsView.findViewById(R.id.tv_in_bn_year);
		
		// The same asset font is used for every label on the screen that shows Bengali glyphs.
		Typeface face=Typeface.createFromAsset(getAssets(), "fonts/kal.ttf");
		tv_in_bn_day.setTypeface(face);
		tv_in_bn_month.setTypeface(face);
		tv_in_bn_year.setTypeface(face);
		
    	// Labels for days 1 to 31 sit at indexes 0 to 30, so a picker value v means day v+1; index
    	// 13 shows day 14.
    	String[] bn_day=new String[31];
    	for (int i = 0; i < bn_day.length; i++) {
    		bn_day[i]=getBnDay(i+1);
		}
    	
    	// Twelve month labels in calendar order, index 0 being the first month. getMonthNameToInt
    	// compares against these exact strings, so a change here needs the same change there.
    	String[] bn_month=new String[]{"\u09ac\u09c8\u09b6\u09be\u0996","\u099c\u09cd\u09af\u09c8\u09b7\u09cd\u09a0",
    			"\u0986\u09b7\u09be\u09dd","\u09b6\u09cd\u09b0\u09be\u09ac\u09a3","\u09ad\u09be\u09a6\u09cd\u09b0",
    			"\u0986\u09b6\u09cd\u09ac\u09bf\u09a8","\u0995\u09be\u09b0\u09cd\u09a4\u09bf\u0995",
    			"\u0985\u0997\u09cd\u09b0\u09b9\u09be\u09df\u09a3","\u09aa\u09cc\u09b7","\u09ae\u09be\u0998",
    			"\u09ab\u09be\u09b2\u09cd\u0997\u09c1\u09a8","\u099a\u09c8\u09a4\u09cd\u09b0"};
    	String[] bn_year=new String[201]; // 1350 to 1550 BS
    	for (int i = 0; i < bn_year.length; i++) {
			// Index i shows year 1350+i, which is why the listeners add 1350 to the picker value;
			// every year in this range has the four digits getBnYearAsString needs.
			bn_year[i]=getBnYearAsString(i+1350); 
		}
    	
    	final NumberPicker np_bn_day=(NumberPicker) promptsView.findViewById(R.id.np_in_bn_day);
    	final NumberPicker np_bn_month=(NumberPicker) promptsView.findViewById(R.id.np_in_bn_month);
    	final NumberPicker np_bn_year=(NumberPicker) promptsView.findViewById(R.id.np_in_bn_year);
    	
    	/**bn_day number picker*/    	
    	np_bn_day.setMinValue(0); // day starts from 1
    	// Max 30 with min 0 gives 31 entries, matching the day label array; the listeners lower it
    	// to 29 for 30-day months.
    	np_bn_day.setMaxValue(30);
    	np_bn_day.setDisplayedValues(bn_day);
    	// Picker value 13 is day 14.
    	np_bn_day.setValue(13); // default setup
    	// Blocking descendant focus keeps the picker's inner text field from taking keyboard
    	// input, so values change only by scrolling.
    	np_bn_day.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    	
    	/**bn_month number picker*/
    	np_bn_month.setMinValue(0);
    	np_bn_month.setMaxValue(11);
    	np_bn_month.setDisplayedValues(bn_month);
    	// Value 10 is the eleventh month, the one whose length depends on the leap year.
    	np_bn_month.setValue(10); // default setup
    	np_bn_month.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

    	/**bn_year number picker*/
    	np_bn_year.setMinValue(0);
    	// Max is the last index of the year array, 200.
    	np_bn_year.setMaxValue(bn_year.length-1);
    	np_bn_year.setDisplayedValues(bn_year);
    	// Value 71 is year 1350+71 = 1421.
    	np_bn_year.setValue(71); // default setup
    	np_bn_year.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

    	 // This listener recomputes the day range whenever the month changes. Month index 0..4
    	 // allows 31 days (max index 30), and the others allow 30. In a leap Gregorian year, index
    	 // 10 gets 31. A day past the new range is clamped, and the day label follows.
    	 NumberPicker.OnValueChangeListener monL = new NumberPicker.OnValueChangeListener() {
            
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            	// for last day check LeapYear concept
            	if(np_bn_month.getValue()<5){
            		np_bn_day.setMaxValue(30);
            	}else{
            		np_bn_day.setMaxValue(29);
            		
            	}
            	
            	// get text bn_day & year, so we can calculate upto which day should be extend. e.g. 30 or 29
            	int conv_bn_month=np_bn_month.getValue()+1; // value start from [0]
            	// Only the Gregorian year of the BnToEn result is read here, to decide whether
            	// index 10 can take 31 days.
            	final int conv_bn_day=np_bn_day.getValue()+1;	// for only checking LeapYear of Feb
            	final int conv_bn_year=np_bn_year.getValue()+1350; // for only checking LeapYear
            	
            	// Building BnToEn also rewrites the activity's daysInFeb and daysInFalgun, so this
            	// leap check changes state that the other lookups read.
            	DateConvertActivity.BnToEn en=new BnToEn(conv_bn_day, conv_bn_month, conv_bn_year);
            	// in b2e_en_year leapYear will be set
            	
        		if(isLeapYear(en.b2e_en_year)){
        			if(np_bn_month.getValue()==10){
        				np_bn_day.setMaxValue(30); // Falgun gets 31 days in a leap year
                	}
        		}
        		// The full 31-label array is set again after the max changes; the picker shows
        		// only the entries up to the new max.
        		np_bn_day.setMinValue(0);
        		np_bn_day.setDisplayedValues(bn_day); 
        		tv_in_bn_day.setText(bn_day[np_bn_day.getValue()]);
            	
            	// Here picker is the month picker, and its min is 0, so newVal indexes its labels
            	// directly.
            	String[] sh_text = picker.getDisplayedValues();
            	tv_in_bn_month.setText(sh_text[newVal]);
            	
            }
        };

        NumberPicker.OnValueChangeListener dayL = new NumberPicker.OnValueChangeListener() {
            
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            	// The day label follows each scroll of the day picker; with min 0, newVal indexes
            	// the label array directly.
            	String[] sh_text = picker.getDisplayedValues();
            	tv_in_bn_day.setText(sh_text[newVal]);
            }
        };
        
        // Recomputes the day range when the year changes, because the year alone decides whether
        // month index 10 has 30 or 31 days. In a leap Gregorian year index 10 gets 31 and other
        // months from index 5 get 30. Otherwise only index 10 is set back to 30. Months 0 to 4
        // keep whatever max they had.
        NumberPicker.OnValueChangeListener yearL = new NumberPicker.OnValueChangeListener() {
            
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            	
            	// get text bn_day & year, so we can calculate upto which day should be extend. e.g. 30 or 29
            	int conv_bn_month=np_bn_month.getValue()+1; // value start from [0]
            	final int conv_bn_day=np_bn_day.getValue()+1;	// for only checking LeapYear of Feb
            	final int conv_bn_year=np_bn_year.getValue()+1350; // for only checking LeapYear
            	
            	// As in the month listener, only b2e_en_year is read, and building the object
            	// resets the shared February and Falgun lengths.
            	DateConvertActivity.BnToEn en=new BnToEn(conv_bn_day, conv_bn_month, conv_bn_year);
            	// in b2e_en_year leapYear will be set
            	
        		if(isLeapYear(en.b2e_en_year)){
        			if(np_bn_month.getValue()>9 && np_bn_month.getValue()<11 ){
        				np_bn_day.setMaxValue(30); // Falgun gets 31 days in a leap year
                	}else if(np_bn_month.getValue()>=5){
                		np_bn_day.setMaxValue(29); // 30 days
                		
                	}
        		}else if(np_bn_month.getValue()==10){
        			np_bn_day.setMaxValue(29); // Falgun has 30 days otherwise
        		}
            	
            	// Here picker is the year picker, so the label shown is year 1350+newVal.
            	String[] sh_text = picker.getDisplayedValues();
            	tv_in_bn_year.setText(sh_text[newVal]);
            	
            	np_bn_day.setMinValue(0);
        		np_bn_day.setDisplayedValues(bn_day);
        		// The day label is refreshed because a smaller day range may have clamped the day.
        		tv_in_bn_day.setText(bn_day[np_bn_day.getValue()]);
            }
        };
        
        // Each picker gets its own listener; the month and year listeners can also lower or raise
        // the day picker's range.
        np_bn_day.setOnValueChangedListener(dayL);
        np_bn_month.setOnValueChangedListener(monL);
        np_bn_year.setOnValueChangedListener(yearL);
        
		alertDialogBuilder
				.setCancelable(true)
				.setPositiveButton("Done",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {
								// The result comes from the three labels, not the pickers, so it
								// is right only while the labels match the selection.
								DateConvertActivity.this.bn_day = tv_in_bn_day.getText().toString();
								DateConvertActivity.this.bn_month = tv_in_bn_month.getText().toString();
								DateConvertActivity.this.bn_year = tv_in_bn_year.getText().toString();
								DateConvertActivity.this.btn_b2e.setText(DateConvertActivity.this.bn_day + " "
										+ DateConvertActivity.this.bn_month + " " + DateConvertActivity.this.bn_year);

								// Integer.parseInt reads any Unicode decimal digit, so the Bengali
								// digit labels parse to their numeric values. The month label
								// becomes 1 to 12 through getMonthNameToInt and then 0-based for
								// BnToEn. A label that matches none gives -1, which getBnDays
								// turns into day 0.
								DateConvertActivity.BnToEn en=
								new BnToEn(Integer.parseInt(DateConvertActivity.this.bn_day),
								getMonthNameToInt(DateConvertActivity.this.bn_month)-1,
								Integer.parseInt(DateConvertActivity.this.bn_year));
									
								String day=String.valueOf(en.b2e_en_day);
								String month=en.b2e_en_month_AsString;
								String y=String.valueOf(en.b2e_en_year);
								String dayOfWeek=en.b2e_en_dayOfWeek;
								// The whole result line goes into this one view.
								tv_b2e_result_month.setText(day+" "+month+" "+y+", "+dayOfWeek);
							}
						});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
    	
    }	
	/**
	 * Converts a Bengali day, zero-based month and year into a Gregorian day, zero-based month,
	 * year and weekday. All the work happens in the constructor, which leaves the results in
	 * fields that the activity reads directly. It counts the day of the Bengali year, moves that
	 * count onto the Gregorian year it falls in, finds month and day from the Gregorian
	 * day-of-year tables, and asks Calendar for the weekday.
	 */
	public class BnToEn{
		private int bnDays;
		private int enDays;
		/**
		 * Zero-based, as Calendar.set expects.
		 */
		private int b2e_en_month;
		private String b2e_en_dayOfWeek;
    	private int b2e_en_year;
    	/**
    	 * English month name; b2e_en_month is derived from it.
    	 */
    	private String b2e_en_month_AsString;
    	private int b2e_en_day;

		// day,month,year input
    	public BnToEn(int day, int month, int year) {
    		// getBnDays reads daysInFalgun: 31 when the Gregorian year that Falgun ends in holds
    		// 29 February.
    		daysInFalgun=isLeapYear(year+594) ? 31 : 30;
    		// Day of the Bengali year, counting from 1. For example, month index 9, day 17 gives
    		// 5*31 + 4*30 + 17 = 292.
    		bnDays=getBnDays(month, day);	
    		// Day 262 is the last Bengali day mapped into the first Gregorian year, since 262+103
    		// = 365, the last day of a year with a 28-day February. For example, month index 0,
    		// day 1 of 1430 gives day 104 of 2023, and day 292 gives day 30 of the next Gregorian
    		// year.
    		if(bnDays<=262){
        		enDays=bnDays+103;
        		b2e_en_year=year+593; // Bn & En have 593/594 years gap.
        		
        	} else if (bnDays>262 ) {
        		enDays=bnDays-262;
        		b2e_en_year=year+594;
        	}
    		// This must run before getEnDivisor and getEnMonthName below, because both read
    		// daysInFeb. It also overwrites the activity field, not a local copy. The "+103" above
    		// already counts February as 28 days, so only days after 262 take a leap February.
    		if(bnDays>262 && isLeapYear(b2e_en_year)){
    			daysInFeb=29;
    		}else{
    			daysInFeb=28;
    		}
    		
    		// as en_day_to_month takes more than 31 values, so
    		// we need enDays to pick values correctly
    		if (enDays<=31){
    			b2e_en_day=enDays;
    		}else{
    			// pick the divisor from month,..()
    			b2e_en_day=enDays % getEnDivisor(enDays);
    		}
    		b2e_en_month_AsString = getEnMonthName(enDays);
    		// Converted back to a zero-based month for Calendar.set.
    		b2e_en_month=getEnMonthNameToInt(b2e_en_month_AsString)-1;
    		
    		// Calendar.getInstance starts at the current time; only year, month and day are
    		// replaced, which is enough for DAY_OF_WEEK.
    		Calendar c1 = Calendar.getInstance(Locale.getDefault());
    		c1.set(b2e_en_year, b2e_en_month, b2e_en_day);
    		// Calendar numbers weekdays from 1 for Sunday to 7 for Saturday, the order
    		// getEnDayOfWeek maps.
    		b2e_en_dayOfWeek = getEnDayOfWeek(c1.get(Calendar.DAY_OF_WEEK));
    	}
		
	}

    /**
     * Maps a Calendar DAY_OF_WEEK value, 1 for Sunday to 7 for Saturday, to a Bengali weekday
     * label; any other value returns null.
     */
    private String getBnDayOfWeek(int c_dayOfWeek) {
    	String bn_dayOfWeek = null;
    	switch (c_dayOfWeek) {
		case 1:
			bn_dayOfWeek="\u09b0\u09ac\u09bf\u09ac\u09be\u09b0";
			break;
		case 2:
			bn_dayOfWeek="\u09b8\u09cb\u09ae\u09ac\u09be\u09b0";
			break;
		case 3:
			bn_dayOfWeek="\u09ae\u0999\u09cd\u0997\u09b2\u09ac\u09be\u09b0";
			break;
		case 4:
			bn_dayOfWeek="\u09ac\u09c1\u09a7\u09ac\u09be\u09b0";
			break;
		case 5:
			bn_dayOfWeek="\u09ac\u09c3\u09b9\u09b8\u09cd\u09aa\u09a4\u09bf\u09ac\u09be\u09b0";
			break;
		case 6:
			bn_dayOfWeek="\u09b6\u09c1\u0995\u09cd\u09b0\u09ac\u09be\u09b0";
			break;
		case 7:
			bn_dayOfWeek="\u09b6\u09a8\u09bf\u09ac\u09be\u09b0";
			break;

		default:
			break;
		}
		return bn_dayOfWeek;
		
	}

    // days before the Bengali month that the given day count falls in
    private int getBnDivisor(int from_c_day) {
    	// Each branch returns the day count before the month that holds from_c_day, with the same
    	// boundaries as getBnMonth, so subtracting it leaves the day of that month. For example,
    	// 263 falls in (245, 275] and leaves 263-245 = 18. Up to day 31 it returns 1, which is why
    	// onDateSet skips the subtraction there.
    	int from_c_div = 1;
    	
    	if (from_c_day<=31){
    		from_c_div=1;
    	}else if(from_c_day>31 && from_c_day<=62){
    		from_c_div=31;
    	}else if(from_c_day>62 && from_c_day<=93){
    		from_c_div=62;
    	}else if(from_c_day>93 && from_c_day<=124){
    		from_c_div=93;
    	}else if(from_c_day>124 && from_c_day<=155){
    		from_c_div=124;
    	}else if(from_c_day>155 && from_c_day<=185){
    		from_c_div=155;
    	}else if(from_c_day>185 && from_c_day<=215){
    		from_c_div=185;
    	}else if(from_c_day>215 && from_c_day<=245){
    		from_c_div=215;
    	}else if(from_c_day>245 && from_c_day<=275){
    		from_c_div=245;
    	}
        else if(from_c_day>275 && from_c_day<=305){
        from_c_div=275;
    	}else if(from_c_day>305 && from_c_day<=305+daysInFalgun){
        	from_c_div=305;
        }
    	else if(from_c_day>305+daysInFalgun){
    		from_c_div=305+daysInFalgun;
    	}
    	
    	return from_c_div;
    	
    }
    
    /**
     * Turns one of the twelve month labels into 1 to 12 by exact comparison, in the order of the
     * picker's label array. An unmatched label returns 0, and a null one throws
     * NullPointerException at equals.
     */
    public int getMonthNameToInt(String bn_mm){
    	int to_month=0;
    	
    	if(bn_mm.equals("\u09ac\u09c8\u09b6\u09be\u0996")){to_month=1;
    	}
    	else if(bn_mm.equals("\u099c\u09cd\u09af\u09c8\u09b7\u09cd\u09a0")){to_month=2;
    	}
    	else if (bn_mm.equals("\u0986\u09b7\u09be\u09dd")){to_month=3;
    	}
    	else if (bn_mm.equals("\u09b6\u09cd\u09b0\u09be\u09ac\u09a3")){to_month=4;
    	}
    	else if (bn_mm.equals("\u09ad\u09be\u09a6\u09cd\u09b0")){to_month=5;
    	}
    	else if (bn_mm.equals("\u0986\u09b6\u09cd\u09ac\u09bf\u09a8")){to_month=6;
    	}
    	else if (bn_mm.equals("\u0995\u09be\u09b0\u09cd\u09a4\u09bf\u0995")){to_month=7;
    	}
    	else if (bn_mm.equals("\u0985\u0997\u09cd\u09b0\u09b9\u09be\u09df\u09a3")){to_month=8;
    	}
    	else if (bn_mm.equals("\u09aa\u09cc\u09b7")){to_month=9;
    	}
    	else if (bn_mm.equals("\u09ae\u09be\u0998")){to_month=10;
    	}
    	else if (bn_mm.equals("\u09ab\u09be\u09b2\u09cd\u0997\u09c1\u09a8")){to_month=11;
    	}
    	else if (bn_mm.equals("\u099a\u09c8\u09a4\u09cd\u09b0")){to_month=12;
    	}
    	
    	return to_month;
    }
    /**
     * Names the Gregorian month that holds day c_day of the year, using running month totals that
     * include daysInFeb. The branches cover every int, so the result is never null: 0 or less
     * counts as January, and anything past November counts as December. With a 28-day February,
     * 104 is over 90 and at most 120, so it is April.
     */
    public String getEnMonthName(int c_day) {
            	
    	String month_name=null;
    	if (c_day<=31){month_name="January";
    	}else if(c_day>31 && c_day<=31+daysInFeb){
    		month_name="February";
    	}else if(c_day>31+(daysInFeb) && c_day<=31+daysInFeb+31){
    		month_name="March";
    	}else if(c_day>31+(daysInFeb)+31 && c_day<=31+(daysInFeb)+31+30){
    		month_name="April";
    	}else if(c_day>31+(daysInFeb)+31+30 && c_day<=31+(daysInFeb)+31+30+31){
    		month_name="May";
    	}else if(c_day>31+(daysInFeb)+31+30+31 && c_day<=31+(daysInFeb)+31+30+31+30){
    		month_name="June";
    	}else if(c_day>31+(daysInFeb)+31+30+31+30 && c_day<=31+(daysInFeb)+31+30+31+30+31){
    		month_name="July";
    	}else if(c_day>31+(daysInFeb)+31+30+31+30+31 && c_day<=31+(daysInFeb)+31+30+31+30+31+31){
    		month_name="August";
    	}else if(c_day>31+(daysInFeb)+31+30+31+30+31+31 && c_day<=31+(daysInFeb)+31+30+31+30+31+31+30){
    		month_name="September";
    	}else if(c_day>31+(daysInFeb)+31+30+31+30+31+31+30 && c_day<=31+(daysInFeb)+31+30+31+30+31+31+30+31){
    		month_name="October";
    	}else if(c_day>31+(daysInFeb)+31+30+31+30+31+31+30+31 && c_day<=31+(daysInFeb)+31+30+31+30+31+31+30+31+30){
    		month_name="November";
    	}else if(c_day>31+(daysInFeb)+31+30+31+30+31+31+30+31+30){
    		month_name="December";
    	}

    	return month_name;
    }
    /**
     * English month name to 1 to 12; any other string returns 0.
     */
    public int getEnMonthNameToInt(String mo_name){
    	
    	int to_mm = 0;
    
    	if(mo_name.equals("January")){to_mm=1;
    	}
    	else if(mo_name.equals("February")){to_mm=2;
    	}
    	else if (mo_name.equals("March")){to_mm=3;
    	}
    	else if (mo_name.equals("April")){to_mm=4;
    	}
    	else if (mo_name.equals("May")){to_mm=5;
    	}
    	else if (mo_name.equals("June")){to_mm=6;
    	}
    	else if (mo_name.equals("July")){to_mm=7;
    	}
    	else if (mo_name.equals("August")){to_mm=8;
    	}
    	else if (mo_name.equals("September")){to_mm=9;
    	}
    	else if (mo_name.equals("October")){to_mm=10;
    	}
    	else if (mo_name.equals("November")){to_mm=11;
    	}
    	else if (mo_name.equals("December")){to_mm=12;
    	}
    
    	return to_mm;

    }
    /**
     * Calendar weekday number to English name; values outside 1 to 7 leave null.
     */
    private String getEnDayOfWeek(int enDayOfWeek){
    	String enDay=null;
    	switch (enDayOfWeek){
    	case 1:
    		enDay="Sunday";
    		break;
    	case 2:
    		enDay="Monday";
    		break;
    	case 3:
    		enDay="Tuesday";
    		break;
    	case 4:
    		enDay="Wednesday";
    		break;
    	case 5:
    		enDay="Thursday";
    		break;
    	case 6:
    		enDay="Friday";
    		break;
    	case 7:
    		enDay="Saturday";
    		break;
    	}
    	return enDay;
    }
    
    /**
     * Gregorian leap rule: divisible by 400, or by 4 but not by 100. So 2000 and 2024 are leap
     * years, while 1900 and 2023 are not.
     */
    public boolean isLeapYear(int c_year){
    	boolean isLeap=false;
    	if(c_year%400==0){
    		isLeap=true;
    	}else if(((c_year%4)==0) && ((c_year%100)!=0)){
    		isLeap=true;
    	}
    	
    	return isLeap;
    }
    
    /*
    day of the Gregorian year for a month (0 = January) and day of month
    */
    private int getEnDays(int c_month, int c_day){
    	// Adds the lengths of all months before c_month, giving the day of the year. For example,
    	// month 3, day 14 with daysInFeb 28 gives 31+28+31+14 = 104. A month outside 0 to 11
    	// returns 0.
    	int enDays = c_day; // would be from 1-31
    	switch (c_month) {
		case 0:			
			break;
		case 1:
			enDays=31+enDays;			
			break;
		case 2:
			enDays=31+daysInFeb+enDays;
			break;
		case 3:
			enDays=31+daysInFeb+31+enDays;
			break;	
		case 4:
			enDays=31+daysInFeb+31+30+enDays;
				break;
		case 5:
			enDays=31+daysInFeb+31+30+31+enDays;
				break;
		case 6:
			enDays=31+daysInFeb+31+30+31+30+enDays;
				break;
		case 7:
			enDays=31+daysInFeb+31+30+31+30+31+enDays;
				break;
		case 8:
			enDays=31+daysInFeb+31+30+31+30+31+31+enDays;
				break;
		case 9:
			enDays=31+daysInFeb+31+30+31+30+31+31+30+enDays;
				break;
		case 10:
			enDays=31+daysInFeb+31+30+31+30+31+31+30+31+enDays;
				break;
		case 11:
			enDays=31+daysInFeb+31+30+31+30+31+31+30+31+30+enDays;
				break;

		default:
	    	enDays=0;
			break;
		}
    	return enDays;
    }  
    /**
     * Returns the day count before the Gregorian month that holds from_c_day, with the same
     * boundaries as getEnMonthName, so the two must change together. It returns 1 up to day 31 and
     * has no upper bound for December. With daysInFeb 28, 104 gives 90.
     */
    private int getEnDivisor(int from_c_day){
    	int from_c_div = 1;
    	
    	if (from_c_day<=31){
    		from_c_div = 1;
    	}else if(from_c_day>31 && from_c_day<=31+(daysInFeb)){
    		from_c_div=31;
    		// January
    	}else if(from_c_day>31+(daysInFeb) && 
    			from_c_day<=31+(daysInFeb)+31){
    		from_c_div=31+(daysInFeb);
    		// February
    	}else if(from_c_day>31+(daysInFeb)+31 && 
    			from_c_day<=31+(daysInFeb)+31+30){
    		from_c_div=31+(daysInFeb)+31;
    		// March
    	}else if(from_c_day>31+(daysInFeb)+31+30 && 
    			from_c_day<=31+(daysInFeb)+31+30+31){
    		from_c_div=31+(daysInFeb)+31+30;
    		// April
    	}else if(from_c_day>31+(daysInFeb)+31+30+31 && 
    			from_c_day<=31+(daysInFeb)+31+30+31+30){
    		from_c_div=31+(daysInFeb)+31+30+31;
    		// May
    	}else if(from_c_day>31+(daysInFeb)+31+30+31+30 &&
    			from_c_day<=31+(daysInFeb)+31+30+31+30+31){
    		from_c_div=31+(daysInFeb)+31+30+31+30;
    		// June
    	}else if(from_c_day>31+(daysInFeb)+31+30+31+30+31 &&
    			from_c_day<=31+(daysInFeb)+31+30+31+30+31+31){
    		from_c_div=31+(daysInFeb)+31+30+31+30+31;
    		// July
    	}else if(from_c_day>31+(daysInFeb)+31+30+31+30+31+31 &&
    			from_c_day<=31+(daysInFeb)+31+30+31+30+31+31+30){
    		from_c_div=31+(daysInFeb)+31+30+31+30+31+31;
    		// August
    	}
        else if(from_c_day>31+(daysInFeb)+31+30+31+30+31+31+30 &&
        from_c_day<=31+(daysInFeb)+31+30+31+30+31+31+30+31){
        from_c_div=31+(daysInFeb)+31+30+31+30+31+31+30;
        // September
    	}else if(from_c_day>31+(daysInFeb)+31+30+31+30+31+31+30+31 &&
        	from_c_day<=31+(daysInFeb)+31+30+31+30+31+31+30+31+30){
            from_c_div=31+(daysInFeb)+31+30+31+30+31+31+30+31;
            // October
        }
    
    	else if(from_c_day>31+(daysInFeb)+31+30+31+30+31+31+30+31+30){
    		from_c_div=31+(daysInFeb)+31+30+31+30+31+31+30+31+30;
    	}
    	return from_c_div;
    }  
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.date_convert_layout);
		
		// Kept as the starting date for the platform date picker.
		Calendar c = Calendar.getInstance(Locale.getDefault());
		year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
		
		// One asset font, applied to the Bengali labels and both buttons below.
		Typeface face=Typeface.createFromAsset(getAssets(), "fonts/kal.ttf");
		TextView tv_menuhead=(TextView)findViewById(R.id.tv_menuhead2);
		firsthead=(TextView)findViewById(R.id.firsthead);
		secondhead=(TextView)findViewById(R.id.secondhead);

		tv_b2e_result_month=(TextView)findViewById(R.id.tv_b2e_result_month);
		tv_b2e_result_month.setTypeface(face);

	    tv_e2b_result=(TextView)findViewById(R.id.tv_e2b_result);
	    btn_b2e= (Button)findViewById(R.id.btn_set_bndate);
	    // Starting button label; after the first conversion it is replaced by the chosen Bengali
	    // date.
	    String str="\u09a4\u09be\u09b0\u09bf\u0996 \u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09b0\u09c1\u09a8";
		btn_b2e.setTypeface(face);
		btn_b2e.setText(str);
	    btn_b2e.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		    	// Each press builds a new dialog whose pickers start again at their default
		    	// values.
		    	popUpBnPicker();
			}
		});

	    /******************dateSet button********************/
	    btn_e2b=(Button) findViewById(R.id.btn_set_endate);
	    btn_e2b.setText("Set Date");
	    btn_e2b.setTypeface(face);
		btn_e2b.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// showDialog calls onCreateDialog only the first time for this id and reuses that
				// dialog afterwards.
				showDialog(DATE_DIALOG_ID);
			}
		});
		
		firsthead.setTypeface(face);
		secondhead.setTypeface(face);
		tv_e2b_result.setTypeface(face);
		tv_menuhead.setTypeface(face);

		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		// Loading starts at creation so the ad may be ready when displayInterstitial runs as the
		// screen closes.
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);
	}
	
	@Override
    protected Dialog onCreateDialog(int id) {
        // Only DATE_DIALOG_ID is handled; any other id returns null.
        switch (id) {
        case DATE_DIALOG_ID:
            // Starts at the date captured in onCreate, with the month zero-based as
            // DatePickerDialog expects.
            return new DatePickerDialog(this, dpickerListener, year, month,day);
        }
         return null;
    }
    
    /**
     * Converts the picked Gregorian date into a Bengali day, month name, year and weekday, written
     * as one line to tv_e2b_result.
     */
    private DatePickerDialog.OnDateSetListener dpickerListener =
          new DatePickerDialog.OnDateSetListener() {

              @Override
              public void onDateSet(DatePicker view, int y, 
            		  				int m, int d) {
                  Calendar c1=Calendar.getInstance(Locale.getDefault());
                  // Used only for the weekday; the date fields replace those of the current time.
                  c1.set(y, m, d);

                  int c_dayOfWeek=c1.get(Calendar.DAY_OF_WEEK);
                  // Both month lengths follow the picked Gregorian year: its February and month
                  // index 10 of the Bengali year that ends in it gain a day together. getEnDays,
                  // getBnMonth and getBnDivisor below read these fields.
                  if (isLeapYear(y)){
        			  daysInFalgun=31;
        			  daysInFeb=29;
        		  }else{
        			  daysInFalgun=30;
        			  daysInFeb=28;
        		  }
                  
                  // set selected date into textview
                  btn_e2b.setText(DateFormat.format(dateTemplate,
                          c1.getTime()));
 	                
 	                int baseYear=y-593;
	                // Day of the Gregorian year, using the February length just set.
	                int from_c_day=getEnDays(m, d);

	                // Days up to 13 April (day 103, or 104 with a 29-day February) still belong to
	                // the previous Bengali year. They are moved to the tail of it: Gregorian day 1
	                // becomes Bengali day 263. Later days restart at 1, so 14 April becomes day 1.
	                if (from_c_day<=75+daysInFeb){ // before Baisakh, still the previous Bengali year
	                	from_c_day=from_c_day-1;
	                	from_c_day=(from_c_day)+263;
	                } else
	                {
	                	baseYear=baseYear+1;
	                	// From 14 April the count restarts: with daysInFeb 28, day 104 becomes 1
	                	// and 31 December, day 365, becomes 262.
	                	from_c_day=from_c_day-(75+daysInFeb);
	            	}

	                String bn_month_name;
	                String bn_day_of_week;
	                int div;

	                // Up to day 31 no divisor is subtracted, because getBnDivisor returns 1 there
	                // and the day would come out one short.
	                if (from_c_day<=31){
	                	bn_month_name = getBnMonthName(getBnMonth(from_c_day));
	                } else
	                {
	                	bn_month_name = getBnMonthName(getBnMonth(from_c_day));
	                	// Month and divisor share the same boundaries, so what remains is the day
	                	// of that month, from 1 to 31.
	                	div=getBnDivisor(from_c_day);
	                	from_c_day=from_c_day-div;
	            	}
	                // The weekday comes from Calendar, not from the day counts above.
	                bn_day_of_week = getBnDayOfWeek(c_dayOfWeek);
	                // This undoes one year from both branches. The net result is y-594 before 14
	                // April and y-593 from 14 April on. For example, 1 Jan 2023 gives day 18 of month
	                // 9 of 1429, and 14 Apr 2023 gives day 1 of month 1 of 1430.
	                baseYear=baseYear-1;
	                // getBnYearAsString expects a year of four digits, 1000 to 9999.
	                String outputText=getBnDay(from_c_day)+" "+bn_month_name
	                		+" "+getBnYearAsString(baseYear)+", "+bn_day_of_week;
	                tv_e2b_result.setText(outputText);
              }

          };

	/**
	 * Day of the Bengali year for a zero-based month and a day: five 31-day months, then five
	 * 30-day months, then month index 10 of daysInFalgun days. A month outside 0 to 11 gives 0.
	 * For example, month 11, day 1 with daysInFalgun 30 gives 305+30+1 = 336.
	 */
	public int getBnDays(int bn_month, int bn_day) {
    	int bnDays = bn_day;
    	switch (bn_month) {
		case 0:			
			break;
		case 1:
			bnDays=31+bnDays;			
			break;
		case 2:
			bnDays=31+31+bnDays;
			break;
		case 3:
			bnDays=31+31+31+bnDays;
			break;	
		case 4:
			bnDays=31+31+31+31+bnDays;
				break;
		case 5:
			bnDays=31+31+31+31+31+bnDays;
				break;
		case 6:
			bnDays=31+31+31+31+31+30+bnDays;
			break;
		case 7:
			bnDays=31+31+31+31+31+30+30+bnDays;
			break;
		case 8:
			bnDays=31+31+31+31+31+30+30+30+bnDays;
				break;
		case 9:
			bnDays=31+31+31+31+31+30+30+30+30+bnDays;
				break;
		case 10:
			bnDays=31+31+31+31+31+30+30+30+30+30+bnDays;
				break;
		case 11:
			bnDays=31+31+31+31+31+30+30+30+30+30+daysInFalgun+bnDays;
				break;

		default:
			bnDays=0;
			break;
		}
    	return bnDays;
    }
    
    /**
     * This returns the 1-based month for a day of the Bengali year, with day 0 or less counted as
     * month 1. As in getBnDivisor, the length of month 11 follows daysInFalgun.
     */
    private int getBnMonth(int from_c_day) {
    	// The zero default is never returned, because the branches below cover every int.
    	int from_c_month = 0; // default zero
    	
    	if (from_c_day<=31){
    		from_c_month=1;
    		// month is Baisakh
    	}else if(from_c_day>31 && from_c_day<=31+31){
    		from_c_month=2;
    		// month is Jesto
    	}else if(from_c_day>31+31 && from_c_day<=31+31+31){
    		from_c_month=3;
    		// month is Asad
    	}else if(from_c_day>31+31+31 && from_c_day<=31+31+31+31){
    		from_c_month=4;
    		// month is Sravno
    	}else if(from_c_day>31+31+31+31 && from_c_day<=31+31+31+31+31){
    		from_c_month=5;
    		// month is Vadro
    	}else if(from_c_day>31+31+31+31+31 && from_c_day<=31+31+31+31+31+30){
    		from_c_month=6;
    		// month is Ashvin
    	}else if(from_c_day>31+31+31+31+31+30 && from_c_day<=31+31+31+31+31+30+30){
    		from_c_month=7;
    		// month is Kattik
    	}else if(from_c_day>31+31+31+31+31+30+30 && from_c_day<=31+31+31+31+31+30+30+30){
    		from_c_month=8;
    		// month is Ogrohayon
    	}else if(from_c_day>31+31+31+31+31+30+30+30 && from_c_day<=31+31+31+31+31+30+30+30+30){
    		from_c_month=9;
    		// month is Poush
    	}else if(from_c_day>31+31+31+31+31+30+30+30+30 && from_c_day<=31+31+31+31+31+30+30+30+30+30){
    		from_c_month=10;
    		// month is Magh
    	}else if(from_c_day>31+31+31+31+31+30+30+30+30+30 && from_c_day<=31+31+31+31+31+30+30+30+30+30+daysInFalgun){
    		from_c_month=11;
    		// month is Falgun
    	}else if(from_c_day>31+31+31+31+31+30+30+30+30+30+daysInFalgun){
    		from_c_month=12;
    		// month is Chaitra
    	}
               	
    	return from_c_month;
    	
    }
    
    /**
     * Month number 1 to 12 to its label; any other number gives null.
     */
    private String getBnMonthName(int from_c_month) {
    	String month_name=null;
    	
    	if (from_c_month==1){ month_name="\u09ac\u09c8\u09b6\u09be\u0996";
    	}else if (from_c_month==2){ month_name="\u099c\u09cd\u09af\u09c8\u09b7\u09cd\u09a0";
    	}else if (from_c_month==3){ month_name="\u0986\u09b7\u09be\u09a2\u09bc";
    	}else if (from_c_month==4){ month_name="\u09b6\u09cd\u09b0\u09be\u09ac\u09a3";
    	}else if (from_c_month==5){ month_name="\u09ad\u09be\u09a6\u09cd\u09b0";
    	}else if (from_c_month==6){ month_name="\u0986\u09b6\u09cd\u09ac\u09bf\u09a8";
    	}else if (from_c_month==7){ month_name="\u0995\u09be\u09b0\u09cd\u09a4\u09bf\u0995";
    	}else if (from_c_month==8){ month_name="\u0985\u0997\u09cd\u09b0\u09b9\u09be\u09af\u09bc\u09a3";
    	}else if (from_c_month==9){ month_name="\u09aa\u09cc\u09b7";
    	}else if (from_c_month==10){ month_name="\u09ae\u09be\u0998";
    	}else if (from_c_month==11){ month_name="\u09ab\u09be\u09b2\u09cd\u0997\u09c1\u09a8";
    	}else if (from_c_month==12){ month_name="\u099a\u09c8\u09a4\u09cd\u09b0";
    	}

        return month_name;
    	
    }
    
    /**
     * Splits a year into thousands, hundreds, tens and ones and looks each digit up in bn_d; 1430
     * gives digits 1, 4, 3, 0. Years below 1000 get a leading zero glyph. Negative years, or years
     * of 10000 or more, index outside the table and throw.
     */
    public String getBnYearAsString(int baseYear) {
    	// four Bengali digits
		int baseYear_1000=(baseYear)/1000;
		int baseYear_100=(baseYear-(baseYear_1000*1000))/100;
		int baseYear_10=(baseYear-(baseYear_1000*1000)-(baseYear_100*100))/10;
		int baseYear_1=baseYear-((baseYear_1000*1000))-(baseYear_100*100)-(baseYear_10*10);
    	return ""+bn_d[baseYear_1000]+bn_d[baseYear_100]+bn_d[baseYear_10]+
		bn_d[baseYear_1];
    	
    }
    /**
     * Writes a day as one glyph below 10 and as two glyphs otherwise, so 0 gives a single zero
     * glyph. Negative days, or days of 100 or more, index outside the table and throw.
     */
    public String getBnDay(int day){
    	String bnDay = "";
    	if (day<10){
    		bnDay = ""+bn_d[day];
    	}
    	else{
    		int firstPlace = day/10;
    		int secondPlace = day-firstPlace*10;
    		bnDay = ""+bn_d[firstPlace]+bn_d[secondPlace];
    	}
    	return bnDay;
    }
    
    /**
     * Shows the ad only if it has finished loading; otherwise nothing happens and no new load
     * starts.
     */
    public void displayInterstitial() {
    	  if (interstitial.isLoaded()) {
    	    interstitial.show();
    	  }
    	}
    /**
     * finish marks the activity as finishing, so the onPause that follows shows the ad.
     */
    @Override
	public void onBackPressed() {
		finish();
	}
    @Override
    protected void onPause() {
    	// The activity finishes on any pause, so nothing on this screen survives leaving it. The
    	// ad shows only when the user leaves by back, not when another app comes to the front.
    	if (isFinishing()) displayInterstitial();
    	finish();
       super.onPause();
    }
}
