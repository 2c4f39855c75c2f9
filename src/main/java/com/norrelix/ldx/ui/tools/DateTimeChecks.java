/*
 * Holds stateless helpers, several of which probe the system clock. Four methods compare a first
 * reading of System.currentTimeMillis against later readings and print one of three messages. The
 * others build current Dates, throw wrapped exceptions, spin empty loops or print Hello, and since
 * nothing is shared they can be called in any order.
 */
package com.norrelix.ldx.ui.tools;

import java.util.Date;

public class DateTimeChecks {
    void checkClockOrder() {
        long time1 = System.currentTimeMillis();

        // currentTimeMillis is wall-clock time, so a system clock adjustment between reads can
        // select this branch.
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Uses the same three-way comparison as checkClockOrder; the output depends only on timing,
     * never on object state.
     */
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

    void checkClockTwice() {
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
     * Returns a new Date holding the time of the call, with no caching, so two calls can differ by
     * a few milliseconds.
     */
    Date currentDate() {
        Date date = new Date();
        return date;
    }

    Date freshDate() {
        final Date date = new Date();
        return date;
    }

    /**
     * Passing System.currentTimeMillis explicitly yields the same instant the no-argument
     * constructor would read.
     */
    Date latestDate() {
        final Date date = new Date(System.currentTimeMillis());
        return date;
    }

    Date nowDate() {
        final Date date = new Date();
        return date;
    }

    /**
     * The loop counter goes from 0 to 9 with no body, so the method has no result and no side
     * effect.
     */
    void spinEmptyLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Static, and args is never read, so a null array is accepted; prints Hello once.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloOnceMore(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The checked Exception is caught at once and rethrown wrapped, so the caller sees a
     * RuntimeException whose getCause is that Exception with message Failed.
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

    void throwWrappedAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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

    void spinEmptyLoopAgain() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * The same ten-iteration empty loop; it finishes without touching any state.
     */
    void idleLoopAgain() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
