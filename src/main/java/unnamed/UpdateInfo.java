package unnamed;

import android.os.Bundle;

/** What a version check found: title, text, download URL and extra values for the dialog. */
public class UpdateInfo {

    private String title;
    private String content;
    private String downloadUrl;
    private final Bundle bundle = new Bundle();

    public static UpdateInfo create() {
        return new UpdateInfo();
    }

    public String getTitle() {
        return title;
    }

    public UpdateInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public UpdateInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public UpdateInfo setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
