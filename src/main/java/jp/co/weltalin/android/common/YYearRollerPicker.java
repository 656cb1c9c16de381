package jp.co.weltalin.android.common;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 年選択用ピッカー.
 */
public class YYearRollerPicker extends YBaseTimeRollerPicker {

	/** 年（1970年から2036年） */
	private int year = 0;


	/**
	 * コンストラクタ
	 * @param context
	 */
	public YYearRollerPicker(Context context) {
		super(context);
	}

	/**
	 * コンストラクタ
	 * @param context
	 * @param attrs
	 */
	public YYearRollerPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * コンストラクタ
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public YYearRollerPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	// [ Override YBaseTimeRollerPicker ] -- //

	/**
	 * @see jp.co.weltalin.android.common.YBaseTimeRollerPicker#scrollToYear()
	 */
	@Override
	public void scrollToYear() {
		// Row is the pullback offset plus the years since 1970. The second argument centres that
		// row: view height 300 with item height 60 places it 120 px from the top.
		setSelectionFromTop(getPullbackItemPostionFromTop() + year - 1970, (getHeight() - getItemHeight()) / 2);
	}

	/**
	 * @see jp.co.weltalin.android.common.YBaseTimeRollerPicker#updateYearFromSelection()
	 */
	@Override
	protected void updateYearFromSelection() {
		if (0 <= getSelectedItemPosition()) {
			year = getSelectedItemPosition() % 67 + 1970;
		}
	}


	// [ YYearRollerPicker ] -- //

	/**
	 * 現在の年を取得.
	 * @return 現在の年（未選択の場合は-1）
	 */
	public int getCurrentYear() {
		if (0 > getSelectedItemPosition()) {
			return -1;
		}
		// Converts the row back to a year, wrapping every 67 rows. Row 70 gives 70 % 67 + 1970 =
		// 1973. This also overwrites the stored year.
		year = getSelectedItemPosition() % 67 + 1970;
		return year;
	}

	/**
	 * 現在の年を設定.
	 * @param year 現在の年（整数 : 年）
	 */
	public void setCurrentYear(int year) {
		// 1970年〜2036年
		if (year < 1970 || 2036 < year) {
			// Years outside 1970 to 2036 are dropped without error, and the stored year and scroll
			// position stay as they were.
			return;
		}
		this.year = year;
		scrollToYear();
	}

}
