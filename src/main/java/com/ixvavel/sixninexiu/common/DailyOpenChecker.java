/*
 * Reports true at most once per calendar day in the default time zone, storing the last such day
 * as a yyyyMMdd string in AppConfig's teens_model_day key.
 */
package com.ixvavel.sixninexiu.common;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DailyOpenChecker {
    public boolean isFirstOpenToday(){
        String oldDate = AppConfig.getInstance().getTeensModelDay();
        Date nowDate = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String newDate = formatter.format(nowDate);
        
        // While children mode is on, nothing is written and false is returned, so the first check
        // after it is switched off still reports true for that day.
        if(!TextUtils.equals(newDate, oldDate) && !AppConfig.getInstance().isChildrenModle()){
            AppConfig.getInstance().setTeensModelDay(newDate);
            return true;
        }
        
        return false;
    }
}
