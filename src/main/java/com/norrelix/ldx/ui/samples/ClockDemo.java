/*
 * Sample methods that share no state and do not call one another, so they can run in any order.
 * Empty counted loops do nothing but count, and clock checks print a message to standard output.
 * Other methods throw a checked exception and rethrow it wrapped in a RuntimeException. Date
 * getters return the current instant, and static methods print a fixed greeting.
 */
package com.norrelix.ldx.ui.samples;

import java.util.Date;

public class ClockDemo {

    /**
     * Counts i from 0 to 9 with an empty body; nothing is stored or returned.
     */
    void idleLoopThree() {
        for (int i = 0; i < 10; i++ ) {
        }
    }

    /**
     * Each comparison reads the clock again, so the first branch holds only if wall-clock time was
     * set back between reads. The second holds only when the later read lands in the same
     * millisecond as the first.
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
     * Always ends in a RuntimeException whose cause is the checked Exception with message Failed,
     * so callers need no throws clause.
     */
    void throwWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception exp) {
            throw new RuntimeException(exp);
        }
    }

    /**
     * Date has no time zone of its own, so this returns the same current instant as every other
     * date getter here.
     */
    Date getLocalDate() {
        return new Date();
    }

    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception exp) {
            throw new RuntimeException(exp);
        }
    }

    void idleLoopOne() {
        for (int i = 0; i < 10; i++ ) {
        }
    }

    /**
     * The args array is never read; the only effect is printing Hello followed by a line break.
     */
    public static void printHelloThree(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception exp) {
            throw new RuntimeException(exp);
        }
    }

    Date getTodayDate() {
        return new Date();
    }

    void idleLoopSix() {
        for (int i = 0; i < 10; i++ ) {
        }
    }

    /**
     * The name makes no difference: the result is the current time in milliseconds since the
     * epoch, just as getLocalDate returns.
     */
    Date getUtcDate() {
        return new Date();
    }

    void checkClockDrift() {
        long prevTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < prevTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prevTime) {
            System.out.println("Time stood still!");
        } else System.out.println("Ok, time still moving forward");
    }

    public static void printHelloOne(String[] args) {
        System.out.println("Hello");
    }

    void idleLoopTwo() {
        for (int i = 0; i < 10; i++ ) {
        }
    }

    Date getCurrentDate() {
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

    void throwWrappedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception exp) {
            throw new RuntimeException(exp);
        }
    }

    public static void printHelloFour(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedIssue() {
        try {
            throw new Exception("Failed");
        } catch (Exception exp) {
            throw new RuntimeException(exp);
        }
    }

    Date getStartDate() {
        return new Date();
    }

    void checkClockJump() {
        long prevTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < prevTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prevTime) {
            System.out.println("Time stood still!");
        } else System.out.println("Ok, time still moving forward");
    }
}
