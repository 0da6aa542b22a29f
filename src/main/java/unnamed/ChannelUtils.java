package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Small helpers of the account and record screens: device id, clipboard, display texts, service contact.
 */
public final class ChannelUtils {

    private ChannelUtils() {
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static boolean copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null || TextUtils.isEmpty(text)) {
            return false;
        }
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
        return true;
    }

    /** Sex 1 is male, 2 female; anything else is not filled in. */
    public static String format(int sex) {
        return sex == 1 ? "男" : sex == 2 ? "女" : "未填写";
    }

    public static String format(String text) {
        return TextUtils.isEmpty(text) ? "未填写" : text;
    }

    public static String toDisplayText(int sex) {
        return format(sex);
    }

    public static String toDisplayText(String text) {
        return format(text);
    }

    /** 138****8000: the middle four digits of an 11-digit number hidden. */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Opens the QQ chat with the service account. */
    public static void contactService(Context context, String key) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + key));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
