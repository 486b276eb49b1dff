/*
 * Holds a date and a time as separate year, month, day, hour and minute fields, which are filled
 * from a Calendar in the Calendar constructor and again after each add. month keeps Calendar's
 * zero-based value, and the formatters add 1 to it. The setters and the three-int constructor
 * change only the fields and leave mCalendar unchanged, while getWeekString and toStringMaterial
 * read the weekday from mCalendar, so the weekday follows the Calendar and not the fields.
 */
package com.peldevia.cartoon.data;

import android.util.SparseArray;

import com.a26c.android.frame.util.CommonUtils;

import java.util.Calendar;

public class MyCalendarData {

    /**
     * These fields are what the formatters print; mCalendar is read only by add and getWeekString.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    /**
     * Keeps the reference it was given, so add changes the caller's Calendar too.
     */
    private Calendar mCalendar;

    public MyCalendarData(Calendar calendar) {
        mCalendar = calendar;
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DATE);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }

    /**
     * Sets no Calendar, and hour and minute stay 0.
     */
    public MyCalendarData(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public MyCalendarData() {

    }

    /**
     * Midnight of the current day in the default time zone, so hour and minute are 0.
     */
    public static MyCalendarData today() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);
        return new MyCalendarData(calendar);
    }

    /**
     * Calendar.add rolls the larger fields over, so January 31 plus 1 on Calendar.DATE gives month
     * 1 and day 1. Returns this so that calls can be chained.
     */
    public MyCalendarData add(int field, int value) {
        mCalendar.add(field, value);
        year = mCalendar.get(Calendar.YEAR);
        month = mCalendar.get(Calendar.MONTH);
        day = mCalendar.get(Calendar.DATE);
        hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        minute = mCalendar.get(Calendar.MINUTE);
        return this;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    /**
     * Weekday label for each Calendar day-of-week constant from SUNDAY (1) to SATURDAY (7).
     */
    private static SparseArray<String> arrar = new SparseArray<>();

    static {
        arrar.put(Calendar.SUNDAY, "周日");
        arrar.put(Calendar.MONDAY, "周一");
        arrar.put(Calendar.TUESDAY, "周二");
        arrar.put(Calendar.WEDNESDAY, "周三");
        arrar.put(Calendar.THURSDAY, "周四");
        arrar.put(Calendar.FRIDAY, "周五");
        arrar.put(Calendar.SATURDAY, "周六");
    }

    public String getWeekString() {
        // Looks up DAY_OF_WEEK from mCalendar, not from the year, month and day fields.
        return arrar.get(getCalendar().get(Calendar.DAY_OF_WEEK));
    }

    public Calendar getCalendar() {
        return mCalendar;
    }

    public void setCalendar(Calendar calendar) {
        mCalendar = calendar;
    }

    public String toString_yyyy_MM_dd() {
        // month + 1 turns Calendar's zero-based month into 1 to 12, so a month field of 2 is
        // printed from 3.
        return String.format("%s-%s-%s", year, CommonUtils.get2String(month + 1), CommonUtils.get2String(day));
    }

    public String toString_yyyy_MM_dd_HH_mm() {
        return String.format("%s-%s-%s %s:%s", year, CommonUtils.get2String(month + 1), CommonUtils.get2String(day), CommonUtils.get2String(hour), CommonUtils.get2String(minute));
    }

    public String toStringMaterial() {
        // The same date separated by dots, followed by the weekday label from getWeekString.
        return String.format("%s.%s.%s | %s", year, CommonUtils.get2String(month + 1), CommonUtils.get2String(day), getWeekString());
    }

    public String toStringMaterial2() {
        // Prints only the hour and the minute.
        return String.format("%s:%s", CommonUtils.get2String(hour), CommonUtils.get2String(minute));
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }


}
