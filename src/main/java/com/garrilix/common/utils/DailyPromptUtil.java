/*
 * Answers two "has this happened recently" questions from values kept in SpHelper.
 * shouldRequestPhonePermission keeps a millisecond timestamp and lets a prompt through at most
 * once every 48 hours, recording the time whenever it says yes. isClickedToday maps a numeric tag
 * to a stored date string and compares it with today's date from getTodayDate. The shown code only
 * reads those date keys, so whatever writes them must use the same yyyy-MM-dd format.
 */
package com.garrilix.common.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.SpHelper;

public class DailyPromptUtil {

    //两天提示一次手机权限
    public static boolean shouldRequestPhonePermission(){
        // A stored 0 means no prompt was ever recorded. The first call stores the current time and
        // returns true.
        long spTime = SpHelper.INSTANCE.getLong("KEY_PHONE_PERMISSION_TIME", 0);
        long currentTime = System.currentTimeMillis();
        if(spTime==0){
            SpHelper.INSTANCE.putLong("KEY_PHONE_PERMISSION_TIME",currentTime);
            return true;
        }else{
            long dValue = currentTime - spTime;
            // 48*3600*1000 = 172,800,000 ms, which fits in an int. Example: a prompt stored 50
            // hours ago gives 180,000,000, so the call returns true and resets the time; at 47
            // hours it returns false.
            if(dValue>48*3600*1000){
                SpHelper.INSTANCE.putLong("KEY_PHONE_PERMISSION_TIME",currentTime);
                return true;
            }else{
                return false;
            }
        }

    }



    public static boolean isClickedToday(int tag){
        String lastDateStr="";
        // Tags 1 to 13 each select one stored key. Any other tag leaves the date as "", which
        // never equals today, so the call returns false.
        switch(tag){
            case 1:
                //开屏点击
                lastDateStr=SpHelper.INSTANCE.getString("KEY_SPLASH_CLICK_DATE","");
                break;
            case 2:

                lastDateStr=SpHelper.INSTANCE.getString("KEY_FEED_CLICK_DATE","");
                break;
            case 3:
                //激励视频点击
                lastDateStr=SpHelper.INSTANCE.getString("KEY_REWARD_CLICK_DATE","");
                break;
            case 4:
                lastDateStr=SpHelper.INSTANCE.getString("KEY_EXIT_RED","");
                break;
            case 5:
                lastDateStr=SpHelper.INSTANCE.getString("KEY_AD_FULL_SCREEN_VIDEO","");
                break;
            case 6:
                lastDateStr=SpHelper.INSTANCE.getString("KEY_AD_USERWALLETVIEW","");
                break;
            case 7:
                lastDateStr=SpHelper.INSTANCE.getString("KEY_CP_AD_LIFE","");
                break;
            case 8:
                lastDateStr=SpHelper.INSTANCE.getString("KEY_CP_AD_PASS_RED","");
                break;
            case 9:
                lastDateStr=SpHelper.INSTANCE.getString("KEY_CP_AD_OPEN_RED","");
                break;
            case 10:
                lastDateStr=SpHelper.INSTANCE.getString("KEY_CP_AD_OPEN_ANSWER","");
                break;
            case 11:
                lastDateStr=SpHelper.INSTANCE.getString("KEY_EXIT_APP_TIPS","");
                break;
            case 12:
                lastDateStr=SpHelper.INSTANCE.getString("KEY_SET_WALLPAPER","");
                break;
            case 13:
                lastDateStr=SpHelper.INSTANCE.getString("KEY_SHOW_VIP_DIALOG_GUIDE","");
                break;

            default:
                break;
        }

        String currentDateStr = getTodayDate();

        // An empty current date is treated as "already clicked", so the caller holds back rather
        // than repeating.
        if(TextUtils.isEmpty(currentDateStr)){
            return true;
        }else{
            if(currentDateStr.equals(lastDateStr)){
                return true;
            }else{
                return false;
            }
        }


    }

    public static String getTodayDate(){
        // Uses the device's default time zone and locale, so "today" follows the local calendar. A
        // new formatter on each call avoids sharing a SimpleDateFormat between threads.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        Date date=new Date();
        String dateStr = sdf.format(date);
        return dateStr;
    }
}
