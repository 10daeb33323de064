/*
 * Record pushed under the shared people root for a customer or vendor; its constructor stamps
 * userKey with the uid from NetworkUtils.mCurrentUser, which must already be set.
 */
package org.elmerel.enventure.android.data.network;

public class Person {
    public String userKey;
    public int personId;
    public int type; //1 = customer, 2 = vendor
    public String name;
    public String phoneNo;
    public String address;
    public String companyName;
    public float balanceDue;

    public Person() {
        userKey = NetworkUtils.mCurrentUser.getUid();
    }
}
