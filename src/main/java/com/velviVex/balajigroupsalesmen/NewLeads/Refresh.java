package com.velviVex.balajigroupsalesmen.NewLeads;

/**
 * Told by NewLeadAdapter after a lead is deleted, so the screen that owns the list reloads it.
 */
public interface Refresh {
    void onRefresh();
}
