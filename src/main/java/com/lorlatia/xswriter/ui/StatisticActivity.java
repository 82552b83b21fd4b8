/*
 * Statistics screen that shows the total word count and a seven-bar chart of recent daily word
 * counts.
 */
package com.lorlatia.xswriter.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.lorlatia.xswriter.R;
import com.lorlatia.xswriter.ui.chart.BarGraph;
import com.lorlatia.xswriter.ui.chart.BarItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StatisticActivity extends BaseActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistics);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView totalWordsTextView = (TextView) findViewById(R.id.txtTotal);
		
		totalWordsTextView.setText("总码字数: " + this.wordStatRepo.getTotalWords() + "字");
		
		BarGraph barGraph = (BarGraph) findViewById(R.id.bar_graph);
		
		ArrayList<BarItem> barItems = new ArrayList<BarItem>();
		
		// The list is read oldest day first: index 0 gets the label for six days ago and index 6
		// the label for today.
		List<Long> counts = this.wordStatRepo.recentCounts(7);
		assert(counts.size() == 7);
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		// Starts six days back and steps one day per bar, and Calendar rolls across month ends.
		// For example, on the 3rd the labels run 28日 through 3日 after a 31-day month.
		cal.add(Calendar.DAY_OF_MONTH, -6);
		
		for (int i=0;i<7; i++) {
			long day = cal.get(Calendar.DAY_OF_MONTH);
			BarItem item = new BarItem();
			item.setColor(Color.parseColor("#99CC00"));
			item.setLabel(day + "日");
			item.setValue(counts.get(i));
			barItems.add(item);
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}
		barGraph.setBars(barItems);
	}
}
