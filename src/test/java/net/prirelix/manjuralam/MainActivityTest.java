/*
 * Checks MainActivity's month screen under Robolectric against a Bengali calendar computed on its
 * own in bengaliToday. The helpers pick a month through the header's dialog, find day cells in the
 * GridView's adapter after its grey leading cells, and tap them to read the toast. The static
 * bengaliToday, scroll and idle are shared with the converter and widget tests, which rely on the
 * same calendar rule and the same way of moving pickers.
 */
package net.prirelix.manjuralam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Both arrays are indexed by Bengali month minus one and give the picture and background
	 * colour expected for each month.
	 */
	private static final int[] PICTURES = { R.drawable.boishakh6, R.drawable.joystha6, R.drawable.ashar6,
			R.drawable.srabon6, R.drawable.vadro6, R.drawable.ashwin6, R.drawable.kartik6, R.drawable.ogro6,
			R.drawable.poush6, R.drawable.magh6, R.drawable.falgun6, R.drawable.choitra6 };
	private static final String[] BACKGROUNDS = { "#f3f2f2", "#f5f4dd", "#d5e8f3", "#f3f2f2", "#bed1f2", "#f3f2f2",
			"#b7cbe3", "#d7f0fa", "#e0e2e9", "#c0cad5", "#bdddf3", "#dde7ef" };

	private MainActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Today's Bengali day, month (1..12) and year by the calendar's rule: 14 April is 1 Boishakh,
	 * and Falgun has 31 days in the Bengali year that holds 29 February.
	 */
	static int[] bengaliToday() {
		LocalDate today = LocalDate.now();
		LocalDate start = LocalDate.of(today.getYear(), 4, 14);
		if (today.isBefore(start)) {
			start = start.minusYears(1);
		}
		// Only Falgun varies. It takes its length from the Gregorian year in which the Bengali
		// year ends, since that year's February falls inside Falgun. For example, the year
		// starting 14 April 2023 checks 2024 and gets 31 days.
		int[] lengths = { 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, start.plusYears(1).isLeapYear() ? 31 : 30, 30 };
		int day = (int) ChronoUnit.DAYS.between(start, today), month = 0;
		// Subtracts whole months until the remainder fits. For 16 December 2026 the year starts on
		// 14 April 2026, 246 days earlier. Five 31s and three 30s leave 1, so the result is day 2
		// of month 9 in 2026 − 593 = 1433, which is 2 Poush.
		while (day >= lengths[month]) {
			day -= lengths[month++];
		}
		return new int[] { day + 1, month + 1, start.getYear() - 593 };
	}

	/** Sets a picker's value as a user's scroll does, calling its listener. */
	static void scroll(NumberPicker picker, int value) {
		// setValue would not notify the picker's OnValueChangedListener, so the hidden
		// setValueInternal is called with notify set to true.
		ReflectionHelpers.callInstanceMethod(picker, "setValueInternal", ClassParameter.from(int.class, value),
				ClassParameter.from(boolean.class, true));
	}

	static void idle() {
		// Runs what the clicks posted to the main looper before the test reads the views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String header() {
		return ((TextView) activity.findViewById(R.id.currentMonth)).getText().toString();
	}

	private void pickMonth(int month, int year) {
		activity.findViewById(R.id.ll_currentmonth).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		scroll((NumberPicker) dialog.findViewById(R.id.np_month), month - 1);
		scroll((NumberPicker) dialog.findViewById(R.id.np_year), year - 1350);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	private GridView grid() {
		return (GridView) activity.findViewById(R.id.calendar);
	}

	/** Position of the month's day 1: the number of leading cells. */
	private int firstDay() {
		int position = 0;
		// Adapter items are strings like 29-GREY-চৈত্র-1432, and the grey ones belong to the
		// neighbouring months.
		while (((String) grid().getAdapter().getItem(position)).contains("-GREY-")) {
			position++;
		}
		return position;
	}

	private TextView cell(int day) {
		// Builds a fresh view for the day's position, so its text colour and click handler come
		// straight from the adapter.
		return (TextView) grid().getAdapter().getView(firstDay() + day - 1, null, grid());
	}

	private String tap(int day) {
		cell(day).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void launchShowsTodaysMonth() {
		int[] today = bengaliToday();
		TextView todayCell = cell(today[0]);

		// The header is the month and year separated by a space, and only the year part is
		// compared.
		assertEquals(activity.getBnYearAsString(today[2]), header().substring(header().indexOf(' ') + 1));
		assertEquals(activity.getSeason(today[1]), ((TextView) activity.findViewById(R.id.tv_season)).getText());
		assertEquals(PICTURES[today[1] - 1],
				shadowOf(activity.findViewById(R.id.ll_img).getBackground()).getCreatedFromResId());
		assertEquals(Color.parseColor(BACKGROUNDS[today[1] - 1]),
				((ColorDrawable) activity.findViewById(R.id.rl_back).getBackground()).getColor());
		// getDayOfWeek gives Monday 1 to Sunday 7, and modulo 7 makes Sunday 0. The count of
		// leading cells therefore equals day 1's column, for example 2 for Tuesday 14 April 2026.
		assertEquals(LocalDate.now().minusDays(today[0] - 1).getDayOfWeek().getValue() % 7, firstDay());
		assertEquals(activity.getResources().getColor(R.color.orrange), todayCell.getCurrentTextColor());
	}

	@Test
	public void arrowsStepMonthsAcrossTheYear() {
		pickMonth(1, 1433);
		// Going back from Boishakh crosses into the previous year's Chaitra.
		activity.findViewById(R.id.prevMonth).performClick();
		assertEquals("চৈত্র ১৪৩২", header());
		activity.findViewById(R.id.nextMonth).performClick();
		assertEquals("বৈশাখ ১৪৩৩", header());
		activity.findViewById(R.id.nextMonth).performClick();
		assertEquals("জ্যৈষ্ঠ ১৪৩৩", header());

		pickMonth(12, 1433);
		activity.findViewById(R.id.nextMonth).performClick();
		assertEquals("বৈশাখ ১৪৩৪", header());
	}

	@Test
	public void todayIconReturnsToTodaysMonth() {
		ImageView today = (ImageView) activity.findViewById(R.id.iv_today);
		String todaysMonth = header();

		today.performClick();
		// On today's own month the icon shows no toast.
		assertNull(ShadowToast.getLatestToast());
		assertEquals(R.drawable.deepblueblock, shadowOf(today.getDrawable()).getCreatedFromResId());

		activity.findViewById(R.id.nextMonth).performClick();
		assertEquals(R.drawable.arrowdown, shadowOf(today.getDrawable()).getCreatedFromResId());
		today.performClick();
		assertEquals("This month", ShadowToast.getTextOfLatestToast());
		assertEquals(todaysMonth, header());
		assertEquals(R.drawable.deepblueblock, shadowOf(today.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void monthPickerShowsThePickedMonth() {
		pickMonth(10, 1433);
		assertEquals("মাঘ ১৪৩৩", header());
		assertEquals("শীতকাল", ((TextView) activity.findViewById(R.id.tv_season)).getText());
	}

	@Test
	public void tappingADayToastsItsGregorianDate() {
		pickMonth(10, 1433);
		// Poush 1433 starts on 15 December 2026 and has 30 days, so Magh starts on 14 January 2027
		// and its 7th falls on the 20th.
		assertEquals("20 January 2027", tap(7));
	}

	@Test
	public void menuOpensTheConverterAndTheSpecialDays() {
		activity.findViewById(R.id.iv_menu).performClick();
		Intent menu = shadowOf(activity).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());

		MenuActivity menuActivity = Robolectric.buildActivity(MenuActivity.class, menu).setup().get();
		((Button) menuActivity.findViewById(R.id.btn_date_convert)).performClick();
		assertEquals(DateConvertActivity.class.getName(),
				shadowOf(menuActivity).getNextStartedActivity().getComponent().getClassName());
		((Button) menuActivity.findViewById(R.id.btn_special_days)).performClick();
		assertEquals(SpecialDaysActivity.class.getName(),
				shadowOf(menuActivity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void gridFillsWeeksWithTheNeighbouringMonths() {
		// 1 Boishakh 1433 is Tuesday 14 April 2026: Chaitra 1432 leads, Jyoishtho trails.
		pickMonth(1, 1433);
		assertEquals(2, firstDay());
		assertEquals("29-GREY-চৈত্র-1432", grid().getAdapter().getItem(0));
		assertEquals("30-GREY-চৈত্র-1432", grid().getAdapter().getItem(1));
		assertEquals("2-GREY-জ্যৈষ্ঠ-1433", grid().getAdapter().getItem(34));
		// Two leading cells, 31 days and two trailing cells make five full weeks.
		assertEquals(35, grid().getAdapter().getCount());

		// Chaitra 1432 starts on a Sunday and Boishakh 1433 trails it.
		pickMonth(12, 1432);
		assertEquals(0, firstDay());
		// Chaitra has 30 days here, so position 30 is the first trailing cell.
		assertEquals("1-GREY-বৈশাখ-1433", grid().getAdapter().getItem(30));
		assertEquals(35, grid().getAdapter().getCount());

		// Chaitra 1430 starts on Friday 15 March 2024, after a Falgun of 31 days.
		pickMonth(12, 1430);
		// Friday 15 March 2024 puts five Falgun days, 27 to 31, ahead of day 1.
		assertEquals(5, firstDay());
		assertEquals("27-GREY-ফাল্গুন-1430", grid().getAdapter().getItem(0));
		assertEquals("31-GREY-ফাল্গুন-1430", grid().getAdapter().getItem(4));
	}

	@Test
	public void leapYearDaysMapToTheirGregorianDates() {
		pickMonth(12, 1430);
		assertEquals("15 March 2024", tap(1));
		assertEquals("13 April 2024", tap(30));
		pickMonth(1, 1431);
		assertEquals("14 April 2024", tap(1));
		pickMonth(11, 1430);
		assertEquals("14 March 2024", tap(31));
	}
}
