package com.velviVex.balajigroupsalesmen.retrofitSetup;

public class Constant {
    /**
     * Lead sources for the source spinner. Index 0 is the placeholder and is never sent.
     */
    public static String[] source = {"-- Select Source --", "Facebook", "IndiaMart", "JustDial", "Reference", "Walk In", "Website"};
}
