/*
 * Despite several greeting printers, most of this stateless class is clock comparisons,
 * current-Date getters and methods that always throw. Six clock checks each take a first reading
 * and compare fresh readings against it, printing one of three lines. The date getters allocate a
 * new Date per call, the throwing methods wrap a checked Exception, and nothing is shared between
 * methods.
 */
package com.norrelix.ldx.ui.tools;

import java.util.Date;

public class GreetingHelper {
    /**
     * Prints exactly one of the three messages per call, chosen by up to three separate clock
     * reads.
     */
    void checkClockOrder() {
        long time1 = System.currentTimeMillis();

        // This second read happens after time1, so it falls below time1 only if the wall clock is
        // set back in between.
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

    /**
     * A fresh Date per call; mutating it with setTime affects only that caller's copy.
     */
    Date currentDate() {
        Date date = new Date();
        return date;
    }

    Date freshDate() {
        final Date date = new Date();
        return date;
    }

    Date latestDate() {
        final Date date = new Date(System.currentTimeMillis());
        return date;
    }

    Date nowDate() {
        final Date date = new Date();
        return date;
    }

    /**
     * Equivalent to new Date(), since both capture System.currentTimeMillis at the call.
     */
    Date todayDate() {
        final Date date = new Date(System.currentTimeMillis());
        return date;
    }

    void spinEmptyLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Static and independent of any instance; prints Hello once, whatever args holds.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Never returns: the thrown checked Exception is caught and rethrown inside a
     * RuntimeException.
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

    public static void sayHelloThird(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloFourth(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloFifth(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Writes one Hello line to standard output and ignores its parameter.
     */
    public static void sayHelloSixth(String[] args) {
        System.out.println("Hello");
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
     * Throws the same wrapped exception as throwWrapped, with cause message Failed.
     */
    void throwWrappedOnce() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockOrderAgain() {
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
     * Repeats the same comparison. If reads two and three both land after time1, say 2000 then
     * 2001 against 1999, neither test matches and the forward message prints.
     */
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
}
