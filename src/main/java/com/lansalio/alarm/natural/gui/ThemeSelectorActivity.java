package com.lansalio.alarm.natural.gui;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.lansalio.alarm.natural.R;
import com.lansalio.alarm.natural.adapter.ThemeSupport;
import com.lansalio.util.Util;

public class ThemeSelectorActivity extends FragmentActivity {
	/**
	 * Static so the static adapter and the page listener can read it. It must be filled in before
	 * the pager gets its adapter.
	 */
	static int[] themes;
	/**
	 * Stays -1 until a page selection is reported, and OK saves whatever value is held.
	 */
	int mSelectedTheme = -1;

	/** Point to the theme that's currently being displayed */
	int mCurrentItemIndex = 0;

	/**
	 * Small subclass of {@link FragmentPagerAdapter} that holds the
	 * {@link ThemeViewFragment} that's supplied from the {@link #themes} array
	 */
	public static class MyAdapter extends FragmentPagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// Page count equals the number of themes, and positions index the themes directly.
			return themes.length;
		}

		@Override
		public Fragment getItem(int position) {
			return ThemeViewFragment.newInstance(themes[position]);
		}

	}

	/**
	 * Internally manages a {@link View} that presents the clock background
	 * {@link View}, and the clock face within the background.
	 */
	public static class ThemeViewFragment extends Fragment {
		private int mThemeResid;

		/**
		 * Create a new instance of ThemeViewFragment, providing "theme" as an
		 * argument.
		 */
		static ThemeViewFragment newInstance(int theme) {
			ThemeViewFragment f = new ThemeViewFragment();

			Bundle args = new Bundle();
			args.putInt("theme", theme);
			f.setArguments(args);

			return f;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Missing arguments give theme id 0.
			mThemeResid = getArguments() != null ? getArguments().getInt(
					"theme") : 0;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.fragment_theme_view, container,
					false);
			ImageView clockBg = (ImageView) v.findViewById(R.id.themeview_background);
			ClockView clockFace = (ClockView) v.findViewById(R.id.themeview_clock);

			// load attributes from the supplied resource id
			TypedArray a = Util.obtainStyledAttributesForTheme(getResources(),
					mThemeResid, R.styleable.Theme_NaturalAlarm);
			// The indexes follow the attribute order in the Theme_NaturalAlarm styleable. Resource
			// id 0 is returned when an attribute is absent.
			int clockFaceRes = a.getResourceId(R.styleable.Theme_NaturalAlarm_clockDrawable, 0);
			int clockBgRes = a.getResourceId(R.styleable.Theme_NaturalAlarm_setterBackground, 0);
			// Both ids are already copied into ints, so recycling here is fine.
			a.recycle();

			clockBg.setImageResource(clockBgRes);
			clockFace.setImageResource(clockFaceRes);

			return v;
		}
	}

	// ---------------------------------- Button
	// support----------------------------------

	private ImageButton mPrevButton;

	private ImageButton mNextButton;

	/** The instance that controls the {@link View}s within this activity's Ui */
	MyAdapter mAdapter;

	ViewPager mPager;

	/**
	 * Hidden while the pager moves and shown again when it becomes idle.
	 */
	final void hidePrevNextButtons() {
		mPrevButton.setVisibility(View.INVISIBLE);
		mNextButton.setVisibility(View.INVISIBLE);

	}

	/**
	 * Initialize the {@link #themes} field with the array of theme resources
	 * that have been compiled into this application.
	 */
	private void initThemes() {
		themes = Util.getArrayOfResourceIds(this, R.array.themes);
	}

	/**
	 * Ensures that the saved theme, if it is one of {@link #themes}, is the
	 * first theme displayed; otherwise the first theme is displayed
	 */
	private void loadSavedTheme() {
		// If the saved theme is 0 or not in the list, the first page is shown.
		int gotoPos = 0;
		int savedTheme = ThemeSupport.loadTheme(this);
		if (savedTheme != 0) {
			for (int i = 0; i < themes.length; i++) {
				if (savedTheme == themes[i]) {
					gotoPos = i;
					break;
				}
			}
		}

		mPager.setCurrentItem(gotoPos);
	}

	/**
	 * Initializes the action of the Ok button so that it saves the selected,
	 * theme then finishes the Activity.
	 */
	private void setupOkButton() {
		Button okButton = (Button) findViewById(R.id.themeselector_button_ok);
		okButton.setOnClickListener(new OkButtonListener(this));
	}

	private void setupPager() {
		mAdapter = new MyAdapter(getSupportFragmentManager());

		mPager = (ViewPager) findViewById(R.id.themePager);
		mPager.setAdapter(mAdapter);
		mPager.setOnPageChangeListener(new ThemePageChangeListener(this));
	}

	private void setupPrevNextButtons() {
		mPrevButton = (ImageButton) findViewById(R.id.themeselector_button_prev);
		mPrevButton.setOnClickListener(new PreviousPageListener(this));
		mNextButton = (ImageButton) findViewById(R.id.themeselector_button_next);
		mNextButton.setOnClickListener(new NextPageListener(this));

		// make sure current page and state of prev/next buttons are consistent
		showPrevNextButtons();
	}

	final void showPrevNextButtons() {
		// Prev is hidden on the first page and Next on the last.
		mPrevButton.setVisibility((mCurrentItemIndex > 0) ? View.VISIBLE
				: View.INVISIBLE);
		mNextButton
				.setVisibility((mCurrentItemIndex < mAdapter.getCount() - 1) ? View.VISIBLE
						: View.INVISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setupPager, because the adapter's count reads themes.
		initThemes();
		setContentView(R.layout.theme_selector);
		setupPager();
		setupOkButton();
		// The pager and its page listener must exist first.
		loadSavedTheme();

		// Runs last so button visibility matches the restored page index.
		setupPrevNextButtons();
	}

}
