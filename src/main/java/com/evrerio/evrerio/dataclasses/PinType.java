/*
 * Five pin categories as plain constants, with no attached values.
 */
package com.evrerio.evrerio.dataclasses;

public enum PinType {
    COUNTRY,
    PIN,
    HOME,
    PLACE,
    PLACEHOLDER
}
