/*
 * Holds the billing key, merchant ID and the two product IDs used by the activities.
 */
package com.s.p.f.g.h;

public class Config {
    public static  final String LICENSE_KEY  = "YOUR_LICENSE_KEY";
    public static final String PRODUCT_ID_IAP = "iap.ice.19.99";
    public static final String PRODUCT_ID_IAP_2 = "iap.ice.9.99";
    public  static final String MERCHANT_ID = null;
}
