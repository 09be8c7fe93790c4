// Stand-in for the Baidu location SDK's Address (not served here): the address parts of a
// BDLocation; a part is null when no address was found for the fix.
package com.baidu.location;

public class Address {

    /** The full address on one line. */
    public final String address;
    public final String city;

    Address(String address, String city) {
        this.address = address;
        this.city = city;
    }

    @Override
    public String toString() {
        return address;
    }
}
