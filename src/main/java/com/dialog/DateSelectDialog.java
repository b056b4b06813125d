/*
 * A year, month and day picker built on ThreeWheelDialog, which calls setWheelView1 to
 * setWheelView3 to fill the wheels and setOnDialogClickListener to get the listener. An optional
 * start date, split by newInstance, chooses each wheel's starting entry, and the start month and
 * year set the length of the day wheel. When the month wheel changes, the day wheel is refilled
 * from the month-to-days table built in the constructor. setWheelView3 must run before any month
 * change, because it stores the day wheel that the month listener refills.
 */
package com.dialog;

import com.data.CommonData;
import com.view.WheelView;

import java.util.HashMap;
import java.util.Map;

public class DateSelectDialog extends ThreeWheelDialog {
    private ThreeWheelDialog.OnThreeWheelDialogClickListener mOnDialogClickListener;
    /**
     * The date the wheels open on; none opens them on the default entries.
     */
    private String year;
    private String month;
    private String day;
    /**
     * A non-null date needs at least three dash-separated parts, read as year, month and day. Each
     * part preselects its wheel only if it equals a wheel entry exactly.
     */
    public static DateSelectDialog newInstance(String title, String positive, String negative, String date, boolean cancelable, ThreeWheelDialog.OnThreeWheelDialogClickListener mOnDialogClickListener) {
        DateSelectDialog fragment = new DateSelectDialog();
        fragment.mOnDialogClickListener = mOnDialogClickListener;
        fragment.setArguments(getDialogBundle(title, null, positive, negative, cancelable));
        if(date!=null) {

            String[] dateParts = date.split("-");
            fragment.year=dateParts[0];
            fragment.month=dateParts[1];
            fragment.day=dateParts[2];
        }
        return fragment;
    }
    public static DateSelectDialog newInstance(String title, String positive, String negative, boolean cancelable, ThreeWheelDialog.OnThreeWheelDialogClickListener mOnDialogClickListener) {
        DateSelectDialog fragment = new DateSelectDialog();
        fragment.mOnDialogClickListener = mOnDialogClickListener;
        fragment.setArguments(getDialogBundle(title, null, positive, negative, cancelable));
        return fragment;
    }
    public DateSelectDialog() {
        // The keys are zero-padded month strings that the month listener looks up by the wheel's
        // text. February is always 28 here, whatever the year.
        mMonthDayMap.put("01",31);
        mMonthDayMap.put("02",28);
        mMonthDayMap.put("03",31);
        mMonthDayMap.put("04",30);
        mMonthDayMap.put("05",31);
        mMonthDayMap.put("06",30);
        mMonthDayMap.put("07",31);
        mMonthDayMap.put("08",31);
        mMonthDayMap.put("09",30);
        mMonthDayMap.put("10",31);
        mMonthDayMap.put("11",30);
        mMonthDayMap.put("12",31);
    }

    @Override
    protected void setWheelView1(WheelView mWheelViewLeft) {
        mWheelViewLeft.setData(CommonData.getYearList());
        // When no entry matches, setDefaultIndex is never called.
        if(year!=null){
            for(int i=0;i<CommonData.getYearList().size();i++)
            {
                if(CommonData.getYearList().get(i).equals(year)) {
                    mWheelViewLeft.setDefaultIndex(i);
                }
            }
        }else {
            mWheelViewLeft.setDefaultIndex(5);
        }
    }

    @Override
    protected void setWheelView2(WheelView monthWheelView) {
        monthWheelView.setData(CommonData.getMonthList());
        if(month!=null){
            for(int i=0;i<CommonData.getMonthList().size();i++)
            {
                if(CommonData.getMonthList().get(i).equals(month)) {
                    monthWheelView.setDefaultIndex(i);
                }
            }
        }else {
            monthWheelView.setDefaultIndex(0);
        }
        monthWheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int id, String text) {
                // This refills the wheel stored by setWheelView3 with as many days as the table
                // gives for the newly selected month text.
                mWheelViewDay.setData(CommonData.getDayList(mMonthDayMap.get(text)));
            }
        });
    }

    private WheelView mWheelViewDay;
    private Map<String, Integer> mMonthDayMap = new HashMap<>();
    @Override
    protected void setWheelView3(WheelView mWheelViewRight) {
        mWheelViewDay = mWheelViewRight;
        // No month, or any month outside the 30-day set and February, gives 31. For example, "07"
        // gives 31, "11" gives 30, and "02" with year "2023" gives 28.
        int dayCount=31;
        if(month!=null){
          if(month.equals("04")||month.equals("06")||month.equals("09")||month.equals("11")){
              dayCount=30;
          }else {
              if(month.equals("02")){
                  // A leap year gives 29, for example 2000 or 2024 but not 1900; otherwise 28.
                  if(year!=null&&(Integer.parseInt(year)%4==0&&Integer.parseInt(year)%100!=0||Integer.parseInt(year)%400==0))dayCount=29;
                  else
                      dayCount=28;
              }
          }
        }
        // The preselect loop below rebuilds the same day list on each check, so a start day
        // matches only within the first dayCount days.
        mWheelViewRight.setData(CommonData.getDayList(dayCount));
        if(day!=null){
            for(int i=0;i<CommonData.getDayList(dayCount).size();i++)
            {
                if(CommonData.getDayList(dayCount).get(i).equals(day)) {
                    mWheelViewRight.setDefaultIndex(i);
                }
            }
        }else {
            mWheelViewRight.setDefaultIndex(0);
        }
    }

    /**
     * This hands ThreeWheelDialog the listener stored by newInstance.
     */
    @Override
    protected ThreeWheelDialog.OnThreeWheelDialogClickListener setOnDialogClickListener() {
        return mOnDialogClickListener;
    }
}
