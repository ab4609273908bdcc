/*
 * Shows a month grid of the Bengali calendar that opens on the Bengali month containing today. The
 * user can step back or forward a month, pick a month and year in a dialog, or jump back to
 * today's month. onCreate turns today's Gregorian date into a day of the year, shifts it into a
 * Bengali day of the year, and splits that into bn_month and bn_day. Every redraw builds a new
 * GridCellAdapter, which uses BnToEn to find the weekday of the month's first day and lays out
 * padded "day-COLOR-month-year" cells. Tapping a cell converts its Bengali date back to Gregorian
 * with BnToEn and shows it in a toast.
 */
package net.prirelix.manjuralam;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MainActivity extends Activity{
	/**
	 * Used as the context for the month picker's inflater and dialog builder.
	 */
	Context context = this;
	private GridCellAdapter adapter;
	private Calendar _calendar;
	/**
	 * bn_month (1–12) and bn_year are the Bengali month and year on screen and change with
	 * navigation. thisBnMonth, thisBnYear and bn_day keep today's values and are set only in
	 * onCreate. bn_days is today's Bengali day of the year, counting from 1 on the first day of
	 * month 1.
	 */
	@SuppressLint("NewApi")
	private int month, year,day, bn_day,bn_month,bn_year,bn_days,thisBnMonth,thisBnYear;
	@SuppressLint({ "NewApi", "NewApi", "NewApi", "NewApi" })
	private final DateFormat dateFormatter = new DateFormat();
	private TextView tv_sun,tv_mon,tv_tue,tv_wed,tv_thu,tv_fri,tv_sat,tv_currentMonth,tv_season;
	private ImageView iv_prevMonth,iv_nextMonth,iv_menu,iv_today;
	private GridView calendarView;
	private InterstitialAd interstitial;
	/**
	 * Digit glyphs indexed by value 0–9. getBnYearAsString and getBnDay build numbers from them.
	 */
	String[] bn_d={"০","১","২","৩","৪","৫","৬","৭","৮","৯"};
	/**
	 * Hold the month picker's current choice between opening popUpMonthSelector and pressing Done.
	 * npMonth is 1–12 and npYear is the actual Bengali year, not a picker index.
	 */
	private String theNpMonth,theNpYear;
	private int npMonth,npYear;
	/**
	 * Shared by every day-of-year helper below. onCreate sets both for today's year, and BnToEn
	 * sets them for the year it converts before it reads them.
	 */
	private int daysInFeb=28;
	private int daysInFalgun=30;
	private RelativeLayout rl_back;
	private LinearLayout ll_img,ll_currentMonth;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		// Requests an interstitial ad once, when the activity is created.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		
		Typeface face;
		// Loaded from assets and applied to the weekday headings, the month header and the season
		// label. getView loads it again for each cell.
		face= Typeface.createFromAsset(getAssets(), "fonts/kal.ttf");
		
		tv_sun=(TextView)findViewById(R.id.tv_sun);
		tv_sun.setTypeface(face);
		tv_mon=(TextView)findViewById(R.id.tv_mon);
		tv_mon.setTypeface(face);
		tv_tue=(TextView)findViewById(R.id.tv_tue);
		tv_tue.setTypeface(face);
		tv_wed=(TextView)findViewById(R.id.tv_wed);
		tv_wed.setTypeface(face);
		tv_thu=(TextView)findViewById(R.id.tv_thu);
		tv_thu.setTypeface(face);
		tv_fri=(TextView)findViewById(R.id.tv_fri);
		tv_fri.setTypeface(face);
		tv_sat=(TextView)findViewById(R.id.tv_sat);
		tv_sat.setTypeface(face);	
		
		iv_today=(ImageView)findViewById(R.id.iv_today);
		iv_today.setImageResource(R.drawable.deepblueblock);
		
		//size of the month image layout from the screen width
		
		Display display = getWindowManager().getDefaultDisplay(); 
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		// The month image area is sized from the screen width at a fixed ratio. A 1080-pixel-wide
		// screen gives a height of 999.
		double height = 0.925*width;
		
		ll_currentMonth=(LinearLayout)findViewById(R.id.ll_currentmonth);
		
		rl_back=(RelativeLayout)findViewById(R.id.rl_back);
		ll_img=(LinearLayout)findViewById(R.id.ll_img);
		ViewGroup.LayoutParams ll_size = ll_img.getLayoutParams();
		ll_size.width = width;
		ll_size.height= (int)height;
		
		// Gives today's day of month, zero-based month and Gregorian year, all in the device's
		// default locale.
		_calendar = Calendar.getInstance(Locale.getDefault());
		day = _calendar.get(Calendar.DAY_OF_MONTH);
		month = _calendar.get(Calendar.MONTH);
		year=_calendar.get(Calendar.YEAR);
		
		// The first count always uses the 28-day February default. For example, 14 April gives 14
		// + 62 + 28 = 104.
		int enDays=getEnDays(month,day);
		
		
		// In both branches, 14 April maps to bn_days 1 and bn_year = year - 593, so 2024 gives
		// 1431. The threshold is 105 here only because the leap day pushes 14 April one day later
		// in the year.
		if(isLeapYear(year)){
			daysInFeb=29;
			daysInFalgun=31;
			// Counted again with the 29-day February, so 14 April gives 105.
			enDays=getEnDays(month,day);
		if(enDays>=105){
			bn_days=enDays-104;
			bn_year=year-593;
		}
		else {
			// Dates before 14 April belong to the Bengali year that began the previous spring,
			// hence year - 594. For example, 1 January gives bn_days 263 and, in 2023, bn_year
			// 1429.
			bn_days=enDays+262;
			bn_year=year-594;
		}
	}
	else {
		if(enDays>=104){
			bn_days=enDays-103;
			bn_year=year-593;
		}
		else {
			bn_days=enDays+262;
			bn_year=year-594;
		}
}
			// getBnMonth returns 1–12 from the day of the year. For example, bn_days 263 falls
			// after 245 and by 275, so it gives month 9.
			bn_month=getBnMonth(bn_days);
			thisBnMonth=getBnMonth(bn_days);
			
			// Today's Bengali year, by the same leap-aware boundary as bn_year above.
			thisBnYear=bn_year;
			
			// bn_day is the day of the year minus the days in earlier months, so 263 - 245 = 18.
			// Month 1 is taken directly because getBnDivisor returns 1 there, which would turn
			// bn_days 1 into day 0.
			if(bn_days<=31){
				bn_day=bn_days;
			}
			else{
				bn_day=bn_days-getBnDivisor(bn_days);
			}
			
		calendarView = (GridView) findViewById(R.id.calendar);
		// The adapter receives the 1-based Bengali month and year. It builds its whole cell list
		// in the constructor.
		adapter = new GridCellAdapter(getApplicationContext(),R.id.calendar_day_gridcell, bn_month,bn_year);
		adapter.notifyDataSetChanged();
		calendarView.setAdapter(adapter);
		
		iv_prevMonth=(ImageView)findViewById(R.id.prevMonth);
		iv_prevMonth.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Stepping back from month 1 wraps to month 12 of the previous Bengali year.
				if (bn_month <= 1) {
					bn_month = 12;
					bn_year--;
				} else {
					bn_month--;
				}
				setGridCellAdapterToDate(bn_month, bn_year);
			}
		});
		
		tv_currentMonth=(TextView)findViewById(R.id.currentMonth);
		tv_season=(TextView)findViewById(R.id.tv_season);
			
		// The header shows the month name followed by the year as four digit glyphs.
		tv_currentMonth.setText(getBnMonthName(bn_month)+" "+getBnYearAsString(bn_year));
		tv_season.setText(getSeason(bn_month));
		
		tv_currentMonth.setTypeface(face);
		tv_season.setTypeface(face);
		// Tapping the header area opens the month and year picker dialog.
		ll_currentMonth.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popUpMonthSelector();
			}
		});
		
		iv_nextMonth=(ImageView)findViewById(R.id.nextMonth);
		iv_nextMonth.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			   // Stepping forward from month 12 wraps to month 1 of the next Bengali year.
			   if (bn_month > 11) {
                   bn_month = 1;
                   bn_year++;
               } else {
                   bn_month++;
               }
               setGridCellAdapterToDate(bn_month, bn_year);
			}
		});
		
		iv_menu=(ImageView)findViewById(R.id.iv_menu);
		iv_menu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				 // Opens MenuActivity on top of this screen, which stays on the back stack.
				 Intent intent=new Intent(MainActivity.this,MenuActivity.class);
				   startActivity(intent);
				
			}
		});
		
		iv_today.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Acts only when another month is on screen. It restores the month and year stored
				// in onCreate rather than recomputing today's Bengali date, and refreshes only the
				// Gregorian year field.
				if(bn_month != thisBnMonth || bn_year != thisBnYear)
				{
					bn_month=thisBnMonth;
					bn_year=thisBnYear;
					final Calendar calendar = Calendar.getInstance(Locale.getDefault());
					year = calendar.get(Calendar.YEAR); 
					setGridCellAdapterToDate(bn_month, bn_year);
					Toast.makeText(getApplicationContext(), "This month", Toast.LENGTH_SHORT).show();
				}
				}
		});
	}

	/**
	 * Redraws the view for a Bengali month (1–12) and year. A new adapter rebuilds the cells, the
	 * header and season label follow, and the today button shows deepblueblock only when today's
	 * month is back on screen. _calendar is set from the Bengali year, a zero-based month and
	 * today's Bengali day, not from a Gregorian date.
	 */
	@SuppressLint("NewApi")
	private void setGridCellAdapterToDate(int month, int year) {
		adapter = new GridCellAdapter(getApplicationContext(), R.id.calendar_day_gridcell, month, year);
		_calendar.set(year, month-1, bn_day);
		
		tv_currentMonth.setText(getBnMonthName(month)+" "+getBnYearAsString(year));
		tv_season.setText(getSeason(month));
		adapter.notifyDataSetChanged();
		calendarView.setAdapter(adapter);
		if(month==thisBnMonth && year==thisBnYear){
			iv_today.setImageResource(R.drawable.deepblueblock);
		}
		else{
			iv_today.setImageResource(R.drawable.arrowdown);
		}
	}
	
	/**
	 * The Gregorian rule: && binds before ||, so 2024 and 2000 are leap years but 1900 is not.
	 */
	public boolean isLeapYear(int year){  
	    return year%400==0 || year%4 ==0&& year%100!=0;  
	}
	
	/**
	 * Returns how many days of the Bengali year come before the month that contains bn_days. The
	 * first five months have 31 days, the rest 30, and Falgun has daysInFalgun. For example, 40
	 * gives 31, and 336 with a 30-day Falgun gives 335. Values up to 31 give 1, so callers handle
	 * month 1 themselves.
	 */
	private int getBnDivisor(int bn_days)
	{
		int divisor=1;
		if(bn_days<=31){
			divisor=1;
		}
		else if(bn_days>31 && bn_days<=62){
			divisor=31;
		}
		else if(bn_days>62 && bn_days<=93){
			divisor=62;
		}
		else if(bn_days>93 && bn_days<=124){
			divisor=93;
		}
		else if(bn_days>124 && bn_days<=155){
			divisor=124;
		}
		else if(bn_days>155 && bn_days<=185){
			divisor=155;
		}
		else if(bn_days>185 && bn_days<=215){
			divisor=185;
		}
		else if(bn_days>215 && bn_days<=245){
			divisor=215;
		}
		else if(bn_days>245 && bn_days<=275){
			divisor=245;
		}
		else if(bn_days>275 && bn_days<=305){
			divisor=275;
		}
		else if(bn_days>305 && bn_days<=(305+daysInFalgun)){
			divisor=305;
		}
		else if(bn_days>(305+daysInFalgun)){
			divisor=305+daysInFalgun;
		}
		return divisor;
	}
	/**
	 * Returns the Gregorian days of the year before the month containing enDays, using daysInFeb
	 * for February. For example, 75 in a leap year gives 60. Values up to 31 give 1. BnToEn takes
	 * enDays modulo this value.
	 */
	private int getEnDivisor(int enDays)
	{
		int enDivisor=1;
		if(enDays>31 && enDays<=(31+daysInFeb)){
			enDivisor=31;
		}
		else if(enDays >(31+daysInFeb) && enDays<=(62+daysInFeb)){
			enDivisor=(31+daysInFeb);
		}
		else if(enDays >(62+daysInFeb) && enDays<=(92+daysInFeb)){
			enDivisor=(62+daysInFeb);
		}
		else if(enDays >(92+daysInFeb) && enDays<=(123+daysInFeb)){
			enDivisor=(92+daysInFeb);
		}
		else if(enDays >(123+daysInFeb) && enDays<=(153+daysInFeb)){
			enDivisor=(123+daysInFeb);
		}
		else if(enDays >(153+daysInFeb) && enDays<=(184+daysInFeb)){
			enDivisor=(153+daysInFeb);
		}
		else if(enDays >(184+daysInFeb) && enDays<=(215+daysInFeb)){
			enDivisor=(184+daysInFeb);
		}
		else if(enDays > (215+daysInFeb) && enDays<=(245+daysInFeb)){
			enDivisor=(215+daysInFeb);
		}
		else if(enDays >(245+daysInFeb) && enDays<=(276+daysInFeb)){
			enDivisor=(245+daysInFeb);
		}
		else if(enDays >(276+daysInFeb) && enDays<=(306+daysInFeb)){
			enDivisor=(276+daysInFeb);
		}
		else if(enDays >(306+daysInFeb)){
			enDivisor=(306+daysInFeb);
		}
		
		return enDivisor;
	}
	/**
	 * en_month is zero-based like Calendar.MONTH, and the result is the day of the year. A month
	 * outside 0–11 returns 0.
	 */
	public int getEnDays(int en_month, int en_day)
	{
		int days=0;
		switch(en_month){
		case 0:days=en_day;
		break;
		case 1:days=en_day+31;
		break;
		case 2:days=en_day+(31+daysInFeb);
		break;
		case 3:days=en_day+(62+daysInFeb);
		break;
		case 4:days=en_day+(92+daysInFeb);
		break;
		case 5:days=en_day+(123+daysInFeb);
		break;
		case 6:days=en_day+(153+daysInFeb);
		break;
		case 7:days=en_day+(184+daysInFeb);
		break;
		case 8:days=en_day+(215+daysInFeb);
		break;
		case 9:days=en_day+(245+daysInFeb);
		break;
		case 10:days=en_day+(276+daysInFeb);
		break;
		case 11:days=en_day+(306+daysInFeb);
		break;
		}
		return days;
	}
	/**
	 * Takes a zero-based month, unlike getBnMonth, which returns a 1-based one. (0, 1) gives 1,
	 * and (11, 1) gives 336, or 337 when Falgun has 31 days.
	 */
	public int getBnDays(int bn_month, int bn_day)
	{
		int days=0;
		switch(bn_month){
		case 0:days=bn_day;
		break;
		case 1:days=bn_day+31;
		break;
		case 2:days=bn_day+62;
		break;
		case 3:days=bn_day+93;
		break;
		case 4:days=bn_day+124;
		break;
		case 5:days=bn_day+155;
		break;
		case 6:days=bn_day+185;
		break;
		case 7:days=bn_day+215;
		break;
		case 8:days=bn_day+245;
		break;
		case 9:days=bn_day+275;
		break;
		case 10:days=bn_day+305;
		break;
		case 11:days=bn_day+(305+daysInFalgun);
		break;
		}
		return days;
	}
	
	/**
	 * Inverse of getBnDays, but the month it returns is 1-based. Any value up to 31, including
	 * zero or negative ones, gives month 1.
	 */
	public int getBnMonth(int bn_days){	    
		int month=0;
		if(bn_days<=31){
			month=1;
		}
		else if(bn_days>31 && bn_days<=62){
			month=2;
		}
		else if(bn_days>62 && bn_days<=93){
			month=3;
		}
		else if(bn_days>93 && bn_days<=124){
			month=4;
		}
		else if(bn_days>124 && bn_days<=155){
			month=5;
		}
		else if(bn_days>155 && bn_days<=185){
			month=6;
		}
		else if(bn_days>185 && bn_days<=215){
			month=7;
		}
		else if(bn_days>215 && bn_days<=245){
			month=8;
		}
		else if(bn_days>245 && bn_days<=275){
			month=9;
		}
		else if(bn_days>275 && bn_days<=305){
			month=10;
		}
		else if(bn_days>305 && bn_days<=(305+daysInFalgun)){
			month=11;
		}
		else if(bn_days>(305+daysInFalgun)){
			month=12;
		}
		return month;
	}
	/**
	 * Names the Gregorian month by day-of-year range, using daysInFeb. BnToEn turns the name back
	 * into an index with getEnMonth.
	 */
	public String getEnMonthName(int enDays){
		String month=null;
		if(enDays<=31){
			month="January";
		}
		else if(enDays>31 && enDays<=(31+daysInFeb)){
			month="February";
		}
		else if(enDays >(31+daysInFeb) && enDays<=(62+daysInFeb)){
			month="March";
		}
		else if(enDays >(62+daysInFeb) && enDays<=(92+daysInFeb)){
			month="April";
		}
		else if(enDays >(92+daysInFeb) && enDays<=(123+daysInFeb)){
			month="May";
		}
		else if(enDays >(123+daysInFeb) && enDays<=(153+daysInFeb)){
			month="June";
		}
		else if(enDays >(153+daysInFeb) && enDays<=(184+daysInFeb)){
			month="July";
		}
		else if(enDays >(184+daysInFeb) && enDays<=(215+daysInFeb)){
			month="August";
		}
		else if(enDays > (215+daysInFeb) && enDays<=(245+daysInFeb)){
			month="September";
		}
		else if(enDays >(245+daysInFeb) && enDays<=(276+daysInFeb)){
			month="October";
		}
		else if(enDays >(276+daysInFeb) && enDays<=(306+daysInFeb)){
			month="November";
		}
		else if(enDays >(306+daysInFeb)){
			month="December";
		}
		return month;
	}
	
	/**
	 * Takes a 1-based month and returns null for any other value. Months 3 and 8 are written with
	 * different escape sequences from the months array and getMonthNameToInt. These strings only
	 * go to the header and the picker fields.
	 */
	private String getBnMonthName(int bn_month)
	{
		String bnMonth=null;
		switch(bn_month){
		case 1:bnMonth="বৈশাখ";
		break;
		case 2:bnMonth="জ্যৈষ্ঠ";
		break;
		case 3:bnMonth="\u0986\u09b7\u09be\u09a2\u09bc";
		break;
		case 4:bnMonth="শ্রাবণ";
		break;
		case 5:bnMonth="ভাদ্র";
		break;
		case 6:bnMonth="আশ্বিন";
		break;
		case 7:bnMonth="কার্তিক";
		break;
		case 8:bnMonth="\u0985\u0997\u09cd\u09b0\u09b9\u09be\u09af\u09bc\u09a3";
		break;
		case 9:bnMonth="পৌষ";
		break;
		case 10:bnMonth="মাঘ";
		break;
		case 11:bnMonth="ফাল্গুন";
		break;
		case 12:bnMonth="চৈত্র";
		break;
		}
		return bnMonth;
		
	}
	/**
	 * Splits the year into four decimal digits: 1430 gives 1, 4, 3, 0, each looked up in bn_d.
	 * Years 0–9999 always give four glyphs, so a year below 1000 keeps a leading zero glyph.
	 */
	public String getBnYearAsString(int bn_year) {
		String bnYear = null;
		int thousand, hundred, ten, one;
		thousand = bn_year / 1000;
		hundred = (bn_year - (thousand * 1000)) / 100;
		ten = (bn_year - ((thousand * 1000) + (hundred * 100))) / 10;
		one = bn_year - ((thousand * 1000) + (hundred * 100) + (ten * 10));

		bnYear = bn_d[thousand] + bn_d[hundred] + bn_d[ten] + bn_d[one];
		return bnYear;
	}
	/**
	 * The case labels are spelled exactly as in GridCellAdapter.months, where getView's month
	 * names come from. Any other string, including another code-point sequence for the same month,
	 * returns 0.
	 */
	public int getMonthNameToInt(String theMonth){
		int intMonth=0;
		switch (theMonth){
		case "বৈশাখ":
			intMonth = 1;
			break;
		case "জ্যৈষ্ঠ":
			intMonth = 2;
			break;
		case "\u0986\u09b7\u09be\u09dd":
			intMonth = 3;
			break;
		case "শ্রাবণ":
			intMonth = 4;
			break;
		case "ভাদ্র":
			intMonth = 5;
			break;
		case "আশ্বিন":
			intMonth = 6;
			break;
		case "কার্তিক":
			intMonth = 7;
			break;
		case "\u0985\u0997\u09cd\u09b0\u09b9\u09be\u09df\u09a3":
			intMonth = 8;
			break;
		case "পৌষ":
			intMonth = 9;
			break;
		case "মাঘ":
			intMonth = 10;
			break;
		case "ফাল্গুন":
			intMonth = 11;
			break;
		case "চৈত্র":
			intMonth = 12;
			break;
		}
		return intMonth;
	}
	/**
	 * Handles 0–99. For example, 14 gives bn_d[1] + bn_d[4], and single digits map straight to one
	 * glyph.
	 */
	public String getBnDay(int enDay){
		String bnDay=null;
		String higher,lower;
		if(enDay<10){
			bnDay=bn_d[enDay];
		}
		else {
			higher=bn_d[enDay/10];
			lower=bn_d[enDay-((enDay/10)*10)];
			bnDay=higher+lower;
		}
		return bnDay;
	}
	
	/**
	 * Returns the season name of a Bengali month (1-12).
	 */
	public String getSeason(int bn_month) {
		// Consecutive months pair into six seasons: 1–2, 3–4, 5–6, 7–8, 9–10 and 11–12. Any other
		// value leaves null.
		String season = null;
		switch (bn_month) {
		case 12:
			season = "বসন্তকাল";
			break;
		case 1:
			season = "গ্রীষ্মকাল";
			break;
		case 2:
			season = "গ্রীষ্মকাল";
			break;
		case 3:
			season = "বর্ষাকাল";
			break;
		case 4:
			season = "বর্ষাকাল";
			break;
		case 5:
			season = "শরৎকাল";
			break;
		case 6:
			season = "শরৎকাল";
			break;
		case 7:
			season = "হেমন্তকাল";
			break;
		case 8:
			season = "হেমন্তকাল";
			break;
		case 9:
			season = "শীতকাল";
			break;
		case 10:
			season = "শীতকাল";
			break;
		case 11:
			season = "বসন্তকাল";
			break;
		}

		return season;
	}
	/**
	 * Builds, once per displayed month, a flat list of grid cell strings in the form
	 * "day-COLOR-monthName-year". getView splits them on "-" to draw and tag each cell. The list
	 * always holds previous-month filler, then every day of the month, then next-month filler up
	 * to a full week.
	 */
	public class GridCellAdapter extends BaseAdapter {
		/**
		 * Calendar.DAY_OF_WEEK is 1 for Sunday. Subtracting this gives the number of filler cells
		 * before day 1, so a Sunday start gets none.
		 */
		private static final int DAY_OFFSET = 1;
		private final String[] months = { "বৈশাখ", "জ্যৈষ্ঠ", "\u0986\u09b7\u09be\u09dd", "শ্রাবণ", "ভাদ্র", "আশ্বিন",
                "কার্তিক", "\u0985\u0997\u09cd\u09b0\u09b9\u09be\u09df\u09a3", "পৌষ", "মাঘ", "ফাল্গুন", "চৈত্র" };
		/**
		 * Base month lengths. printMonth adds the leap day to Falgun, index 10, itself.
		 */
		private final int[] daysOfMonth = { 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 30, 30 };
		private final List<String> list;
		private final Context _context;
		private int daysInMonth;
		private int currentDayOfMonth;
		private int currentWeekDay;
		private TextView gridcell;
		
		/**
		 * month is 1–12 and year is the Bengali year. bn_day is today's Bengali day, so the cell
		 * with that number is marked BLUE in every month shown.
		 */
		public GridCellAdapter(Context context, int textViewResourceId,
				int month, int year) {
			this._context = context;
			this.list = new ArrayList<String>();
			Calendar calendar = Calendar.getInstance();
			setCurrentDayOfMonth(bn_day);
			setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));
			printMonth(month, year);

			// Find Number of Events
			findNumberOfEventsPerMonth(year, month);
		}
		
		private String getMonthAsString(int i) {
			return this.months[i];
		}
		private int getNumberOfDaysOfMonth(int i) {
			return this.daysOfMonth[i];
		}
		private void setCurrentDayOfMonth(int currentDayOfMonth) {
			this.currentDayOfMonth = currentDayOfMonth; 
		}
		public void setCurrentWeekDay(int currentWeekDay) {
			this.currentWeekDay = currentWeekDay;
		}
		public int getCurrentDayOfMonth() {
			
			return currentDayOfMonth;
		}
		public int getCurrentWeekDay() {
			return currentWeekDay;
		}
		
		/**
		 * BnToEn receives day 1 and the zero-based month mm - 1, and its Gregorian date gives the
		 * weekday the month starts on.
		 */
		private void printMonth(int mm, int yy) {
			BnToEn thisMonth=new BnToEn(1, mm-1, yy);
		
			int currentMonth = mm - 1; 
			daysInMonth = getNumberOfDaysOfMonth(currentMonth);
			int currentEnYear=thisMonth.b2e_en_year;
	
			
			// Calendar
			GregorianCalendar cal = new GregorianCalendar(thisMonth.b2e_en_year,thisMonth.b2e_en_month,thisMonth.b2e_en_day);

			
			int prevMonth = 0;
			int prevMonthIndex = currentMonth;
			int prevYear = yy;
			int nextMonth = 0;
			int nextMonthIndex = 0;
			int nextYear = yy;
			int daysInPrevMonth = 0;
			
			// For Chaitra (index 11), the next month is Baishakh of year yy + 1. For Baishakh
			// (index 0), the previous month is Chaitra of year yy - 1. Filler cells carry those
			// years so taps convert them correctly.
			if (currentMonth == 11) {
				prevMonth = currentMonth-1;
				prevMonthIndex = prevMonth;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				nextMonth = 0;
				nextMonthIndex = nextMonth;
				prevYear = yy;
				nextYear = yy+1;
				
				
			} else if (currentMonth == 0) {
				prevMonth = 11;
				prevMonthIndex = prevMonth;
				prevYear = yy-1;
				nextYear = yy;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				nextMonth = 1;
				nextMonthIndex = nextMonth;
				
				
			} else {
				prevMonth = currentMonth-1;
				prevMonthIndex = prevMonth;
				nextMonth = currentMonth+1;
				nextMonthIndex= nextMonth;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				
			}
			
			Calendar thisDay = Calendar.getInstance();
			thisDay.set(thisMonth.b2e_en_year,thisMonth.b2e_en_month,thisMonth.b2e_en_day);

			// Set the starting day of the month
			int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK) - DAY_OFFSET;
			
			// Checks the Gregorian year of the month's first day. Falgun starts in February and
			// Chaitra in March of that same year, so Falgun gets 31 days and Chaitra's filler
			// counts back from 31. This also overwrites the shared daysInFeb.
			if (isLeapYear(currentEnYear)) {
				daysInFeb = 29;
				// Falgun (month 11) gets an extra day in leap years
				if(mm==11){
					daysInMonth = daysInMonth+1;
				}
				else if(mm==12){
					daysInPrevMonth = daysInPrevMonth+1;
				}
			} else {
				daysInFeb = 28;
			}
			


			// Print blank cells for prev month till the day of the week
			for (int i = 0; i < currentWeekDay; i++) {
				// Filler cells count up to the previous month's last day. With 31 days and 3
				// filler cells they read 29, 30, 31.
				list.add(String.valueOf((daysInPrevMonth - currentWeekDay + DAY_OFFSET)
							+ i) + "-GREY" + "-" + getMonthAsString(prevMonthIndex)+ "-" + prevYear);
			}

			// Print days
			for (int i = 1; i <= daysInMonth; i++) {
				// BLUE only marks the day number. getView turns it orange only for the current
				// month of the current year.
				if(i==getCurrentDayOfMonth()){
					list.add(String.valueOf(i)+"-BLUE" + "-" + getMonthAsString(currentMonth) + "-" + yy);
				}
				else{
					list.add(String.valueOf(i)+"-WHITE" + "-" + getMonthAsString(currentMonth) + "-" + yy);
				}
			}

			// Fill out next month's days till the days of the week are full
			for (int i = 0; i < list.size() % 7; i++) {
				list.add(String.valueOf(i + 1) + "-GREY" + "-"
						+ getMonthAsString(nextMonthIndex) + "-" + nextYear);
			}
			}
				

		/**
		 * Always returns a new empty map, and the constructor does not keep it.
		 */
		private HashMap<String, Integer> findNumberOfEventsPerMonth(int year,int month) 
	
		{
			
			HashMap<String, Integer> map = new HashMap<String, Integer>();

			return map;
		}

		@Override
		public int getCount() {
			return list.size();
		}
		@Override
		public String getItem(int position) {
			return list.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@SuppressLint("NewApi")
		@Override 
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when the grid passes one and inflates screen_gridcell only
			// otherwise.
			View row = convertView;
			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) _context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.screen_gridcell, parent, false);
			}

	
			gridcell = (TextView) row.findViewById(R.id.calendar_day_gridcell);
					Typeface face;
					face= Typeface.createFromAsset(getAssets(), "fonts/kal.ttf");
					gridcell.setTypeface(face);
			// The fields are day number, colour tag, Bengali month name and Bengali year. Month
			// names and years contain no "-", so the split always yields four parts.
			String[] day_color = list.get(position).split("-");
			final String theday = day_color[0];
			final String themonth = day_color[2];
			final String theyear = day_color[3];
		
			
			// The image and background depend on the activity's bn_month, not on the cell. Every
			// cell therefore sets the same image and colour for the displayed month.
			if (bn_month == 1) {
			 	ll_img.setBackground(getResources().getDrawable(R.drawable.boishakh6));
				rl_back.setBackgroundColor(Color.parseColor("#f3f2f2"));
			}
			if (bn_month == 2) {
				ll_img.setBackground(getResources().getDrawable(R.drawable.joystha6));
				rl_back.setBackgroundColor(Color.parseColor("#f5f4dd"));
			}
			if (bn_month == 3) {
				ll_img.setBackground(getResources().getDrawable(R.drawable.ashar6));
				rl_back.setBackgroundColor(Color.parseColor("#d5e8f3"));
			}
			if (bn_month == 4) {
				ll_img.setBackground(getResources().getDrawable(R.drawable.srabon6));
				rl_back.setBackgroundColor(Color.parseColor("#f3f2f2"));
			}
			if (bn_month == 5) {
				ll_img.setBackground(getResources().getDrawable(R.drawable.vadro6));
				rl_back.setBackgroundColor(Color.parseColor("#bed1f2"));
			}
			if (bn_month == 6) {
				ll_img.setBackground(getResources().getDrawable(R.drawable.ashwin6));
				rl_back.setBackgroundColor(Color.parseColor("#f3f2f2"));
			}
			if (bn_month == 7) {
				ll_img.setBackground(getResources().getDrawable(R.drawable.kartik6));
				rl_back.setBackgroundColor(Color.parseColor("#b7cbe3"));
			}
			if (bn_month == 8) {
				ll_img.setBackground(getResources().getDrawable(R.drawable.ogro6));
				rl_back.setBackgroundColor(Color.parseColor("#d7f0fa"));
			}
			if (bn_month == 9) {
				ll_img.setBackground(getResources().getDrawable(R.drawable.poush6));
				rl_back.setBackgroundColor(Color.parseColor("#e0e2e9"));
			}
			if (bn_month == 10) {
				ll_img.setBackground(getResources().getDrawable(R.drawable.magh6));
				rl_back.setBackgroundColor(Color.parseColor("#c0cad5"));
			}
			if (bn_month == 11) {
				ll_img.setBackground(getResources().getDrawable(R.drawable.falgun6));
				rl_back.setBackgroundColor(Color.parseColor("#bdddf3"));
			}
			if (bn_month == 12) {
				ll_img.setBackground(getResources().getDrawable(R.drawable.choitra6));
				rl_back.setBackgroundColor(Color.parseColor("#dde7ef"));
			}
	
			// The day number is shown as digit glyphs. The tag holds the day, month name and year
			// in that script.
			gridcell.setText(getBnDay(Integer.parseInt(theday)));
			gridcell.setTag(getBnDay(Integer.parseInt(theday)) + "-" + themonth+ "-" +getBnYearAsString(Integer.parseInt(theyear)));
			
			gridcell.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Converts the tapped cell's own date, so filler cells use their own month and
					// year. For example, day 1 of Baishakh 1430 becomes BnToEn(1, 0, 1430) and
					// shows "14 April 2023".
					BnToEn b2e=new BnToEn(Integer.parseInt(theday), getMonthNameToInt(themonth)-1, Integer.parseInt(theyear));
					
						int b2e_day=b2e.b2e_en_day;
						String b2e_month=b2e.enMonthName;
						int b2e_year=b2e.b2e_en_year;
					
						Toast toast=Toast.makeText(getApplicationContext(), b2e_day+" "+b2e_month+" "+b2e_year, Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
				}
			});
			
			
			// GREY marks the previous and next months' filler cells, and WHITE marks the other
			// days of the displayed month.
			if (day_color[1].equals("GREY")) {
				gridcell.setTextColor(getResources().getColor(R.color.gray));
			}
			if (day_color[1].equals("WHITE"))  {
				gridcell.setTextColor(getResources().getColor(R.color.black));
			}
			if (day_color[1].equals("BLUE")) {
				// Orange only while the displayed month is today's month of today's year. Otherwise
				// the marked day looks like any other.
				if(bn_month==thisBnMonth && bn_year==thisBnYear){
					gridcell.setTextColor(getResources().getColor(R.color.orrange));
				}
				else{
					gridcell.setTextColor(getResources().getColor(R.color.black));
				}
				
			}
			return row;
		
		}
		
	}
	
	/**
	 * Converts a Bengali date, given as day, zero-based month and year, to Gregorian in its
	 * constructor. It leaves the Gregorian day, zero-based month, English month name and year in
	 * fields that printMonth and the cell tap handler read.
	 */
	public class BnToEn{
		private int bnDays,enDays;
		private String enMonthName;
		// for bengali to english conversion
		private int b2e_en_month, b2e_en_day, b2e_en_year;
	
		
		public BnToEn(int bn_day, int bn_month, int bn_year) {
			// Falgun has 31 days when the Gregorian year it ends in holds 29 February.
			daysInFalgun=isLeapYear(bn_year+594) ? 31 : 30;
			bnDays= getBnDays(bn_month,bn_day);
			// The first 262 Bengali days fall in the same Gregorian year, after February. Bengali
			// day 1 gives 1 + 103 = 104, which is 14 April counted with a 28-day February (104 %
			// 90). Day 263 gives day 1, which is 1 January of the next Gregorian year, hence + 594.
			if(bnDays<=262){
				// With daysInFeb fixed at 28, the month boundaries match the +103 offset, which
				// also counts February as 28 days. These Bengali days all fall after February, so
				// they need no leap day.
				enDays=bnDays+103;
				b2e_en_year=bn_year+593;
				daysInFeb=28;
			}
			else
				{
				enDays=bnDays-262;
				b2e_en_year=bn_year+594;
				// From 1 January on, the real February length of the new Gregorian year places
				// days in March correctly. For example, bnDays 337 in a leap year gives enDays 75,
				// which is 15 March.
				daysInFeb=isLeapYear(b2e_en_year) ? 29 : 28;
			}
			if(enDays<=31){
				b2e_en_day=enDays;
			}
			else{
				// Each month is shorter than the days before it, so the modulo equals a
				// subtraction. For example, 75 % 60 = 15 in a leap year.
				b2e_en_day=enDays % getEnDivisor(enDays);
			}
			enMonthName=getEnMonthName(enDays);
			b2e_en_month=getEnMonth(enMonthName);
		}
		/**
		 * Maps the English month name back to a zero-based index. Any unmatched name gives 0.
		 */
		private int getEnMonth(String enMonthName){
			int intEnMonth=0;
			switch (enMonthName){
			case "January":
				intEnMonth = 0;
				break;
			case "February":
				intEnMonth = 1;
				break;
			case "March":
				intEnMonth = 2;
				break;
			case "April":
				intEnMonth = 3;
				break;
			case "May":
				intEnMonth = 4;
				break;
			case "June":
				intEnMonth = 5;
				break;
			case "July":
				intEnMonth = 6;
				break;
			case "August":
				intEnMonth = 7;
				break;
			case "September":
				intEnMonth = 8;
				break;
			case "October":
				intEnMonth = 9;
				break;
			case "November":
				intEnMonth = 10;
				break;
			case "December":
				intEnMonth = 11;
				break;
			}
			return intEnMonth;
		}
    }
	
	/**
	 * Shows a dialog with a month picker over indices 0–11 and a year picker over 1350–1550. Only
	 * Done applies the choice, and cancelling leaves the displayed month unchanged.
	 */
	private void popUpMonthSelector() {

			LayoutInflater li = LayoutInflater.from(context);
			View promptsView = li.inflate(R.layout.month_selection, null);
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			alertDialogBuilder.setView(promptsView);

			final NumberPicker np_month=(NumberPicker) promptsView.findViewById(R.id.np_month);
			final NumberPicker np_year=(NumberPicker) promptsView.findViewById(R.id.np_year);
		  
		  String[] bnMonths={"বৈশাখ","জ্যৈষ্ঠ","\u0986\u09b7\u09be\u09dd","শ্রাবণ","ভাদ্র","আশ্বিন","কার্তিক","\u0985\u0997\u09cd\u09b0\u09b9\u09be\u09df\u09a3","পৌষ","মাঘ","ফাল্গুন","চৈত্র"};
		  // 201 entries cover Bengali years 1350 through 1550, each at index year - 1350.
		  String[] bnyears= new String[201];
		  for(int i=0;i<bnyears.length;i++){
			  bnyears[i]=getBnYearAsString(1350+i);
			  
		  }
		  np_month.setMinValue(0);
		  np_month.setMaxValue(11);
		  np_month.setDisplayedValues(bnMonths);
		  // Both pickers work in indices, so the displayed month and year are converted as
		  // bn_month - 1 and bn_year - 1350.
		  np_month.setValue(bn_month-1);
		  np_month.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		  
		  np_year.setMinValue(0);
		  np_year.setMaxValue(bnyears.length-1);
		  np_year.setDisplayedValues(bnyears);
		  np_year.setValue(bn_year-1350);
		  np_year.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		  
		  //get first value from month picker
		  theNpMonth=getBnMonthName(bn_month);
		  theNpYear=getBnYearAsString(bn_year);
		  
		  // Starting from the displayed values means Done with no scrolling redraws the same
		  // month.
		  npMonth=bn_month;
		  npYear=bn_year;
		  
		  NumberPicker.OnValueChangeListener monL = new NumberPicker.OnValueChangeListener()
		        {
		            @Override
		            public void onValueChange(NumberPicker picker, int oldVal, int newVal)
		            {
		                String[] nums= np_month.getDisplayedValues();
		                theNpMonth=nums[newVal];
		                // Picker index 0–11 becomes a 1-based month.
		                npMonth=newVal+1;
		            }
		        };
		        
		        NumberPicker.OnValueChangeListener yearL = new NumberPicker.OnValueChangeListener()
			        {
			            @Override
			            public void onValueChange(NumberPicker picker, int oldVal, int newVal)
			            {
			            	
			                String[] nums= np_year.getDisplayedValues();
			                theNpYear=nums[newVal];
			                // Picker index becomes the Bengali year by adding back 1350.
			                npYear=newVal+1350;
			            }
			        };
		  
		   np_month.setOnValueChangedListener(monL);
		   np_year.setOnValueChangedListener(yearL);
		  // set dialog message
		  alertDialogBuilder
		    .setCancelable(true)
		    .setPositiveButton("Done",
		      new DialogInterface.OnClickListener() {
		        @Override
		        public void onClick(DialogInterface dialog,int id) {
		
		        	// Copies the picked month and year into the displayed state before redrawing,
		        	// so the arrows then step from the chosen month.
		        	bn_month=npMonth;
		        	bn_year=npYear;
		        	setGridCellAdapterToDate(bn_month, bn_year);
		        	
		        }
		      });
		
		  // create alert dialog
		   AlertDialog alertDialog = alertDialogBuilder.create();
		  
		  // show it
		  alertDialog.show();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}
}
