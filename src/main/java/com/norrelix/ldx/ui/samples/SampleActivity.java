/*
 * Activity whose onCreate only shows one layout. Its other methods are standalone samples with no
 * shared state: clock checks that print to standard output, exception wrappers that always throw,
 * and date getters returning the current time. The rest are empty loops and static Hello printers.
 */
package com.norrelix.ldx.ui.samples;

import android.app.Activity;
import android.os.Bundle;

import com.jl.mylibrary.R;

import java.util.Date;

public class SampleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Activity requires the superclass onCreate to run, and running it before setContentView
        // sets up the window the layout is placed into.
        super.onCreate(savedInstanceState);
        // Inflates this layout resource as the whole content of the screen.
        setContentView(R.layout.norrelix_com_norrelix_ldx_ui_ahjcajb35_activity_buhetk10);
    }

    /**
     * Each comparison reads the clock again, so the result compares two different later readings
     * with the first one.
     */
    void checkClockStall() {
        long prevTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < prevTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prevTime) {
            System.out.println("Time stood still!");
        } else System.out.println("Ok, time still moving forward");
    }

    /**
     * Returns the current instant; nothing here depends on the Activity's lifecycle.
     */
    Date getNowDate() {
        return new Date();
    }

    /**
     * Static and ignores args; writes Hello to standard output, not to the screen.
     */
    public static void printHelloOne(String[] args) {
        System.out.println("Hello");
    }

    void idleLoopOne() {
        for (int i = 0; i < 10; i++ ) {
        }
    }

    /**
     * Always throws a RuntimeException whose cause is the Exception with message Failed.
     */
    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception exp) {
            throw new RuntimeException(exp);
        }
    }

    void idleLoopTwo() {
        for (int i = 0; i < 10; i++ ) {
        }
    }

    Date getLocalDate() {
        return new Date();
    }

    void checkClockSkew() {
        long prevTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < prevTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prevTime) {
            System.out.println("Time stood still!");
        } else System.out.println("Ok, time still moving forward");
    }

    Date getCurrentDate() {
        return new Date();
    }

    public static void printHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    void idleLoopThree() {
        for (int i = 0; i < 10; i++ ) {
        }
    }

    Date getSystemDate() {
        return new Date();
    }

    void throwWrappedIssue() {
        try {
            throw new Exception("Failed");
        } catch (Exception exp) {
            throw new RuntimeException(exp);
        }
    }

    Date getTodayDate() {
        return new Date();
    }

    void throwWrappedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception exp) {
            throw new RuntimeException(exp);
        }
    }

    void idleLoopFour() {
        for (int i = 0; i < 10; i++ ) {
        }
    }

    void checkClockDrift() {
        long prevTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < prevTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prevTime) {
            System.out.println("Time stood still!");
        } else System.out.println("Ok, time still moving forward");
    }

    public static void printHelloThree(String[] args) {
        System.out.println("Hello");
    }

    void idleLoopFive() {
        for (int i = 0; i < 10; i++ ) {
        }
    }

    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception exp) {
            throw new RuntimeException(exp);
        }
    }

    void idleLoopSix() {
        for (int i = 0; i < 10; i++ ) {
        }
    }
}
