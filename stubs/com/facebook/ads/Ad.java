/* Stand-in for Facebook Audience Network (ad services are not rebuilt here): any ad. */
package com.facebook.ads;

/**
 * Declares no methods here, whereas Audience Network's Ad declares destroy and others.
 */
public interface Ad {
}
