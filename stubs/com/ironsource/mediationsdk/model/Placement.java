/* Stand-in for the IronSource mediation SDK (ad services are not rebuilt here): a named ad placement. */
package com.ironsource.mediationsdk.model;

/**
 * Empty here, while the SDK's Placement carries its name and reward.
 */
public class Placement {
}
