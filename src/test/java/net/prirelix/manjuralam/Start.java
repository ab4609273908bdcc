/*
 * Launches whichever activity the manifest names for the launcher, sized as a 360 by 760 dp
 * screen. It prints the month header, the season and the visible day cells, then draws the window
 * into a PNG. The native graphics mode is what lets the decor view be drawn into a real bitmap.
 */
package net.prirelix.manjuralam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does, under Robolectric: prints what the screen shows and writes
 * its picture to target/start.png. Run it with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

		System.out.println("Month:  " + ((TextView) activity.findViewById(R.id.currentMonth)).getText());
		System.out.println("Season: " + ((TextView) activity.findViewById(R.id.tv_season)).getText());
		GridView grid = (GridView) activity.findViewById(R.id.calendar);
		StringBuilder days = new StringBuilder();
		for (int i = 0; i < grid.getChildCount(); i++) {
			// Only cells the GridView has laid out are its children. A newline before every
			// seventh cell prints one week per row, with the cells separated by tabs.
			days.append(i % 7 == 0 ? "\n" : "\t").append(((TextView) grid.getChildAt(i)).getText());
		}
		System.out.println("Days:" + days);

		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// FileOutputStream does not create the target folder, so it must already exist.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/start.png");
	}
}
