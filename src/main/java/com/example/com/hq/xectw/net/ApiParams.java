/*
 * Four distinct integer constants, grouped as NET and CODE outcome pairs.
 */
package com.example.com.hq.xectw.net;

public class ApiParams {

    public final static int NET_ERROR = 1;
    public final static int NET_OK = 2;
    public final static int CODE_OK = 3;
    public final static int CODE_ERROR = 4;
}
