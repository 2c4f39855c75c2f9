/*
 * Methods with no fields and no calls to each other, so any of them can run alone. Clock checks
 * print how fresh readings of wall-clock time compare with a first one. Wrapping methods always
 * end in an unchecked exception that carries a checked cause. Date getters return the current
 * moment. The remaining methods print Hello or count to ten in an empty loop.
 */
package com.norrelix.ldx.ui.samples;

import java.util.Date;

public class MiscDemo {

    /**
     * A new Date is the current time in milliseconds since the epoch; the word Today does not
     * truncate it to midnight.
     */
    Date getTodayDate() {
        return new Date();
    }

    /**
     * Iterates ten times over an empty body and returns.
     */
    void idleLoopTwo() {
        for (int i = 0; i < 10; i++ ) {
        }
    }

    /**
     * Always throws: the inner Exception with message Failed becomes the cause of a
     * RuntimeException, so callers need not declare it.
     */
    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception exp) {
            throw new RuntimeException(exp);
        }
    }

    /**
     * The first branch can only print if the system clock was moved backwards between the two
     * reads; equal readings mean both happened within one millisecond.
     */
    void checkClockStall() {
        long prevTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < prevTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prevTime) {
            System.out.println("Time stood still!");
        } else System.out.println("Ok, time still moving forward");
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

    Date getNowDate() {
        return new Date();
    }

    void idleLoopFour() {
        for (int i = 0; i < 10; i++ ) {
        }
    }

    /**
     * The args parameter is accepted but never read.
     */
    public static void printHelloOne(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception exp) {
            throw new RuntimeException(exp);
        }
    }

    public static void printHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Identical logic to the other clock checks here; each condition reads
     * System.currentTimeMillis again rather than reusing one later value.
     */
    void checkClockJump() {
        long prevTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < prevTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prevTime) {
            System.out.println("Time stood still!");
        } else System.out.println("Ok, time still moving forward");
    }

    void idleLoopThree() {
        for (int i = 0; i < 10; i++ ) {
        }
    }

    Date getCurrentDate() {
        return new Date();
    }

    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception exp) {
            throw new RuntimeException(exp);
        }
    }

    public static void printHelloThree(String[] args) {
        System.out.println("Hello");
    }

    void idleLoopFive() {
        for (int i = 0; i < 10; i++ ) {
        }
    }

    public static void printHelloFive(String[] args) {
        System.out.println("Hello");
    }

    void checkClockDrift() {
        long prevTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < prevTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prevTime) {
            System.out.println("Time stood still!");
        } else System.out.println("Ok, time still moving forward");
    }

    public static void printHelloFour(String[] args) {
        System.out.println("Hello");
    }

    void idleLoopOne() {
        for (int i = 0; i < 10; i++ ) {
        }
    }
}
