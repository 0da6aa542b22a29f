package unnamed;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs the parameters of a backend request: adds "timestamp" (seconds) and "sign", the MD5 (hex)
 * of all other parameters as key=value pairs sorted by key and joined by '&'.
 */
public final class ParamSigner {

    private ParamSigner() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <M extends Map> M sign(M params) {
        params.remove("sign");
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("sign", signature(params));
        return params;
    }

    /** The sign of the parameters, leaving out a "sign" already among them. */
    public static String signature(Map<?, ?> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted(params).entrySet()) {
            if (e.getKey().equals("sign")) continue;
            if (text.length() > 0) text.append('&');
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "?k=v&..." with the values URL-encoded; empty for no parameters. */
    public static String buildQuery(Map<?, ?> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : sorted(params).entrySet()) {
            query.append(query.length() == 0 ? '?' : '&').append(e.getKey()).append('=')
                    .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        return query.toString();
    }

    private static TreeMap<String, String> sorted(Map<?, ?> params) {
        TreeMap<String, String> out = new TreeMap<>();
        for (Map.Entry<?, ?> e : params.entrySet()) {
            out.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
        return out;
    }
}
