/*
 * Keeps a bounded, in-memory queue of pending entries and mirrors it to a text file in the app's
 * external "Documents" directory, so entries can be restored later. Each entry is stored with
 * split_char appended as its terminator. addQueue trims and extends the queue, then rewrites the
 * file. getRecentSubQueue parses the file back into the shared queue and returns the bare entries.
 * delRecentSubQueue nulls the queue and deletes the file; the next addQueue recreates the queue.
 */
package com.valvavia.analytics.android.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.valvavia.analytics.android.sdk.SALog;
import com.valvavia.analytics.android.sdk.ValvaviaDataAPI;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

/**
 * One lazily created instance owns the single queue that every method reads and replaces.
 */
public class SendFailCacheUtils {
    private static final String fileName = "Log.txt";
    private Queue<String> queue = new LinkedList();
    private static SendFailCacheUtils instance = null;
    /**
     * Separator placed after every stored entry and used to split the file content when it is read
     * back.
     */
    public static final String split_char = "MjAxMTEyeENvZENhbENvTGE====";

    public static SendFailCacheUtils getInstance() {
        if (instance == null) {
            instance = new SendFailCacheUtils();
        }
        return instance;
    }

    public void addQueue(Context context, String data) {
        if (TextUtils.isEmpty(data)) {
            SALog.i("addQueue,But data empty,Return");
            return;
        }

        // The queue is null after delRecentSubQueue, so it is rebuilt before use.
        if (queue == null) {
            queue = new LinkedList<>();
        }

        // Oldest entries are evicted first, so the queue never exceeds the flush bulk size after
        // the add. For example, with a bulk size of 3 and three queued entries, one is removed and
        // the new one makes three again.
        while (this.queue.size() >= ValvaviaDataAPI.sharedInstance().getFlushBulkSize()) {
            this.queue.remove();
        }

        String endString = data + split_char;
        queue.add(endString);

        addRecentSubQueue(context, queue);
    }

  public   void addRecentSubQueue(Context context, Queue<String> queue) {
        try {
            // The whole file is recreated on every call, so append mode writes the full queue
            // contents into an empty file. Failures are printed and swallowed.
            File file = new File(context.getExternalFilesDir("Documents"), fileName);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8"), 2048);
            try {
                Iterator iterator = queue.iterator();

                while (iterator.hasNext()) {
                    String log = (String) iterator.next();
                    bufferedWriter.write(log);
                }
            } finally {
                bufferedWriter.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void delRecentSubQueue(Context context) {
        if (queue != null) {
            queue = null;
        }

        File file = new File(context.getExternalFilesDir("Documents"), fileName);

        try {
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public Queue<String> getRecentSubQueue(Context context) {
        Queue<String> oringinalQueue = new LinkedList<>();
        File file = new File(context.getExternalFilesDir("Documents"), fileName);
        if (!file.exists()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();

        try {
            InputStream in = new FileInputStream(file);
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));

                // readLine drops line breaks, so any newlines inside stored entries are lost when
                // the content is joined.
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    sb.append(line);
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Entries are stored back to back, each one terminated by split_char
        if (queue != null) {
            queue.clear();
        }
        // For "a"+split_char+"b"+split_char the loop yields "a" and "b". Any text after the last
        // separator is ignored.
        for (String log = sb.toString(); log.contains(split_char); log = log.substring(log.indexOf(split_char) + split_char.length())) {
            // The instance queue is refilled with each stored entry, terminator included,
            // replacing what it held before.
            String orignialLog = log.substring(0, log.indexOf(split_char) + split_char.length());
            queue.add(orignialLog);
            String decodeLog = log.substring(0, log.indexOf(split_char));
            oringinalQueue.add(decodeLog);
        }

        return oringinalQueue;
    }

    public void removeQueue() {
        if (queue == null) {
            return;
        } else {
            // On an empty queue, LinkedList.remove throws NoSuchElementException.
            queue.remove();
        }
    }
}
