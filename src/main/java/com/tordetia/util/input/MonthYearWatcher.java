/*
 * Keeps a month/year text field in MM/YY form and rejects past dates. Before each edit that the
 * inherited updating flag does not mark, it saves the old text, slash position, month and year.
 * format then strips separators and non-digits, puts a slash after the second digit, and either
 * restores the saved text or rebuilds the field through fillDate. beforeTextChanged must run
 * before format, since format and fillDate read lastText.
 */
package com.tordetia.util.input;

import android.text.Editable;
import android.text.TextUtils;

import java.util.Calendar;

public class MonthYearWatcher extends BackspaceAwareWatcher {

    /**
     * Snapshot of the field before the edit; format writes it back when the new date is rejected.
     */
    private CharSequence lastText;
    int lastYear = -1;
    int lastMonth = -1;
    int slashIndex=-1;
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        super.beforeTextChanged(s, start, count, after);
        if(!updating){
            lastText = new String(s.toString());
            slashIndex=s.toString().indexOf("/");
            // A slash at index 0, or no slash, sends the whole text into the month.
            if(slashIndex>0){
                lastMonth=parseNumber(s.toString().subSequence(0, slashIndex).toString());
                lastYear = parseNumber(s.toString().subSequence(slashIndex + 1, s.length()).toString());
            }else {
                lastMonth = parseNumber(s.toString());
                lastYear = -1;
            }
        }

    }

    /**
     * Returns -1, meaning "not entered", for empty text or a lone slash.
     */
    private int parseNumber(String string) {
        if(!TextUtils.isEmpty(string) && !"/".equals(string)){
            return Integer.parseInt(string);
        }
        return -1;
    }

    @Override
    public void format(Editable s) {
        boolean useLastText = true;
        normalize(s);
        int index=s.toString().indexOf("/");
        int month;
        int year;
        if(index>0) {
             month = parseNumber(s.toString().subSequence(0, index).toString());
             year = parseNumber(s.toString().subSequence(index + 1, s.length()).toString());
        }else{
             month=parseNumber(s.toString());
             year=-1;
        }

        int shortYear=Calendar.getInstance().get(Calendar.YEAR)%100;
        //两位数的年份早于今年时恢复原内容
        if(year<shortYear && year>9){
            useLastText = true;
        }else if(year==shortYear){
            int shortMonth=Calendar.getInstance().get(Calendar.MONTH)+1;
            if(shortMonth<=month){
                useLastText = false;
            }
        }else{
            useLastText = false;
        }
        s.clear();
        if(useLastText){
            s.append(lastText);
        }else{
            fillDate(s, year, month);
        }
    }

    private void fillDate(Editable s, int y, int m) {
        // A month above 12 falls back to the month saved before the edit.
        if(m>12){
            m=lastMonth;
        }
        if(m>=0){
            // Months 2 to 9 become "02" to "09" and 0 shows as "0". A 1 is padded only after a
            // leading '0', so "1" can still grow into 10 to 12.
            if((m < 10&&m>1) || m ==0 || (m==1&&lastText.length()>0 && lastText.charAt(0)=='0')){
                s.append("0");
            }else{
                s.append("");
            }
            if(m!=0) {
                s.append(""+m);
            }
            if(y>=0){
                s.append("/");
                int shortYear=Calendar.getInstance().get(Calendar.YEAR)%100;
                int monthForLow=Calendar.getInstance().get(Calendar.MONTH)+1;
                if(y==shortYear && monthForLow>m){
                    s.append("" + lastYear);
                }else {
                    s.append("" + y);
                }
            }
        }
    }

    public void normalize(Editable s) {
        int index = -1;
        //去除多余字符
        for (int i=0; i < s.length(); i++) {
            char c = s.charAt(i);
            if(c =='.'|| c==' '||c=='/'||c=='-'){
                s.delete(i, i + 1);
                i--;
            }
        }
        //除去多余"/"
        index=s.toString().indexOf("/");
        if(index>1 && index!=2) {
            s.delete(index, index + 1);
        }else if(slashIndex!=-1 && s.length()>slashIndex && '/' ==s.charAt(slashIndex)){
            s.delete(slashIndex-1, slashIndex);
        }


        //只保留数字, 每两位插入"/"
        index=-1;
        // Each digit raises index, so the slash goes in once, before the third digit: "1225"
        // becomes "12/25".
        for (int i=0; i < s.length(); i++) {
            char c = s.charAt(i);
            if(Character.isDigit(c)){
                index++;
                if(index==2) {
                    s.insert(i, "/");
                    i++;
                }
            }else{
                s.delete(i, i + 1);
                i--;
            }
        }
    }
}
