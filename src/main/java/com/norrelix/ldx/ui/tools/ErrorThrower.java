/*
 * Collects stateless methods, five of which always throw a RuntimeException wrapping a checked
 * Exception. The others compare clock readings, return a new Date for the current instant, run
 * empty ten-step loops or print Hello. No method calls another or shares a field, so each stands
 * alone.
 */
package com.norrelix.ldx.ui.tools;

import java.util.Date;

public class ErrorThrower {
    /**
     * The catch turns the checked Exception into an unchecked one, so the caller never needs a try
     * block to compile, but every call still fails.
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

    /**
     * Behaves exactly like throwWrapped; the cause's message is Failed.
     */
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

    /**
     * Reads the clock up to three times. For example, with time1 at 500 and later reads of 500 and
     * 500, the equality branch prints; if the clock is set back to 499, the first branch prints.
     */
    void checkClockOrder() {
        long time1 = System.currentTimeMillis();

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
     * Returns a new Date object on every call, holding the current time in milliseconds.
     */
    Date currentDate() {
        Date date = new Date();
        return date;
    }

    Date nowDate() {
        final Date date = new Date();
        return date;
    }

    /**
     * Ten empty iterations with a local counter; callers observe no effect.
     */
    void spinEmptyLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Static, so it can be called without an instance; args is never read.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    void idleLoop() {
        for (int i = 0; i < 10; i++) {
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
     * Prints Hello followed by a line separator to System.out.
     */
    public static void sayHelloSixth(String[] args) {
        System.out.println("Hello");
    }

    void spinEmptyLoopAgain() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoopAgain() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoopThird() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Like the other idle loops, it returns after i reaches 10.
     */
    void idleLoopFourth() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
