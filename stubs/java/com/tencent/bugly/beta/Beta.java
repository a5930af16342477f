package com.tencent.bugly.beta;

/**
 * Stand-in for the Bugly SDK's upgrade module Beta: there is no upgrade server, so checking finds
 * no newer version than the installed one and nothing is offered.
 */
public class Beta {

    public static void checkUpgrade() {
        System.out.println("Beta.checkUpgrade: no newer version");
    }
}
