/*
 * Mixes stateless helpers with no shared fields. Several always fail by wrapping a checked
 * Exception in a RuntimeException, and several return a new Date for the current moment. Three
 * compare repeated System.currentTimeMillis readings and print the outcome, and the rest spin
 * empty loops or print Hello.
 */
package com.norrelix.ldx.ui.tools;

import java.util.Date;

public class ExceptionHelper {
    /**
     * Every call throws; the RuntimeException's cause is an Exception with message Failed, which
     * callers can inspect through getCause.
     */
    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * args is ignored, so any array, including null, gives the same single Hello line.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * new Date() reads the current time, so each call returns a distinct object for the moment of
     * the call.
     */
    Date currentDate() {
        Date date = new Date();
        return date;
    }

    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    Date nowDate() {
        final Date date = new Date();
        return date;
    }

    /**
     * Building the Date from System.currentTimeMillis gives the same result as the no-argument
     * constructor.
     */
    Date todayDate() {
        final Date date = new Date(System.currentTimeMillis());
        return date;
    }

    void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloThird(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Wraps and rethrows just like throwWrapped, so the checked exception never escapes
     * undeclared.
     */
    void rethrowFailureAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * time1 is the reference instant; each if condition reads the clock again rather than reusing
     * one later value.
     */
    void checkClockOrder() {
        long time1 = System.currentTimeMillis();

        // Wall-clock time can move backwards when the system clock is adjusted, which is the only
        // way this branch runs.
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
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

    Date freshDate() {
        final Date date = new Date();
        return date;
    }

    public static void sayHelloFourth(String[] args) {
        System.out.println("Hello");
    }

    void wrapFailureAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the current instant, taken explicitly from System.currentTimeMillis.
     */
    Date latestDate() {
        final Date date = new Date(System.currentTimeMillis());
        return date;
    }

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

    /**
     * Counts from 0 to 9 and does nothing else; the method has no return value.
     */
    void idleLoopAgain() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
