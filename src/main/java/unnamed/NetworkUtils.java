package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Network state, sharing, the month bounds of the sign calendar and the base64 captcha images.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return AppUtils.isNetworkAvailable(context);
    }

    /** Tells the user when there is no network. */
    public static void checkNetwork(Activity activity) {
        if (!isNetworkAvailable(activity)) {
            Toast.makeText(activity, "网络不给力，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    public static void share(Context context, String platform, String title, String link, String imageUrl, String text) {
        AppUtils.share(context, platform, title, text, imageUrl, link);
    }

    /** The first day of the month of a yyyy-MM-dd date, as yyyy-MM-dd. */
    public static String getMonthStartDate(String day) {
        return monthBound(day, false);
    }

    /** The last day of the month of a yyyy-MM-dd date, as yyyy-MM-dd. */
    public static String getMonthEndDate(String day) {
        return monthBound(day, true);
    }

    private static String monthBound(String day, boolean end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(day));
        } catch (ParseException e) {
            return day;
        }
        calendar.set(Calendar.DAY_OF_MONTH, end ? calendar.getActualMaximum(Calendar.DAY_OF_MONTH) : 1);
        return format.format(calendar.getTime());
    }

    /** Decodes a base64 image, with or without a data: prefix. */
    public static Bitmap base64ToBitmap(String data) {
        if (data == null) {
            return null;
        }
        int comma = data.indexOf(',');
        byte[] bytes = Base64.decode(data.startsWith("data:") && comma > 0 ? data.substring(comma + 1) : data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap decodeBase64Bitmap(String data) {
        return base64ToBitmap(data);
    }

    public static Bitmap decodeBitmap(String data) {
        return base64ToBitmap(data);
    }
}
