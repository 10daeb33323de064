/*
 * Plain data holder for one customer row: id, name, phone and balance due.
 */
package org.elmerel.enventure.android.models;

public class CustomerItem
{
    public int customerId;
    public String name;
    public String phone;
    public float balanceDue;
}
