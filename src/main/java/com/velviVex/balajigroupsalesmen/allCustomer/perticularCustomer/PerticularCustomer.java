package com.velviVex.balajigroupsalesmen.allCustomer.perticularCustomer;

import com.velviVex.balajigroupsalesmen.followCustomer.Detailed.DetailedFollowUp;

/**
 * Shows the customer id and WhatsApp number it is handed, as DetailedFollowUp shows its extras.
 */
public class PerticularCustomer extends DetailedFollowUp {
}
