package com.lorlatia.xswriter.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One row per day, keyed by timeInDay, holding that day's word count.
 */
public class WordStatDao extends AbstractDao {

	public WordStatDao(Context context) {
		super(context);
	}

	/**
	 * Packs the date as year*10000 + month*100 + day. Calendar.MONTH is zero-based, so month index
	 * 4 with day 7 gives year*10000 + 407.
	 */
	public static long todayDate() {
		Calendar d = Calendar.getInstance();
		d.setTime(new Date());
		return dateOf(d);
	}

	/**
	 * Packs the given day the same way.
	 */
	public static long dateOf(Calendar d) {
		long date = d.get(Calendar.YEAR) * 100 + d.get(Calendar.MONTH);
		date *= 100;
		date += d.get(Calendar.DAY_OF_MONTH);
		return date;
	}

	@Override
	public String getTableName() {
		return "word_stat";
	}

	/**
	 * @param days the recently days
	 * @return return a list of the number of words added on each of the recently days
	 */
	public List recentCounts(int days) {
		// Steps back through the calendar, so a week that crosses a month end reads the days of the
		// month before.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, -days);
		ArrayList list = new ArrayList();

		for (int daysAgo = days - 1; daysAgo >= 0; --daysAgo) {
			day.add(Calendar.DAY_OF_MONTH, 1);
			long request = dateOf(day);
			long count = getWordCountOn(request);
			list.add(count);
		}

		return list;
	}

	public void addWords(long added) {
		long today = todayDate();
		addWordsOn(added, today);
	}

	/**
	 * Reading the count first creates the day's row when it is missing, so the update that follows
	 * always has a row to hit.
	 */
	public void addWordsOn(long added, long date) {
		long original = getWordCountOn(date);
		ContentValues values = new ContentValues();
		values.put("wordCount", original + added);
		db.update(getTableName(), values, "timeInDay=" + date, null);
	}

	/**
	 * Has a side effect: a missing day is inserted with a count of 0.
	 */
	public long getWordCountOn(long date) {
		Cursor cursor = db.query(getTableName(), new String[] { "wordCount" }, "timeInDay=" + date, null, null, null, null);
		cursor.moveToFirst();

		long result;

		if (cursor.isAfterLast()) {
			cursor.close();
			ContentValues values = new ContentValues();
			values.put("wordCount", 0);
			values.put("timeInDay", date);
			db.insert(getTableName(), null, values);
			result = 0;
		} else {
			assert (cursor.isLast());
			result = cursor.getLong(0);
			cursor.close();
		}

		return result;
	}

	/**
	 * Sums wordCount over all days and users.
	 */
	public long getTotalWords() {
		Cursor cursor = db.query(getTableName(), new String[] { "sum(wordCount)" }, null, null, null, null, null);
		cursor.moveToFirst();
		assert cursor.isLast();
		long result = cursor.getLong(0);
		cursor.close();
		return result;
	}

}
