// Stand-in for Aria's AbsEntity: a download record's state and progress.
package com.arialyy.aria.core.common;

public abstract class AbsEntity {
    public static final int STATE_OTHER = -1, STATE_FAIL = 0, STATE_COMPLETE = 1, STATE_STOP = 2, STATE_WAIT = 3,
            STATE_RUNNING = 4, STATE_PRE = 5, STATE_POST_PRE = 6, STATE_CANCEL = 7;

    long id;
    int state = STATE_WAIT;
    long fileSize, currentProgress, speed;
    String str;
    boolean complete;

    public long getId() { return id; }
    public int getState() { return state; }
    public long getFileSize() { return fileSize; }
    public long getCurrentProgress() { return currentProgress; }
    public long getSpeed() { return speed; }
    public String getStr() { return str; }
    public boolean isComplete() { return complete; }

    private Integer percent;
    private String convertFileSize, convertSpeed;

    public int getPercent() {
        if (percent != null) return percent;
        return fileSize <= 0 ? 0 : (int) (currentProgress * 100 / fileSize);
    }

    public String getConvertFileSize() {
        if (convertFileSize != null) return convertFileSize;
        return com.arialyy.aria.util.CommonUtil.formatFileSize(fileSize);
    }

    public String getConvertSpeed() {
        if (convertSpeed != null) return convertSpeed;
        return com.arialyy.aria.util.CommonUtil.formatFileSize(speed) + "/s";
    }

    public void setPercent(int percent) { this.percent = percent; }
    public void setConvertFileSize(String convertFileSize) { this.convertFileSize = convertFileSize; }
    public void setConvertSpeed(String convertSpeed) { this.convertSpeed = convertSpeed; }
    public void setId(long id) { this.id = id; }
    public void setState(int state) { this.state = state; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    public void setCurrentProgress(long currentProgress) { this.currentProgress = currentProgress; }
    public void setSpeed(long speed) { this.speed = speed; }
    public void setStr(String str) { this.str = str; }
    public void setComplete(boolean complete) { this.complete = complete; }

    public abstract String getKey();
}
