/*
 * Reads the text of every child of the activity's content view and checks that five national days
 * appear, each with both its Gregorian and Bengali date.
 */
package net.prirelix.manjuralam;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpecialDaysActivityTest {

	@Test
	public void listsTheSpecialDays() {
		SpecialDaysActivity activity = Robolectric.buildActivity(SpecialDaysActivity.class).setup().get();
		// Every child of the first view under the content frame is expected to be a TextView.
		ViewGroup list = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			View child = list.getChildAt(i);
			shown.append(((TextView) child).getText()).append('\n');
		}
		for (String day : new String[] { "২১ ফেব্রুয়ারি (৯ ফাল্গুন): শহীদ দিবস ও আন্তর্জাতিক মাতৃভাষা দিবস",
				"২৬ মার্চ (১২ চৈত্র): স্বাধীনতা দিবস", "১৪ এপ্রিল (১ বৈশাখ): বাংলা নববর্ষ", "১ মে (১৮ বৈশাখ): মে দিবস",
				"১৬ ডিসেম্বর (২ পৌষ): বিজয় দিবস" }) {
			// The added newline requires each entry to end right there, so a line that carries on
			// past the expected text does not count.
			assertTrue(day, shown.toString().contains(day + "\n"));
		}
	}
}
