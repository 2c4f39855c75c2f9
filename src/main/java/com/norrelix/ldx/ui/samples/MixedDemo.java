/*
 * Unconnected sample methods: date getters that each return the current instant, empty ten-step
 * loops, and clock checks that print a message. Other methods throw a checked exception and
 * rethrow it wrapped. Static methods print Hello. No field is shared and no method calls another.
 */
package com.norrelix.ldx.ui.samples;

import java.util.Date;

public class MixedDemo {

    /**
     * The Date is the time of this call, not a stored value, so two calls can return different
     * instants.
     */
    Date getCurrentDate() {
        return new Date();
    }

    /**
     * Counts from 0 to 9 and does nothing else.
     */
    void idleLoopThree() {
        for (int i = 0; i < 10; i++ ) {
        }
    }

    /**
     * Converts a checked Exception into an unchecked RuntimeException that keeps it as cause;
     * there is no path that returns normally.
     */
    void throwWrappedFailure() {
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

    /**
     * Prints Hello; args is not used.
     */
    public static void printHelloOne(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The later reads happen after the first, so a smaller value means the wall clock was set
     * back. An equal value means no millisecond passed between reads.
     */
    void checkClockStall() {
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

    void checkClockJump() {
        long prevTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < prevTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prevTime) {
            System.out.println("Time stood still!");
        } else System.out.println("Ok, time still moving forward");
    }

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

    public static void printHelloTwo(String[] args) {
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

    public static void printHelloThree(String[] args) {
        System.out.println("Hello");
    }

    Date getNowDate() {
        return new Date();
    }

    Date getSystemDate() {
        return new Date();
    }

    Date getLocalDate() {
        return new Date();
    }

    Date getTodayDate() {
        return new Date();
    }

    public static void printHelloFour(String[] args) {
        System.out.println("Hello");
    }

    Date getUtcDate() {
        return new Date();
    }

    void idleLoopFive() {
        for (int i = 0; i < 10; i++ ) {
        }
    }

    void idleLoopSix() {
        for (int i = 0; i < 10; i++ ) {
        }
    }
}
