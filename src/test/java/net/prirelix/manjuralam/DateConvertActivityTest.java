/*
 * Drives DateConvertActivity under Robolectric as a user would. The Bengali side opens an
 * AlertDialog of three NumberPickers, and its Done button writes the Gregorian date. The Gregorian
 * side opens a DatePickerDialog, and its positive button writes the Bengali date. The helpers
 * click, move the pickers through MainActivityTest's scroll so the pickers' listeners fire, and
 * idle the main looper before reading the result text. The cases cover plain dates, the Chaitra
 * and Falgun edges around 29 February 2024, and the day picker shrinking when the month changes.
 */
package net.prirelix.manjuralam;

import static net.prirelix.manjuralam.MainActivityTest.idle;
import static net.prirelix.manjuralam.MainActivityTest.scroll;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DateConvertActivityTest {

	private DateConvertActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(DateConvertActivity.class).setup().get();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Opens the converter's Bengali picker and picks a date in it (month 1..12). */
	private AlertDialog bnPicker(int day, int month, int year) {
		activity.findViewById(R.id.btn_set_bndate).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The year picker's values are counted from 1350, so 1433 is value 83. Year and month are
		// set before the day so that the day is picked within the chosen month's length, which is
		// 31 for Boishakh.
		scroll((NumberPicker) dialog.findViewById(R.id.np_in_bn_year), year - 1350);
		scroll((NumberPicker) dialog.findViewById(R.id.np_in_bn_month), month - 1);
		scroll((NumberPicker) dialog.findViewById(R.id.np_in_bn_day), day - 1);
		return dialog;
	}

	/** Presses the Bengali picker's Done and gives the Gregorian result. */
	private String done(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets the work posted by the click run before the result is read.
		idle();
		return text(R.id.tv_b2e_result_month);
	}

	private String bnToEn(int day, int month, int year) {
		return done(bnPicker(day, month, year));
	}

	/** Picks a Gregorian date (month 0..11) in the date dialog and presses its positive button. */
	private String enToBn(int year, int month, int day) {
		activity.findViewById(R.id.btn_set_endate).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(year, month, day);
		dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		idle();
		return text(R.id.tv_e2b_result);
	}

	@Test
	public void bengaliToEnglish() {
		activity.findViewById(R.id.btn_set_bndate).performClick();
		// Pressing Done with nothing scrolled gives the picker's starting date, which must be 26
		// February 2015.
		assertEquals("26 February 2015, Thursday", done(ShadowAlertDialog.getLatestAlertDialog()));

		assertEquals("16 December 2026, Wednesday", bnToEn(2, 9, 1433));
		assertEquals("২ পৌষ ১৪৩৩", text(R.id.btn_set_bndate));
	}

	@Test
	public void englishToBengali() {
		assertEquals("২ পৌষ ১৪৩৩, বুধবার", enToBn(2026, 11, 16));
		assertEquals("16 December 2026", text(R.id.btn_set_endate));
	}

	@Test
	public void bengaliToEnglishAcrossLeapYears() {
		assertEquals("15 March 2024, Friday", bnToEn(1, 12, 1430));
		assertEquals("13 April 2024, Saturday", bnToEn(30, 12, 1430));
		assertEquals("14 April 2024, Sunday", bnToEn(1, 1, 1431));
		assertEquals("14 March 2024, Thursday", bnToEn(31, 11, 1430));
		assertEquals("13 April 2026, Monday", bnToEn(30, 12, 1432));
	}

	@Test
	public void dayPickerKeepsToTheMonthsLength() {
		assertEquals("14 May 2024, Tuesday", bnToEn(31, 1, 1431));

		// 31 Boishakh picked, then the month turned to Ashwin, which has 30 days.
		AlertDialog dialog = bnPicker(31, 1, 1433);
		// Value 5 is Ashwin, the sixth month, so the day picker drops from 31 to 30 to fit it.
		scroll((NumberPicker) dialog.findViewById(R.id.np_in_bn_month), 5);
		assertEquals("15 October 2026, Thursday", done(dialog));
		assertEquals("৩০ আশ্বিন ১৪৩৩", text(R.id.btn_set_bndate));
	}

	@Test
	public void englishToBengaliAcrossLeapYears() {
		// Months run 0..11 here, so 3 is April. 13 April 2024 is the last day of Chaitra, and 14
		// March 2024 is the 31st of a Falgun that holds 29 February.
		assertEquals("৩০ চৈত্র ১৪৩০, শনিবার", enToBn(2024, 3, 13));
		assertEquals("১ বৈশাখ ১৪৩১, রবিবার", enToBn(2024, 3, 14));
		assertEquals("৩১ ফাল্গুন ১৪৩০, বৃহস্পতিবার", enToBn(2024, 2, 14));
		assertEquals("১ চৈত্র ১৪৩০, শুক্রবার", enToBn(2024, 2, 15));
		assertEquals("২ পৌষ ১৪৩১, সোমবার", enToBn(2024, 11, 16));
		assertEquals("১ বৈশাখ ১৪৩০, শুক্রবার", enToBn(2023, 3, 14));
	}
}
