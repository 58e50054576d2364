package com.velviVex.balajigroupsalesmen.allCustomer.perticularCustomer;

/**
 * Told by the customer adapters after a customer is deleted, so the screen that owns the list
 * reloads it.
 */
public interface RefreshPerticularCustomer {
    void getId();
}
