// Stand-in for the MSA device-identifier SDK (com.bun.miitmdid, not served here): the identifiers of a supported device.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
