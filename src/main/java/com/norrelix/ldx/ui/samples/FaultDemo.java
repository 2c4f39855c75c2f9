/*
 * Independent sample methods with no shared state. Some throw a checked exception and rethrow it
 * wrapped as unchecked. Others compare fresh clock readings and print the outcome, return the
 * current time as a Date, print a fixed greeting, or loop ten times without doing anything.
 */
package com.norrelix.ldx.ui.samples;

import java.util.Date;

public class FaultDemo {

    /**
     * Static and ignores args; prints the word Hello and a line break.
     */
    public static void printHelloFive(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns the current instant; Date holds no zone, so system, local and UTC getters give the
     * same kind of value.
     */
    Date getSystemDate() {
        return new Date();
    }

    /**
     * The checked Exception made here is caught at once and becomes the cause of the
     * RuntimeException that is thrown.
     */
    void throwWrappedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception exp) {
            throw new RuntimeException(exp);
        }
    }

    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception exp) {
            throw new RuntimeException(exp);
        }
    }

    /**
     * The loop body is empty, so the ten iterations leave no trace.
     */
    void idleLoopTwo() {
        for (int i = 0; i < 10; i++ ) {
        }
    }

    public static void printHelloOne(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Three separate clock reads: the first is kept, and each branch test takes a new one, so the
     * printed message reflects reads that may differ by a millisecond or more.
     */
    void checkClockSkew() {
        long prevTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < prevTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prevTime) {
            System.out.println("Time stood still!");
        } else System.out.println("Ok, time still moving forward");
    }

    void idleLoopOne() {
        for (int i = 0; i < 10; i++ ) {
        }
    }

    Date getLocalDate() {
        return new Date();
    }

    Date getCurrentDate() {
        return new Date();
    }

    void idleLoopThree() {
        for (int i = 0; i < 10; i++ ) {
        }
    }

    Date getTodayDate() {
        return new Date();
    }

    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception exp) {
            throw new RuntimeException(exp);
        }
    }

    Date getUtcDate() {
        return new Date();
    }

    public static void printHelloFour(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception exp) {
            throw new RuntimeException(exp);
        }
    }

    Date getNowDate() {
        return new Date();
    }

    void throwWrappedIssue() {
        try {
            throw new Exception("Failed");
        } catch (Exception exp) {
            throw new RuntimeException(exp);
        }
    }

    public static void printHelloThree(String[] args) {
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

    public static void printHelloTwo(String[] args) {
        System.out.println("Hello");
    }
}
