package com.velviVex.balajigroupsalesmen.addCustomer.AddFollow;

/**
 * Holds where a follow-up was started from: 1 from the ring-rate list, 0 from the customer list.
 */
public class AddFollowDetails {
    public static int status;
}
