/*
 * Static helpers that turn epoch milliseconds into date strings in the default time zone, and that
 * read today's weekday. Each call builds its own SimpleDateFormat, so no formatter is shared
 * between calls.
 */
package com.mopub.mobileads.extra;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class  DateUtils {

	/* 将时间拆分为年、月、日、时、分、秒 */
	public static final String[] convertDate(long dateInSys) {
		Date dt = new Date(dateInSys);
		SimpleDateFormat Y = new SimpleDateFormat("yyyy");
		SimpleDateFormat M = new SimpleDateFormat("MM");
		SimpleDateFormat D = new SimpleDateFormat("dd");
		SimpleDateFormat H = new SimpleDateFormat("HH");
		SimpleDateFormat m = new SimpleDateFormat("mm");
		SimpleDateFormat S = new SimpleDateFormat("ss");
		String nian = Y.format(dt);
		String yue = M.format(dt);
		String ri = D.format(dt);
		String shi = H.format(dt);
		String fen = m.format(dt);
		String miao = S.format(dt);
		// Order is year, month, day, hour (24-hour), minute, second. Each part is zero-padded, so
		// month 3 gives "03".
		String myDate[] = { nian, yue, ri, shi, fen, miao };
		return myDate;
	}
	

	// 将日期格式化为2011-05-12 15:05:53的形式
	public static final String FormatDateForBackup(long date) {
		Date dt = new Date(date);
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format1.format(dt);
	}
	

	/**
	 * @return 根据时间获取是周几
	 *
	 */
	public static int getWeek(){
	    // getTime followed by setTime leaves the calendar unchanged. DAY_OF_WEEK runs from SUNDAY
	    // (1) to SATURDAY (7), and the guard maps anything else to 0.
	    Calendar cal = Calendar.getInstance();
	    Date date = cal.getTime();
	    cal.setTime(date);
	    int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
	    
	    if(dayOfWeek < Calendar.SUNDAY || dayOfWeek > Calendar.SATURDAY)
	    dayOfWeek =0;
	 
	    return dayOfWeek;
	    
	}
	
}
