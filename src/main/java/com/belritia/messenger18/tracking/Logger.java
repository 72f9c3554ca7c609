/*
 * Appends timestamped text and stack traces to a named file in a MessengerLogs folder on external
 * storage. The file is opened once in the constructor and stays open until close. If opening
 * fails, out stays null and every log call does nothing. Errors while writing are reported to
 * logcat instead of being thrown.
 */
package com.belritia.messenger18.tracking;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import org.joda.time.DateTime;

public class Logger {
    private static final String logDirectory = "MessengerLogs";
    private File root;
    private File logFile;

    private PrintWriter out;

    public Logger(String logFileName) {
        try {
            root = new File(Environment.getExternalStorageDirectory(), logDirectory);
            // If the folder cannot be created, the FileWriter below throws and is caught, leaving
            // out null.
            root.mkdirs();
            logFile = new File(root, logFileName);
            // true appends to an existing file. With autoflush, each println reaches the file
            // at once.
            out = new PrintWriter(new BufferedWriter(new FileWriter(logFile, true)), true);
        } catch (Exception e) {
            Log.e("Logger constructor: ", "Could not open log file", e);
        }
    }

    public void log(String logMsg, boolean newLine) {
        try {
            if (out != null) {
                // Each entry is the current time on one line, then the message, then an optional
                // blank line that separates entries.
                out.println(DateTime.now().toString());
                out.println(logMsg);
                if (newLine) {
                    out.println();
                }
            }
        } catch (Exception e) {
            Log.e("Logger log(String): ", e.getMessage());
        }
    }

    public void log(Exception e) {
        try {
            if (out != null) {
                out.println(DateTime.now().toString());
                // The stack trace is written straight into the log file, not to logcat.
                e.printStackTrace(out);
                out.println();
            }
        } catch (Exception e1) {
            Log.e("Logger log(Exception): ", e1.getMessage());
        }
    }

    public void log(Throwable e) {
        try {
            if (out != null) {
                out.println(DateTime.now().toString());
                e.printStackTrace(out);
                out.println();
            }
        } catch (Exception e1) {
            Log.e("Logger log(Exception): ", e1.getMessage());
        }
    }

    /**
     * After close, out keeps its reference. A closed PrintWriter does not throw but sets its error
     * flag, so later log calls write nothing.
     */
    public void close() {
        try {
            if (out != null) {
                out.close();
            }
        } catch (Exception e){
            Log.e("Logger close: ", e.getMessage());
        }
    }
}
