/*
 * Shows the signed-in user's sign-in days on a month calendar. Each time the fragment becomes
 * visible with a non-empty token, it computes the bounds of the current month and asks HttpUtils
 * for the sign records in that range. Flipping the calendar page recomputes the bounds from the
 * shown date and requests again. handleSignCalendar receives the results: it turns each record
 * into a calendar event labelled with its points and hands the list to the calendar. Back
 * navigation either hands off to a parent FourthFragment or pops this fragment.
 */
package com.valvavia.iyoucloud.fragment.integral;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.maning.calendarlibrary.MNCalendar;
import com.valvavia.iyoucloud.R;
import com.valvavia.iyoucloud.bean.CalendarBean;
import com.valvavia.iyoucloud.fragment.FourthFragment;
import com.valvavia.iyoucloud.fragment.base.BaseFragment;
import com.valvavia.iyoucloud.http.HttpUtils;
import com.valvavia.iyoucloud.http.ResponseItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.CalendarConfig;
import unnamed.CalendarEvent;
import unnamed.DateFormats;
import unnamed.NetworkUtils;
import unnamed.OnCalendarChangeListener;
import unnamed.OnCalendarItemClickListener;
import com.valvavia.iyoucloud.util.UserManager;

/**
 * Decription: 我的签到
 */

public class MySignFragment extends BaseFragment {

	public TextView mBackTv;
	public MNCalendar mnCalendar;
	/**
	 * Holds the events shown on the calendar. It is cleared only in onVisible, so records from
	 * pages browsed since then stay in it and are passed again with every update.
	 */
	public ArrayList<CalendarEvent> signEvents = new ArrayList<>();

	/**
	 * Bounds of the range sent with the next request. loadSignCalendar reads them, so both must be
	 * set before it runs.
	 */
	public String startDate;
	public String endDate;

	static {
		// month format, constructed but not used
		new SimpleDateFormat("yyyy-MM");
	}

	/**
	 * Parses sign_day values from the server and formats page dates, so sign_day must follow the
	 * yyyy-MM-dd pattern to become an event.
	 */
	public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

	public MySignFragment() {
	}

	public static MySignFragment newInstance() {
		Bundle args = new Bundle();
		MySignFragment fragment = new MySignFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_my_sign;
	}

	@Override
	public void initView() {
		mnCalendar.setOnCalendarItemClickListener(new OnCalendarItemClickListener() {
			@Override
			public void onClick(Date date) {
			}

			@Override
			public void onLongClick(Date date) {
			}
		});

		mnCalendar.setOnCalendarChangeListener(new OnCalendarChangeListener() {
			@Override
			public void onPageChange(Date date) {
				// The shown page's date becomes a day string, and NetworkUtils derives the month's
				// first and last day from it.
				String month = dayFormat.format(date);
				startDate = NetworkUtils.getMonthStartDate(month);
				endDate = NetworkUtils.getMonthEndDate(month);
				loadSignCalendar();
			}
		});

		CalendarConfig.Builder builder = new CalendarConfig.Builder();
		builder.setTitleColor("#FFFFFF");
		builder.setWeekColor("#FFFFFF");
		builder.setTodayBackgroundColor("#10aeff");
		builder.setDayColor("#FFFFFF");
		builder.setShowWeek(true);
		builder.setShowLunar(true);
		builder.setTitleFormat("yyyy年MM月");
		CalendarConfig config = builder.build();
		mnCalendar.setConfig(config);
	}

	@Override
	public boolean onBackPressed() {
		if (getParentFragment() instanceof FourthFragment) {
			((FourthFragment) getParentFragment()).onTabReselected();
		} else {
			pop();
		}
		return true;
	}

	@Override
	public void onVisible() {
		super.onVisible();
		// 判断是否登录
		if (TextUtils.isEmpty(UserManager.getInstance(getContext()).getToken())) {
			return;
		}
		// Without a token the method returns above, so no request is made and the calendar keeps
		// whatever events it had.
		signEvents.clear();
		//初始请求当前月一个月的数据
		String today = DateFormats.DATE_FORMAT.format(new Date());
		startDate = NetworkUtils.getMonthStartDate(today);
		endDate = NetworkUtils.getMonthEndDate(today);

		loadSignCalendar();
	}

	public void clickBack() {
		onBackPressed();
	}

	public final void loadSignCalendar() {
		HttpUtils.requestSignCalendar(this, startDate, endDate);
	}

	public void handleSignCalendar(ResponseItem<List<CalendarBean>> response) {
		// A failed call, or a successful one with no data, shows the server's message instead of
		// touching the calendar.
		if (response.isSuccess() && response.getData() != null) {
			List<CalendarBean> data = response.getData();
			try {
				for (int i = 0; i < data.size(); i++) {
					// 设置事件
					CalendarEvent event = new CalendarEvent();
					// A sign_day that does not parse ends the loop at that record. Events added
					// before it stay in the list and on the calendar.
					Date date = dayFormat.parse(data.get(i).getSign_day());
					event.setDate(date);
					// A record with point 5 is labelled +5 on its day.
					event.setText("+" + data.get(i).getPoint());
					event.setTextColor("#FF00FF");
					event.setBackgroundColor("#10aeff");
					signEvents.add(event);
					mnCalendar.setEventDatas(signEvents);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			showMessage(response.getMessage());
		}
	}

}
