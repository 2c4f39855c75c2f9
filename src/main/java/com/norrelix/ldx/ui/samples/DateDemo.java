/*
 * Standalone sample methods with no fields and no calls between them. They wrap a thrown checked
 * exception in a RuntimeException, print how two fresh clock readings compare, and return new Date
 * objects for the current time. They also print a fixed greeting or run a counted loop with an
 * empty body.
 */
package com.norrelix.ldx.ui.samples;

import java.util.Date;

public class DateDemo {

    /**
     * The catch turns the checked Exception into an unchecked one, keeping the original as cause,
     * so this method always throws.
     */
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception exp) {
            throw new RuntimeException(exp);
        }
    }

    /**
     * The clock is sampled anew in each condition; a reading below the first means system time
     * moved back, and an equal one means both reads fell in one millisecond.
     */
    void checkClockStall() {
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

    /**
     * Every date getter in this class builds an identical Date for the current moment; the names
     * do not change the value.
     */
    Date getNowDate() {
        return new Date();
    }

    /**
     * Ignores args and prints Hello on its own line.
     */
    public static void printHelloOne(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Ten iterations with nothing inside the loop.
     */
    void idleLoopOne() {
        for (int i = 0; i < 10; i++ ) {
        }
    }

    void idleLoopTwo() {
        for (int i = 0; i < 10; i++ ) {
        }
    }

    void throwWrappedException() {
        try {
            throw new Exception("Failed");
        } catch (Exception exp) {
            throw new RuntimeException(exp);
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

    Date getUtcDate() {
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

    Date getStartDate() {
        return new Date();
    }

    void throwWrappedFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception exp) {
            throw new RuntimeException(exp);
        }
    }

    public static void printHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    Date getCurrentDate() {
        return new Date();
    }

    Date getEndDate() {
        return new Date();
    }

    Date getLocalDate() {
        return new Date();
    }

    public static void printHelloThree(String[] args) {
        System.out.println("Hello");
    }

    Date getDueDate() {
        return new Date();
    }
}
