/*
 * Shows the menu layout and wires its two buttons, both set in the kal.ttf font from the assets,
 * to start DateConvertActivity and SpecialDaysActivity. The menu is not finished when either one
 * starts, so Back returns to it.
 */
package net.prirelix.manjuralam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The menu that MainActivity's menu icon opens: the way in to the date converter and the
 * special days.
 */
public class MenuActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_layout);

		// The font is read from the assets once and shared by both buttons, which use it only for
		// their labels.
		Typeface face = Typeface.createFromAsset(getAssets(), "fonts/kal.ttf");

		Button btn_dateConvert = (Button) findViewById(R.id.btn_date_convert);
		btn_dateConvert.setTypeface(face);
		btn_dateConvert.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MenuActivity.this, DateConvertActivity.class));
			}
		});

		Button btn_specialDays = (Button) findViewById(R.id.btn_special_days);
		btn_specialDays.setTypeface(face);
		btn_specialDays.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MenuActivity.this, SpecialDaysActivity.class));
			}
		});
	}
}
