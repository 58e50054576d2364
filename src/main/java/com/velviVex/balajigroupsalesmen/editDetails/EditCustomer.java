package com.velviVex.balajigroupsalesmen.editDetails;

import com.velviVex.balajigroupsalesmen.followCustomer.Detailed.DetailedFollowUp;

/**
 * Shows the customer details it is handed for editing, as DetailedFollowUp shows its extras.
 */
public class EditCustomer extends DetailedFollowUp {
}
