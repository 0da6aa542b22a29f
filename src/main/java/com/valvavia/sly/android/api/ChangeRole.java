/*
 * Holds a pair of int role values, the role before and the role after a change, with a getter and
 * setter for each and no checking of either value.
 */
package com.valvavia.sly.android.api;

public class ChangeRole {
    int oldRole;
    int newRole;

    public ChangeRole(int oldRole, int newRole) {
        this.oldRole = oldRole;
        this.newRole = newRole;
    }

    public int getNewRole() {
        return newRole;
    }

    public int getOldRole() {
        return oldRole;
    }

    public void setNewRole(int newRole) {
        this.newRole = newRole;
    }

    public void setOldRole(int oldRole) {
        this.oldRole = oldRole;
    }
}
