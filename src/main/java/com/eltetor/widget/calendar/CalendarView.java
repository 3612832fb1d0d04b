package com.eltetor.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * One month drawn as a grid of seven columns (Sunday first); today is drawn in red.
 */
public class CalendarView extends View {

	private final CustomDate mShowDate;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CalendarView(Context context, CustomDate showDate) {
		super(context);
		mShowDate = showDate;
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cellWidth = getWidth() / 7f;
		float cellHeight = getHeight() / 6f;
		mPaint.setTextSize(cellHeight / 2);
		int first = DateUtil.getWeekDayFromDate(mShowDate.year, mShowDate.month);
		int days = DateUtil.getMonthDays(mShowDate.year, mShowDate.month);
		CustomDate today = new CustomDate();
		boolean thisMonth = today.year == mShowDate.year && today.month == mShowDate.month;
		for (int day = 1; day <= days; day++) {
			int cell = first + day - 1;
			mPaint.setColor(thisMonth && day == today.day ? Color.parseColor("#d83a3f")
					: Color.parseColor("#333333"));
			canvas.drawText(String.valueOf(day), cellWidth * (cell % 7 + 0.5f),
					cellHeight * (cell / 7) + cellHeight * 0.65f, mPaint);
		}
	}
}
