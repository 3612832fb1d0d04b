/*
 * Draws a month as a grid of seven weekday columns, Sunday first, and lets the user tap a day.
 * setSelectYearMonth fills the day grid for a month. onDraw paints the grid, circling the selected
 * day, coloring today and putting a dot under each day in daysHasThingList. A tap goes through
 * onTouchEvent to doClickAction, which maps the touch to a cell. onLeftClick and onRightClick
 * change the month through changeMonth, and showWeek shrinks the view to the row holding the
 * selected day.
 */
package com.eltetor.tool.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 月视图日历：点击选中日期，有活动的日期下方画圆点，可收起为一周
 */
public class MonthDateView extends View {
	private static final int NUM_COLUMNS = 7;
	private static final int MAX_ROWS = 6;

	private int mDayColor = Color.parseColor("#333333");
	private int mSelectDayColor = Color.WHITE;
	private int mSelectBGColor = Color.parseColor("#E53935");
	private int mCurrentColor = Color.parseColor("#E53935");
	private int mCircleColor = Color.parseColor("#F57C00");

	private Paint mPaint;
	private int mSelYear, mSelMonth, mSelDay;
	private int mCurYear, mCurMonth, mCurDay;
	/**
	 * Day numbers by row and column, with 0 for cells outside the month.
	 */
	private int[][] daysString;
	/**
	 * Days of the shown month that get a dot.
	 */
	private List<Integer> daysHasThingList = new ArrayList<Integer>();
	private TextView tv_date;
	private DateClick dateClick;
	private boolean isWeek = false;
	private float mColumnSize, mRowSize;
	private float mDownX, mDownY;
	private int touchSlop;

	public MonthDateView(Context context) {
		this(context, null);
	}

	public MonthDateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
				getResources().getDisplayMetrics()));
		touchSlop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
				getResources().getDisplayMetrics());
		Calendar calendar = Calendar.getInstance();
		mCurYear = calendar.get(Calendar.YEAR);
		mCurMonth = calendar.get(Calendar.MONTH);
		mCurDay = calendar.get(Calendar.DATE);
		setSelectYearMonth(mCurYear, mCurMonth, mCurDay);
	}

	private void setSelectYearMonth(int year, int month, int day) {
		mSelYear = year;
		mSelMonth = month;
		mSelDay = day;
		daysString = new int[MAX_ROWS][NUM_COLUMNS];
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month, 1);
		// Sunday gives 0, so day 1 starts in that column; a month starting on Wednesday gives 3,
		// putting day 1 at index 3 and day 31 at index 33, row 4 column 5.
		int firstWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		int monthDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int day1 = 1; day1 <= monthDays; day1++) {
			// The largest possible index, 6 + 30 = 36, falls in row 5, so six rows always suffice.
			int index = firstWeek + day1 - 1;
			daysString[index / NUM_COLUMNS][index % NUM_COLUMNS] = day1;
		}
		setDateText();
		invalidate();
	}

	/** 本月的行数 */
	private int getMonthRows() {
		// Returns the last row holding any day, so a month that needs only five rows is drawn as
		// five taller rows.
		int rows = 0;
		for (int i = 0; i < MAX_ROWS; i++) {
			for (int j = 0; j < NUM_COLUMNS; j++) {
				if (daysString[i][j] != 0) {
					rows = i + 1;
				}
			}
		}
		return rows;
	}

	/** 收起时显示的那一行：选中日所在行，未选中时为第一行 */
	private int getWeekRow() {
		for (int i = 0; i < MAX_ROWS; i++) {
			for (int j = 0; j < NUM_COLUMNS; j++) {
				if (mSelDay != 0 && daysString[i][j] == mSelDay) {
					return i;
				}
			}
		}
		// Falls back to the first row when no day is selected or the day is not found.
		return 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int firstRow = isWeek ? getWeekRow() : 0;
		int rows = isWeek ? 1 : getMonthRows();
		mColumnSize = getWidth() / (float) NUM_COLUMNS;
		// The full height is split over the rows drawn, so one-row week mode gives that row the
		// whole height.
		mRowSize = getHeight() / (float) rows;
		float radius = Math.min(mColumnSize, mRowSize) * 0.4f;
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < NUM_COLUMNS; col++) {
				int day = daysString[firstRow + row][col];
				if (day == 0) {
					continue;
				}
				String dayString = String.valueOf(day);
				float cx = mColumnSize * col + mColumnSize / 2;
				float cy = mRowSize * row + mRowSize / 2;
				if (day == mSelDay) {
					mPaint.setColor(mSelectBGColor);
					canvas.drawCircle(cx, cy, radius, mPaint);
					mPaint.setColor(mSelectDayColor);
				} else if (isToday(day)) {
					mPaint.setColor(mCurrentColor);
				} else {
					mPaint.setColor(mDayColor);
				}
				float textX = cx - mPaint.measureText(dayString) / 2;
				// Ascent is negative, so this places the vertical middle of the text at cy.
				float textY = cy - (mPaint.ascent() + mPaint.descent()) / 2;
				canvas.drawText(dayString, textX, textY, mPaint);
				if (daysHasThingList.contains(day)) {
					mPaint.setColor(mCircleColor);
					canvas.drawCircle(cx, cy + radius * 0.75f, radius / 8, mPaint);
				}
			}
		}
	}

	private boolean isToday(int day) {
		// Compares against the shown month, so today is colored only while its own month is
		// displayed.
		return mSelYear == mCurYear && mSelMonth == mCurMonth && day == mCurDay;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = event.getX();
			mDownY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			float upX = event.getX();
			float upY = event.getY();
			// A tap counts only if the finger moved less than touchSlop (10dp) on both axes; a
			// drag selects nothing.
			if (Math.abs(upX - mDownX) < touchSlop && Math.abs(upY - mDownY) < touchSlop) {
				performClick();
				doClickAction(upX, upY);
			}
			break;
		}
		// Always consuming the event keeps ACTION_UP arriving after ACTION_DOWN.
		return true;
	}

	private void doClickAction(float x, float y) {
		int rows = isWeek ? 1 : getMonthRows();
		float columnSize = getWidth() / (float) NUM_COLUMNS;
		float rowSize = getHeight() / (float) rows;
		if (columnSize <= 0 || rowSize <= 0) {
			return;
		}
		// Clamping keeps touches on the bottom or right edge inside the grid; week mode adds the
		// index of the row on screen.
		int row = Math.min((int) (y / rowSize), rows - 1) + (isWeek ? getWeekRow() : 0);
		int column = Math.min((int) (x / columnSize), NUM_COLUMNS - 1);
		int day = daysString[row][column];
		// Blank cells before or after the month are ignored.
		if (day == 0) {
			return;
		}
		mSelDay = day;
		invalidate();
		if (dateClick != null) {
			dateClick.onClickOnDate();
		}
	}

	/** 上一月，返回新的月份 yyyy-MM */
	public String onLeftClick() {
		int year = mSelYear;
		int month = mSelMonth - 1;
		if (month < 0) {
			month = 11;
			year--;
		}
		return changeMonth(year, month);
	}

	/** 下一月，返回新的月份 yyyy-MM */
	public String onRightClick() {
		int year = mSelYear;
		int month = mSelMonth + 1;
		if (month > 11) {
			month = 0;
			year++;
		}
		return changeMonth(year, month);
	}

	private String changeMonth(int year, int month) {
		// A new list replaces the one set by setDaysHasThingList, so old dots disappear and the
		// caller's list is left untouched.
		daysHasThingList = new ArrayList<Integer>();
		// Only the current month starts with a day selected; any other month starts with none (0).
		int day = (year == mCurYear && month == mCurMonth) ? mCurDay : 0;
		setSelectYearMonth(year, month, day);
		// month is 0-based, so month 11 is formatted as "12".
		return String.format(Locale.CHINA, "%d-%02d", year, month + 1);
	}

	private void setDateText() {
		if (tv_date != null) {
			tv_date.setText(mSelYear + "年" + (mSelMonth + 1) + "月");
		}
	}

	/** 显示年月的TextView */
	public void setTextView(TextView tv_date) {
		this.tv_date = tv_date;
		setDateText();
	}

	/** 有活动的日期 */
	public void setDaysHasThingList(List<Integer> daysHasThingList) {
		this.daysHasThingList = daysHasThingList;
		invalidate();
	}

	/** true收起为一周，false显示整月 */
	public void showWeek(boolean isWeek) {
		this.isWeek = isWeek;
		invalidate();
	}

	/** 选中的日，未选中为0 */
	public int getmSelDay() {
		return mSelDay;
	}

	/** 选中日期 yyyy-MM-dd */
	public String getDay() {
		// With no day selected the day part is "00".
		return String.format(Locale.CHINA, "%d-%02d-%02d", mSelYear, mSelMonth + 1, mSelDay);
	}

	public void setDateClick(DateClick dateClick) {
		this.dateClick = dateClick;
	}

	public interface DateClick {
		void onClickOnDate();
	}
}
