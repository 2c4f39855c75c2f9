/*
 * Although named for loops, this stateless class also holds clock checks, current-Date getters and
 * methods that always throw. Six loop methods each run ten empty iterations, and three clock
 * checks compare later System.currentTimeMillis readings with an initial one. Five methods wrap a
 * checked Exception in a RuntimeException, and no method depends on another or on any field.
 */
package com.norrelix.ldx.ui.tools;

import java.util.Date;

public class LoopHelper {
    /**
     * The RuntimeException carries the original Exception as its cause, so a stack trace shows
     * both with message Failed.
     */
    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Creates a new Date for the moment of the call; no value is kept between calls.
     */
    Date currentDate() {
        Date date = new Date();
        return date;
    }

    void rethrowFailureAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void wrapFailureAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date nowDate() {
        final Date date = new Date();
        return date;
    }

    /**
     * Compares an initial clock reading with fresh readings taken inside each condition.
     */
    void checkClockOrder() {
        long time1 = System.currentTimeMillis();

        // Only a backward wall-clock adjustment between the two reads makes this test true.
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The explicit millisecond argument gives the same instant as new Date().
     */
    Date todayDate() {
        final Date date = new Date(System.currentTimeMillis());
        return date;
    }

    /**
     * Static and ignores args; prints one Hello line.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    Date freshDate() {
        final Date date = new Date();
        return date;
    }

    void checkClockDrift() {
        long time1 = System.currentTimeMillis();

        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date latestDate() {
        final Date date = new Date(System.currentTimeMillis());
        return date;
    }

    void checkClockStall() {
        long time1 = System.currentTimeMillis();

        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Runs ten iterations, i from 0 to 9, with no body, so no state changes.
     */
    void spinEmptyLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinEmptyLoopAgain() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoopAgain() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoopThird() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoopFourth() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * The last of the empty loops; returns once i reaches 10.
     */
    void idleLoopFifth() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
