/*
 * Creates one home-screen widget through Robolectric's AppWidgetManager shadow and compares it
 * with a freshly started MainActivity. The widget must show today's Bengali day, month and year
 * and the weekday, and a click on its layout must start MainActivity.
 */
package net.prirelix.manjuralam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MyWidgetProviderTest {

	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one, since that field runs from Sunday 1 to Saturday
	 * 7.
	 */
	private static final String[] WEEKDAYS = { "রবিবার", "সোমবার", "মঙ্গলবার", "বুধবার", "বৃহস্পতিবার", "শুক্রবার",
			"শনিবার" };

	@Test
	public void showsTodayAndOpensTheCalendar() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		View widget = widgets.getViewFor(widgets.createWidgets(MyWidgetProvider.class, R.layout.widget_layout, 1)[0]);

		MainActivity calendar = Robolectric.buildActivity(MainActivity.class).setup().get();
		String month = ((TextView) calendar.findViewById(R.id.currentMonth)).getText().toString();
		int[] today = MainActivityTest.bengaliToday();
		// The widget line is the day in Bengali digits followed by the calendar header, with a
		// comma after the month, such as ২ পৌষ, ১৪৩৩.
		assertEquals(calendar.getBnDay(today[0]) + " " + month.replace(" ", ", "),
				((TextView) widget.findViewById(R.id.update)).getText());
		assertEquals(WEEKDAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1],
				((TextView) widget.findViewById(R.id.tv_dayOfWeek)).getText());

		widget.findViewById(R.id.layout).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
