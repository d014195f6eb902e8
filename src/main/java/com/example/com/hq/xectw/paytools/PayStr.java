/*
 * Returns two fixed strings: a public key and a PKCS#8 private key.
 */
package com.example.com.hq.xectw.paytools;

public class PayStr {
    public static String getstr_pay(){
        return "YOUR_PUBLIC_KEY";
    }

    public static String getstr_pkcs8(){
        return "YOUR_PRIVATE_KEY_PKCS8";

    }
}
