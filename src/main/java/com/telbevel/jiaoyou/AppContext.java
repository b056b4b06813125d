package com.telbevel.jiaoyou;

import android.app.Application;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * The application. Keeps itself in a static field for the preference helpers, and appends uncaught
 * crashes to crash.txt in the external files dir, which MainActivity uploads on its next start.
 */
public class AppContext extends Application {
    private static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                try {
                    PrintWriter writer = new PrintWriter(new FileWriter(new File(getExternalFilesDir(null), "crash.txt"), true));
                    e.printStackTrace(writer);
                    writer.close();
                } catch (Exception ignored) {
                }
                if (previous != null) previous.uncaughtException(thread, e);
            }
        });
    }
}
