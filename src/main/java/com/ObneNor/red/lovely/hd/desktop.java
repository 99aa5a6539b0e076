/*
 * Eleven public fields, six strings and five longs; the tests show fringe holding two
 * comma-separated waits such as "3000,4000", and ronak reaching the "spires" preference.
 */
package com.ObneNor.red.lovely.hd;

/**
 * Configuration record: filled from the string resources in underworld.onCreate, published to and
 * read back from the remote database. Public fields, so that the database and Gson fill them.
 */
public class desktop {
    public String bobby;
    public String ronak;
    public String bowling;
    public String zipper;
    public String english;
    public String fringe;
    public long bbbonline;
    public long slap;
    public long theta;
    public long hatred;
    public long christians;
}
