/*
 * Plain holder that passes a channel name, an int uid and an int elapsed value together as one
 * object. The constructor sets all three, and setters can change them later.
 */
package com.valvavia.sly.android.api;

public class JoinChannelSuccess {
    String channel;
    int uid;
    int elapsed;

    public JoinChannelSuccess(String channel, int uid, int elapsed) {
        this.channel = channel;
        this.uid = uid;
        this.elapsed = elapsed;
    }

    public String getChannel() {
        return channel;
    }

    public int getElapsed() {
        return elapsed;
    }

    public int getUid() {
        return uid;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setElapsed(int elapsed) {
        this.elapsed = elapsed;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
