// Stand-in for the NetEase NIM SDK (IM): plain in-process replacement, no server, no network.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONObject;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String md5;
    protected String url;
    protected String displayName;
    protected String extension;

    public String getPath() { return path; }

    public void setPath(String path) { this.path = path; }

    public String getPathForSave() { return path; }

    public long getSize() { return size; }

    public void setSize(long size) { this.size = size; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public String getExtension() { return extension; }

    protected void save(JSONObject json) throws Exception {
        json.put("path", path).put("size", size).put("md5", md5).put("url", url).put("name", displayName)
                .put("ext", extension);
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            save(json);
        } catch (Exception ignored) {
        }
        return json.toString();
    }
}
