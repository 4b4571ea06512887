/*
 * Holds three shared ItemIdSet instances built from JSON file names; PROTECTED and JUNK each also
 * get a second file name.
 */
package com.dorrino.inventoryhelp;

public final class Stores {

    public static final ItemIdSet PROTECTED = new ItemIdSet("inventoryhelp-protected.json", "itemlock-locked.json");
    public static final ItemIdSet JUNK = new ItemIdSet("inventoryhelp-junk.json", "itemlock-autodrop.json");

    public static final ItemIdSet PINNED = new ItemIdSet("inventoryhelp-pinned.json");

    private Stores() {}
}
