// Stands in for the Bmob SDK's BmobDate: a date column, kept as "yyyy-MM-dd HH:mm:ss".
package cn.bmob.v3.datatype;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BmobDate implements Serializable {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private String iso;

    public BmobDate(Date date) {
        iso = new SimpleDateFormat(PATTERN, Locale.US).format(date);
    }

    public String getDate() {
        return iso;
    }

    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" text, 0 when it does not parse. */
    public static long getTimeStamp(String date) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.US).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
