/* Stand-in for the StartApp SDK (ad services are not rebuilt here): any ad. */
package com.startapp.android.publish.adsCommon;

public class Ad {
}
