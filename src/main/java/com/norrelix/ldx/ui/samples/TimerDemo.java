/*
 * Sample methods with no shared state or calls between them. Empty counted loops and date getters
 * return at once, the getters with the current instant. Clock checks compare new readings against
 * a first one and print the result. Wrapping methods always throw an unchecked exception with a
 * checked cause, and static methods print Hello.
 */
package com.norrelix.ldx.ui.samples;

import java.util.Date;

public class TimerDemo {

    /**
     * Ten passes over an empty body; nothing is kept or returned.
     */
    void idleLoopOne() {
        for (int i = 0; i < 10; i++ ) {
        }
    }

    /**
     * Does not read args; prints Hello and a newline.
     */
    public static void printHelloOne(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each call builds a new Date at the moment of the call, in milliseconds since the epoch.
     */
    Date getCurrentDate() {
        return new Date();
    }

    /**
     * A reading smaller than the first only happens if system time is set backwards; equal
     * readings mean both fell in the same millisecond.
     */
    void checkClockStall() {
        long prevTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < prevTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prevTime) {
            System.out.println("Time stood still!");
        } else System.out.println("Ok, time still moving forward");
    }

    public static void printHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    Date getTodayDate() {
        return new Date();
    }

    /**
     * The checked Exception never escapes as such: it is caught and thrown again as the cause of a
     * RuntimeException.
     */
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception exp) {
            throw new RuntimeException(exp);
        }
    }

    /**
     * The second condition takes its own reading, so the middle message can print even if the
     * first read returned a smaller value.
     */
    void checkClockJump() {
        long prevTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < prevTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prevTime) {
            System.out.println("Time stood still!");
        } else System.out.println("Ok, time still moving forward");
    }

    Date getSystemDate() {
        return new Date();
    }

    void idleLoopTwo() {
        for (int i = 0; i < 10; i++ ) {
        }
    }

    public static void printHelloThree(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception exp) {
            throw new RuntimeException(exp);
        }
    }

    void idleLoopThree() {
        for (int i = 0; i < 10; i++ ) {
        }
    }

    public static void printHelloFour(String[] args) {
        System.out.println("Hello");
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

    public static void printHelloFive(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedIssue() {
        try {
            throw new Exception("Failed");
        } catch (Exception exp) {
            throw new RuntimeException(exp);
        }
    }

    void checkClockSkew() {
        long prevTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < prevTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prevTime) {
            System.out.println("Time stood still!");
        } else System.out.println("Ok, time still moving forward");
    }

    public static void printHelloSix(String[] args) {
        System.out.println("Hello");
    }
}
