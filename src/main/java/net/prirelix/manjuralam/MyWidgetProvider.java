package net.prirelix.manjuralam;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import java.util.Calendar;
import java.util.Locale;

public class MyWidgetProvider extends AppWidgetProvider {

	/**
	 * Index is the digit value, so getBnDay and getBnYearAsString build numbers digit by digit
	 * from this table.
	 */
	String[] bnDigits = { "০", "১", "২", "৩", "৪", "৫", "৬", "৭", "৮", "৯" };

	private int en_day;;
	private int en_month;
	private int en_year;
	private int en_dayOfWeek;

	/**
	 * Reset in onUpdate for the current year before getEnDays and getBnMonth read them.
	 */
	private int daysInFeb = 28;
	private int daysInFalgun = 30;
	/**
	 * Returns the Bangla numeric representation of day of month
	 * 
	 * @param en_day
	 *            Day of month starts from 1 - 31
	 * 
	 * @return
	 */
	public String getBnDay(final int en_day) {
		// Valid for 0 to 99 only; 14 gives bnDigits[1] then bnDigits[4].
		if (en_day < 10) {
			return bnDigits[en_day];
		} else {
			return bnDigits[en_day / 10] + bnDigits[en_day - (en_day/10) * 10];
		}

	}

	/**
	 * Returns the day of the English year for the given month (0 based) and
	 * day of month.
	 * 
	 * @param en_month
	 * @param en_day
	 * @return
	 */
	private int getEnDays(final int en_month, final int en_day) {
		// Returns the 1-based day of the English year, with February counted as daysInFeb. For
		// example, month 3 day 14 gives 62 + 28 + 14 = 104 in a non-leap year. Any month outside 0
		// to 11 gives 0.
		int enDays;
		switch (en_month) {
		case 0:
			enDays = en_day;
			break;

		case 1:
			enDays = 31 + en_day;
			break;

		case 2:
			enDays = 31 + daysInFeb + en_day;
			break;

		case 3:
			enDays = 31 * 2 + daysInFeb + en_day;
			break;

		case 4:
			enDays = 31 * 2 + 30 + daysInFeb + en_day;
			break;

		case 5:
			enDays = 31 * 3 + 30 + daysInFeb + en_day;
			break;

		case 6:
			enDays = 31 * 3 + 30 * 2 + daysInFeb + en_day;
			break;

		case 7:
			enDays = 31 * 4 + 30 * 2 + daysInFeb + en_day;
			break;

		case 8:
			enDays = 31 * 5 + 30 * 2 + daysInFeb + en_day;
			break;

		case 9:
			enDays = 31 * 5 + 30 * 3 + daysInFeb + en_day;
			break;

		case 10:
			enDays = 31 * 6 + 30 * 3 + daysInFeb + en_day;
			break;

		case 11:
			enDays = 31 * 6 + 30 * 4 + daysInFeb + en_day;
			break;
		default:
			enDays = 0;
			break;
		}
		return enDays;
	}

	/**
	 * Returns one of the 12 Bangla months from the day-of-the-year.
	 * <p>
	 * For instance day-of-year 140 will return the fifth month Bhadro.
	 * </p>
	 * 
	 * @param bnDayofYear
	 * @return
	 */
	private int getBnMonth(final int bnDayofYear) {

		int month = 0;
		// Months 1 to 5 have 31 days, 6 to 10 have 30, month 11 has daysInFalgun, and 12 takes the
		// rest. Day 140 falls in 125 to 155, so it is month 5.
		if (bnDayofYear <= 31) {
			month = 1;
		} else if (bnDayofYear > 31 && bnDayofYear <= 31 * 2) {
			month = 2;
		} else if (bnDayofYear > 61 && bnDayofYear <= 31 * 3) {
			month = 3;
		} else if (bnDayofYear > 93 && bnDayofYear <= 31 * 4) {
			month = 4;
		} else if (bnDayofYear > 124 && bnDayofYear <= 31 * 5) {
			month = 5;
		} else if (bnDayofYear > 155 && bnDayofYear <= 31 * 5 + 30) {
			month = 6;
		} else if (bnDayofYear > 185 && bnDayofYear <= 31 * 5 + 30 * 2) {
			month = 7;
		} else if (bnDayofYear > 215 && bnDayofYear <= 31 * 5 + 30 * 3) {
			month = 8;
		} else if (bnDayofYear > 245 && bnDayofYear <= 31 * 5 + 30 * 4) {
			month = 9;
		} else if (bnDayofYear > 275 && bnDayofYear <= 31 * 5 + 30 * 5) {
			month = 10;
		} else if (bnDayofYear > 305 && bnDayofYear <= 305 + daysInFalgun) {
			month = 11;
		} else if (bnDayofYear > 305 + daysInFalgun) {
			month = 12;
		}
		return month;
	}

	/**
	 * Get the number representation of Bangla year as digit
	 * 
	 * @param bnYear
	 * @return
	 */
	public String getBnYearAsString(final int bnYear) {
		// Always four digits, so 0 to 9999 only, and a shorter year keeps leading zeros. For
		// example, 1431 splits into 1, 4, 3, 1.
		int _4thDigit = bnYear / 1000;
		int _3rdDigit = (bnYear - _4thDigit * 1000) / 100;
		int _2ndDigit = (bnYear - _4thDigit * 1000 - _3rdDigit * 100) / 10;
		int _1stDigit = bnYear - _4thDigit * 1000 - _3rdDigit * 100 - _2ndDigit * 10;

		return bnDigits[_4thDigit] + bnDigits[_3rdDigit] + bnDigits[_2ndDigit] + bnDigits[_1stDigit];
	}

	/**
	 * Get the name of months in Bangla
	 * 
	 * @param bnMonth
	 * @return name of the month
	 */
	private String getBnMonthName(final int bnMonth) {
		String name = null;

		// Returns null for anything outside 1 to 12.
		switch (bnMonth) {
		case 1:
			name = "বৈশাখ";
			break;
		case 2:
			name = "জ্যৈষ্ঠ";
			break;
		case 3:
			name = "\u0986\u09b7\u09be\u09a2\u09bc";
			break;
		case 4:
			name = "শ্রাবণ";
			break;
		case 5:
			name = "ভাদ্র";
			break;
		case 6:
			name = "আশ্বিন";
			break;
		case 7:
			name = "কার্তিক";
			break;
		case 8:
			name = "\u0985\u0997\u09cd\u09b0\u09b9\u09be\u09af\u09bc\u09a3";
			break;
		case 9:
			name = "পৌষ";
			break;
		case 10:
			name = "মাঘ";
			break;
		case 11:
			name = "ফাল্গুন";
			break;
		case 12:
			name = "চৈত্র";
			break;
		default:
			name = null;
		}
		return name;
	}

	/**
	 * Returns the days in all earlier months, so day-of-year minus this is the day of month. For
	 * example, 140 - 124 = 16.
	 */
	private int getBnDivisor(int bnDayofYear) {
		int divisor = 1;
		if(bnDayofYear <= 31){
			divisor = 1;
		} else if (bnDayofYear > 31 && bnDayofYear <= 31 * 2) {
			divisor = 31;
		} else if (bnDayofYear > 61 && bnDayofYear <= 31 * 3) {
			divisor = 31 *2;
		} else if (bnDayofYear > 93 && bnDayofYear <= 31 * 4) {
			divisor = 31 *3;
		} else if (bnDayofYear > 124 && bnDayofYear <= 31 * 5) {
			divisor = 31 *4;
		} else if (bnDayofYear > 155 && bnDayofYear <= 31 * 5 + 30) {
			divisor = 31 *5;
		} else if (bnDayofYear > 185 && bnDayofYear <= 31 * 5 + 30 * 2) {
			divisor = 31 *5 +30;
		} else if (bnDayofYear > 215 && bnDayofYear <= 31 * 5 + 30 * 3) {
			divisor = 31 *5 +30 *2;
		} else if (bnDayofYear > 245 && bnDayofYear <= 31 * 5 + 30 * 4) {
			divisor = 31 *5 +30 *3;
		} else if (bnDayofYear > 275 && bnDayofYear <= 31 * 5 + 30 * 5) {
			divisor = 31 *5 +30 *4;
		} else if (bnDayofYear > 305 && bnDayofYear <= 305 + daysInFalgun) {
			divisor = 31 *5 +30 *5;
		} else if (bnDayofYear > 305 + daysInFalgun) {
			divisor = 305 + daysInFalgun;
		}
		return divisor;
	}
	
	/**
	 * Returns the day of week name in Bangla
	 * 
	 * @param dayOfWeek
	 * @return
	 */
	private String getBnDayOfWeek(int dayOfWeek) {
		String name = null;

		// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
		switch (dayOfWeek) {
		case 1:
			name = "রবিবার";
			break;
		case 2:
			name = "সোমবার";
			break;
		case 3:
			name = "মঙ্গলবার";
			break;
		case 4:
			name = "বুধবার";
			break;
		case 5:
			name = "বৃহস্পতিবার";
			break;
		case 6:
			name = "শুক্রবার";
			break;
		case 7:
			name = "শনিবার";
			break;
		default:
			name = null;
		}

		return name;

	}

	/**
	 * Method to find if the given year is leap year or not
	 * 
	 * @param en_Year
	 * @return
	 */
	public boolean isLeapYear(int en_Year) {
		// Gregorian rule: every fourth year, except centuries not divisible by 400.
		return (en_Year % 400 == 0) || (en_Year % 4 == 0 && en_Year % 100 != 0);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

		Calendar calendar = Calendar.getInstance(Locale.getDefault());

		en_year = calendar.get(Calendar.YEAR);
		en_month = calendar.get(Calendar.MONTH);
		en_day = calendar.get(Calendar.DAY_OF_MONTH);
		en_dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

		
		
		// Must run before getEnDays and getBnMonth, which read both fields.
		if(isLeapYear(en_year)){
			daysInFeb = 29;
			daysInFalgun = 31;
		} else {
			daysInFeb = 28;
			daysInFalgun = 30;
		}
		
		// The Bangla year changes on 14 April: after day 103 of the English year, or 104 in a leap
		// year
		int bnYear = en_year - 593 - 1;
		
		int bnDayOfYear = getEnDays(en_month, en_day);
		
		// Days up to 13 April belong to the previous Bangla year, so English day 1 becomes Bangla
		// day 263 and 13 April becomes 365 (366 in a leap year). 14 April becomes Bangla day 1 and
		// the year goes up by one.
		if (bnDayOfYear <= 75 + daysInFeb) {
			bnDayOfYear = 263 + bnDayOfYear - 1;
		} else {
			bnDayOfYear = bnDayOfYear - (75 + daysInFeb);
			bnYear++;
		}

		String bnMonthName = getBnMonthName(getBnMonth(bnDayOfYear));
		
		int actualDayOfMonth = 1;
		
		// The first month has no earlier days, so it skips the divisor.
		if(bnDayOfYear <= 31)
			actualDayOfMonth = bnDayOfYear;
		else 
			actualDayOfMonth = bnDayOfYear - getBnDivisor(bnDayOfYear);
		
		String bnDate = getBnDay(actualDayOfMonth) + " " + bnMonthName + ", " + getBnYearAsString(bnYear);

		String dayName = getBnDayOfWeek(en_dayOfWeek);

		// Updates every placed instance, not only the ids passed in.
		int[] allWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, MyWidgetProvider.class));
		final int N = allWidgetIds.length;

		for (int i = 0; i < N; i++) {
			int appWidgetId = allWidgetIds[i];

			// Create an Intent to launch MainActivity
			Intent intent = new Intent(context, MainActivity.class);
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

			// Get the layout for the App Widget and attach an on-click
			// listener
			// to the layout
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

			views.setTextViewText(R.id.update, bnDate);
			views.setTextViewText(R.id.tv_dayOfWeek, dayName);

			views.setOnClickPendingIntent(R.id.layout, pendingIntent);

			// Tell the AppWidgetManager to perform an update on the current
			// app
			// widget
			appWidgetManager.updateAppWidget(appWidgetId, views);
		}

	}
}
