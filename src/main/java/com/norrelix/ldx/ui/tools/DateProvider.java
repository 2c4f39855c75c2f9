/*
 * Holds independent helpers with no fields, so no call depends on another. The date getters return
 * a fresh Date for the current instant, and the failure methods always throw an unchecked
 * exception. The loop methods spin ten empty iterations, a clock check prints how later readings
 * compare, and the static methods print Hello.
 */
package com.norrelix.ldx.ui.tools;

import java.util.Date;

public class DateProvider {
    /**
     * Always ends by throwing a RuntimeException whose cause is a checked Exception with message
     * Failed, so it never returns normally and needs no throws clause.
     */
    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call allocates a new Date, so a caller may mutate the result without affecting any
     * other caller.
     */
    Date currentDate() {
        Date date = new Date();
        return date;
    }

    Date nowDate() {
        final Date date = new Date();
        return date;
    }

    void spinEmptyLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Gives the same instant as new Date(), because the no-argument constructor also reads
     * System.currentTimeMillis.
     */
    Date todayDate() {
        final Date date = new Date(System.currentTimeMillis());
        return date;
    }

    void checkClockOrder() {
        long time1 = System.currentTimeMillis();

        // Each comparison takes a new clock reading, so the branches test different instants. With
        // time1 at 1000, a second read of 1000 fails the less-than test, and a third read of 1001
        // then fails equality, so the moving-forward line prints.
        if (System.currentTimeMillis() < time1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date freshDate() {
        final Date date = new Date();
        return date;
    }

    Date latestDate() {
        final Date date = new Date(System.currentTimeMillis());
        return date;
    }

    void rethrowFailureAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    Date currentDateAgain() {
        Date date = new Date();
        return date;
    }

    Date nowDateAgain() {
        final Date date = new Date();
        return date;
    }

    /**
     * Counts i from 0 to 9 with an empty body and returns nothing.
     */
    void idleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void wrapFailureAgain() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloThird(String[] args) {
        System.out.println("Hello");
    }

    void wrapFailureThird() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloFourth(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Ignores args and prints one Hello line to standard output.
     */
    public static void sayHelloFifth(String[] args) {
        System.out.println("Hello");
    }
}
